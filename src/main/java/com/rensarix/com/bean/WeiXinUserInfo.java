package com.rensarix.com.bean;

/**
 * WeChat's reply to sns/userinfo (WeChat's own field names).
 */
public class WeiXinUserInfo {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
