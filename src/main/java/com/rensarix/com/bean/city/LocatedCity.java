/*
 * A City built with "定位城市" fixed as its third constructor argument.
 */
package com.rensarix.com.bean.city;

/**
 * 描述: 定位城市实体类
 */

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, "定位城市", code);
    }
}
