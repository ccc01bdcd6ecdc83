/*
 * A City built with "#" fixed as its third constructor argument.
 */
package com.rensarix.com.bean.city;

/**
 * 描述: 热门城市实体类
 */

public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, "#", code);
    }
}
