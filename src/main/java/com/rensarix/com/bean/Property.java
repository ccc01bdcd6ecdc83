/*
 * Holds a property's name, read and written through its getter and setter.
 */
package com.rensarix.com.bean;

/**
 * 物业 (residential property).
 */
public class Property {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
