package com.rensarix.com.bean;

/**
 * 收衣点 (collection point) where an order was taken in.
 */
public class CollectClothesPoint {
    private String name;
    private String userPhone;
    private String address;

    public String getName() {
        return name;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getAddress() {
        return address;
    }
}
