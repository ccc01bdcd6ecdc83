/*
 * Holds two lists of Long ids, pay and confirm, each with a getter and setter that store and
 * return the list reference without copying or null checks.
 */
package com.rensarix.com.bean;

import java.util.List;

public class OrderStatusIdBean {
    private List<Long> pay;
    private List<Long> confirm;

    public List<Long> getPay() {
        return pay;
    }

    public void setPay(List<Long> pay) {
        this.pay = pay;
    }

    public List<Long> getConfirm() {
        return confirm;
    }

    public void setConfirm(List<Long> confirm) {
        this.confirm = confirm;
    }
}
