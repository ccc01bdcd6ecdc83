/*
 * Holds one opened city as its getters return it: a numeric id, a display name and a city code.
 */
package com.rensarix.com.bean.city;

/**
 * 已开通城市.
 */
public class OpenCity {
    private long id;
    private String city;
    private String cityCode;

    public long getId() {
        return id;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
