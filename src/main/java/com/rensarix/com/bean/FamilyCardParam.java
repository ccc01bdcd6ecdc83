/*
 * Holds a code and a property-and-house string, both set by the constructor and changeable through
 * setters; nothing is checked, so either may be null.
 */
package com.rensarix.com.bean;

public class FamilyCardParam {

    public FamilyCardParam(String code, String propertyAndHouse) {
        this.code = code;
        this.propertyAndHouse = propertyAndHouse;
    }

    private String code;
    private String propertyAndHouse;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPropertyAndHouse() {
        return propertyAndHouse;
    }

    public void setPropertyAndHouse(String propertyAndHouse) {
        this.propertyAndHouse = propertyAndHouse;
    }
}
