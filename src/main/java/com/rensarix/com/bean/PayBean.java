package com.rensarix.com.bean;

/**
 * 支付单 created by the server: the trade order to check afterwards, its status ("2" = already
 * paid, nothing left to pay), the pay type used, and the parameters of the WeChat pay request
 * (WXPayUtils builds the PayReq from them).
 */
public class PayBean {
    private String tradeOrderId;
    private String status;
    private int payType;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getTradeOrderId() {
        return tradeOrderId;
    }

    public String getStatus() {
        return status;
    }

    public int getPayType() {
        return payType;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    @Override
    public String toString() {
        return "PayBean{" +
                "tradeOrderId='" + tradeOrderId + '\'' +
                ", status='" + status + '\'' +
                ", payType=" + payType +
                ", appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", packageValue='" + packageValue + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
