package com.rensarix.com.bean;

/**
 * RxBus payload asking to buy a level card: the card code and the pay type.
 */
public class UpLevelBean {
    private String code;
    private int payType;

    public UpLevelBean(String code, int payType) {
        this.code = code;
        this.payType = payType;
    }

    public String getCode() {
        return code;
    }

    public int getPayType() {
        return payType;
    }
}
