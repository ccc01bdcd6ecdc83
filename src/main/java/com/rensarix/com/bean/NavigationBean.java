package com.rensarix.com.bean;

/**
 * A map app offered for navigation: its label and package name.
 */
public class NavigationBean {
    private String name;
    private String pack;

    public NavigationBean(String name, String pack) {
        this.name = name;
        this.pack = pack;
    }

    public String getName() {
        return name;
    }

    public String getPack() {
        return pack;
    }
}
