/*
 * Holds one pickup address and fills it field by field, from the form and from a place picked on
 * the map. It formats the address for display and travels between screens as a Parcelable.
 * setPoiItem copies the chosen place's id, title, region names, snippet and coordinates.
 * getLongAddress builds on getShortAddress, and both skip null parts. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, because Parcel reads are positional.
 */
package com.rensarix.com.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

/**
 * 用户取衣地址. id is the numeric key used for updates and id_ the string key used for deletes;
 * a new address has neither. location is "longitude,latitude".
 */
public class AddressBean implements Parcelable {
    private long id;
    private String id_;
    private String name;        //收件人姓名
    private String phone;
    private int sex;            //0 女士 1 先生
    private String province;
    private String city;
    private String county;      //区县
    private String poiId;       //单元语义ID
    private String poiName;     //单元位置(小区/大厦)
    private String address;     //详细地址
    private String building;    //门牌号
    private String location;    //经度,纬度

    public AddressBean() {
    }

    public long getId() {
        return id;
    }

    public String getId_() {
        return id_;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAddress() {
        return address;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Takes the place chosen on the map search: its id, title, region names, street address and
     * coordinates.
     */
    public void setPoiItem(PoiItem poiItem) {
        this.poiId = poiItem.getPoiId();
        this.poiName = poiItem.getTitle();
        this.province = poiItem.getProvinceName();
        this.city = poiItem.getCityName();
        this.county = poiItem.getAdName();
        this.address = poiItem.getSnippet();
        LatLonPoint point = poiItem.getLatLonPoint();
        // Longitude is written first, as location's comment says. For example, longitude 116.4 and
        // latitude 39.9 are stored as "116.4,39.9". A place without a point sets location to null,
        // replacing any earlier value.
        this.location = point == null ? null : point.getLongitude() + "," + point.getLatitude();
    }

    /**
     * Full address: province (left out when it is the same as the city, as for Beijing), city,
     * county, place and door number.
     */
    public String getLongAddress() {
        StringBuilder builder = new StringBuilder();
        // The province is left out when it is null or exactly equals the city text. For example,
        // province "A", city "A", county "B", place "C" and building "D" give "ABCD".
        if (province != null && !province.equals(city)) {
            builder.append(province);
        }
        append(builder, city);
        append(builder, county);
        // No separators go between the parts, so they run together in the result.
        builder.append(getShortAddress());
        return builder.toString();
    }

    /**
     * Place and door number only.
     */
    public String getShortAddress() {
        StringBuilder builder = new StringBuilder();
        append(builder, poiName);
        append(builder, building);
        return builder.toString();
    }

    /**
     * Null parts are skipped, since StringBuilder.append would otherwise write the text "null".
     */
    private static void append(StringBuilder builder, String s) {
        if (s != null) {
            builder.append(s);
        }
    }

    @Override
    public String toString() {
        // Prints all thirteen fields, with null values shown as null.
        return "AddressBean{" +
                "id=" + id +
                ", id_='" + id_ + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", sex=" + sex +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", poiId='" + poiId + '\'' +
                ", poiName='" + poiName + '\'' +
                ", address='" + address + '\'' +
                ", building='" + building + '\'' +
                ", location='" + location + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // The parcel carries no file descriptors, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order of the Parcel constructor below. A new field must be
        // added at the same position in both.
        dest.writeLong(this.id);
        dest.writeString(this.id_);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeInt(this.sex);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.county);
        dest.writeString(this.poiId);
        dest.writeString(this.poiName);
        dest.writeString(this.address);
        dest.writeString(this.building);
        dest.writeString(this.location);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Any mismatch would shift
     * every later value into the wrong field.
     */
    protected AddressBean(Parcel in) {
        this.id = in.readLong();
        this.id_ = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.sex = in.readInt();
        this.province = in.readString();
        this.city = in.readString();
        this.county = in.readString();
        this.poiId = in.readString();
        this.poiName = in.readString();
        this.address = in.readString();
        this.building = in.readString();
        this.location = in.readString();
    }

    /**
     * Used by Parcel, for example when reading Intent extras, to rebuild single addresses and
     * arrays of them.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
