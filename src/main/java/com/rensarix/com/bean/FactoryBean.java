/*
 * Holds a laundry factory's name and address, read through two getters.
 */
package com.rensarix.com.bean;

/**
 * 洗衣工厂.
 */
public class FactoryBean {
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
