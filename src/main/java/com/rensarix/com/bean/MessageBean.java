package com.rensarix.com.bean;

/**
 * Result of the member-card password check: type 1 lets the card be activated at once; any other
 * type shows msg in a popup (RechargeFg3.showPop).
 */
public class MessageBean {
    private int type;
    private String msg;

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
