/*
 * Holds one priced garment for the catalogue and the basket, and can be written to an Android
 * Parcel; children in clothesList are parceled recursively through the same CREATOR. size is the
 * only value the basket changes, through setSize, addSize and delSize.
 */
package com.rensarix.com.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 衣物价目. Catalogue parents have parentId 0 and their children point at them; clothesList holds
 * the specs (standards) of one item. Prices are in fen. size is the quantity in the basket.
 */
public class ClothesBean implements Parcelable {
    private long id;
    private long parentId;
    private String name;
    private String imageUrl;
    private String remark;
    private int price;              //实际价格
    private int showPrice;          //原价, 0 = 无折扣
    private long singleIroning;     //单独熨烫价格
    private long specialLaundry;    //特殊洗护价格
    private int washDays;           //清洗时长(天)
    private int turnOn;
    private String specs1;
    private String specs2;
    /**
     * Nothing clamps size: delSize at 0 gives -1, so callers must check the count before
     * decrementing.
     */
    private int size;
    private List<ClothesBean> clothesList;

    public long getId() {
        return id;
    }

    public long getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRemark() {
        return remark;
    }

    public int getPrice() {
        return price;
    }

    public int getShowPrice() {
        return showPrice;
    }

    public long getSingleIroning() {
        return singleIroning;
    }

    public long getSpecialLaundry() {
        return specialLaundry;
    }

    public int getWashDays() {
        return washDays;
    }

    public int getTurnOn() {
        return turnOn;
    }

    public String getSpecs1() {
        return specs1;
    }

    public void setSpecs1(String specs1) {
        this.specs1 = specs1;
    }

    public String getSpecs2() {
        return specs2;
    }

    public void setSpecs2(String specs2) {
        this.specs2 = specs2;
    }

    public int getSize() {
        return size;
    }

    /**
     * Returns this so a quantity can be set in the same expression, e.g. item.setSize(1) passed
     * straight on.
     */
    public ClothesBean setSize(int size) {
        this.size = size;
        return this;
    }

    /**
     * One more of this item in the basket.
     */
    public void addSize() {
        size++;
    }

    /**
     * One fewer of this item in the basket.
     */
    public void delSize() {
        size--;
    }

    public List<ClothesBean> getClothesList() {
        return clothesList;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this exact order and with these widths (writeInt for the int
        // prices, writeLong for the long extras), and the Parcel constructor reads them back the
        // same way; changing one side alone shifts every later field.
        dest.writeLong(this.id);
        dest.writeLong(this.parentId);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeString(this.remark);
        dest.writeInt(this.price);
        dest.writeInt(this.showPrice);
        dest.writeLong(this.singleIroning);
        dest.writeLong(this.specialLaundry);
        dest.writeInt(this.washDays);
        dest.writeInt(this.turnOn);
        dest.writeString(this.specs1);
        dest.writeString(this.specs2);
        dest.writeInt(this.size);
        // writeTypedList records a null list as null, and createTypedArrayList then yields null
        // rather than an empty list.
        dest.writeTypedList(this.clothesList);
    }

    /**
     * Empty constructor; fields keep Java defaults (0, null) until set.
     */
    public ClothesBean() {
    }

    protected ClothesBean(Parcel in) {
        this.id = in.readLong();
        this.parentId = in.readLong();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.remark = in.readString();
        this.price = in.readInt();
        this.showPrice = in.readInt();
        this.singleIroning = in.readLong();
        this.specialLaundry = in.readLong();
        this.washDays = in.readInt();
        this.turnOn = in.readInt();
        this.specs1 = in.readString();
        this.specs2 = in.readString();
        this.size = in.readInt();
        // Each child is rebuilt through CREATOR, which calls this constructor again, so any
        // nesting depth in the data is restored.
        this.clothesList = in.createTypedArrayList(ClothesBean.CREATOR);
    }

    /**
     * Android looks up this static field by name to recreate ClothesBean instances and arrays from
     * a Parcel.
     */
    public static final Creator<ClothesBean> CREATOR = new Creator<ClothesBean>() {
        @Override
        public ClothesBean createFromParcel(Parcel source) {
            return new ClothesBean(source);
        }

        @Override
        public ClothesBean[] newArray(int size) {
            return new ClothesBean[size];
        }
    };
}
