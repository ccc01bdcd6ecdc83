/*
 * Wraps a user's list of properties, exposed through one getter.
 */
package com.rensarix.com.bean;

import java.util.List;

/**
 * 用户物业与房屋信息.
 */
public class PropertyAndHouse {
    private List<Property> property;

    public List<Property> getProperty() {
        return property;
    }
}
