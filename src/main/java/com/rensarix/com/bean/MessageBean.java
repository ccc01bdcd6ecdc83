package com.rensarix.com.bean;

/**
 * Result of the member-card password check: type 1 asks the user to act on msg.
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
