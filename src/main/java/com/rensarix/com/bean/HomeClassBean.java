package com.rensarix.com.bean;

/**
 * 首页分类 entry: a label and its icon.
 */
public class HomeClassBean {
    private String name;
    private int imgId;

    public String getName() {
        return name;
    }

    public int getImgId() {
        return imgId;
    }
}
