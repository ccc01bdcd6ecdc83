package com.rensarix.com.bean;

/**
 * 首页轮播图: filePath is the image URL, remark the page opened on click (empty = none).
 */
public class BannerBean {
    private String filePath;
    private String remark;

    public String getFilePath() {
        return filePath;
    }

    public String getRemark() {
        return remark;
    }
}
