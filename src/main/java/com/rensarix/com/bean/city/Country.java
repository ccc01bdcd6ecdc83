package com.rensarix.com.bean.city;

/**
 * 区县 in the shop region tree (province -> city code -> counties); code is its area code.
 */
public class Country {
    private String code;

    public String getCode() {
        return code;
    }
}
