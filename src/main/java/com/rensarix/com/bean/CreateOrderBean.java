package com.rensarix.com.bean;

/**
 * 下单配置 (/sys/config/createOrder): the config value and the tip text shown with it.
 */
public class CreateOrderBean {
    private String value;
    private String remark;

    public String getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }
}
