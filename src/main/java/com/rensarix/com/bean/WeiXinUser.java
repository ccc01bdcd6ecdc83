package com.rensarix.com.bean;

/**
 * WeChat's reply to sns/oauth2/access_token (WeChat's own field names).
 */
public class WeiXinUser {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
