package com.rensarix.com.bean.city;

import android.text.TextUtils;

/**
 * 城市. pinyin decides the index section: the upper-cased first letter, or the pinyin itself when
 * it does not start with a letter ("#" for the hot-city header, "定位城市" for the located city).
 */
public class City {
    private String name;
    private String province;
    private String pinyin;
    private String code;

    public City() {
    }

    public City(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public City(String name, String province, String pinyin, String code) {
        this.name = name;
        this.province = province;
        this.pinyin = pinyin;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Never empty: a city without pinyin goes to the "#" section.
     */
    public String getSection() {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        char c = pinyin.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        return pinyin;
    }
}
