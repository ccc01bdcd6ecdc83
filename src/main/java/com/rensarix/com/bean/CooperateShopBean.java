package com.rensarix.com.bean;

import java.io.Serializable;

/**
 * 合作门店. location is "longitude,latitude"; distance (metres from the user) is filled in on the
 * client and is 0 when unknown.
 */
public class CooperateShopBean implements Serializable {
    private String name;
    private String userPhone;       //门店电话
    private String shopTime;        //营业时间
    private String province;
    private String city;
    private String county;
    private String address;
    private String location;
    private String imageUrl;
    private String insideImageUrl;  //店内照片
    private double distance;

    public String getName() {
        return name;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getShopTime() {
        return shopTime;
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

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInsideImageUrl() {
        return insideImageUrl;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Province, city, county and street address joined; missing parts are left out.
     */
    public String getLongAddressStr() {
        StringBuilder builder = new StringBuilder();
        for (String s : new String[]{province, city, county, address}) {
            if (s != null) {
                builder.append(s);
            }
        }
        return builder.toString();
    }
}
