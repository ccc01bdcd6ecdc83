package com.rensarix.com.bean;

/**
 * 验衣结果: a photo taken at inspection and its finding.
 */
public class ClothesCheckBean {
    private String imageUrl;
    private String result;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getResult() {
        return result;
    }
}
