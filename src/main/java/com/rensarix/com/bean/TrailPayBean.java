/*
 * Holds the amounts and lists for one payment: five primitive long amounts, the order detail lines
 * and two coupon lists, with field and accessor names in snake_case. The amounts default to 0 and
 * the lists to null when never set. The class computes nothing, so any relation between amounts,
 * such as pay_amount against order_amount and thrift_money, comes from whoever fills it.
 */
package com.rensarix.com.bean;

import java.util.List;

public class TrailPayBean {
    private long laundry_amount;
    private long order_amount;
    private long pay_amount;
    private long service_amount;
    private long thrift_money;
    /**
     * Both coupon lists use CouponBean but are separate fields. The getters return the stored
     * lists themselves, so edits by a caller change this bean.
     */
    private List<OrderDetailBean> order_detail_list;
    private List<CouponBean> coupon_list;
    private List<CouponBean> wash_coupon_list;

    public long getThrift_money() {
        return thrift_money;
    }

    public void setThrift_money(long thrift_money) {
        this.thrift_money = thrift_money;
    }

    public long getLaundry_amount() {
        return laundry_amount;
    }

    public void setLaundry_amount(long laundry_amount) {
        this.laundry_amount = laundry_amount;
    }

    public long getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(long order_amount) {
        this.order_amount = order_amount;
    }

    public long getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(long pay_amount) {
        this.pay_amount = pay_amount;
    }

    public long getService_amount() {
        return service_amount;
    }

    public void setService_amount(long service_amount) {
        this.service_amount = service_amount;
    }

    public List<OrderDetailBean> getOrder_detail_list() {
        return order_detail_list;
    }

    public void setOrder_detail_list(List<OrderDetailBean> order_detail_list) {
        this.order_detail_list = order_detail_list;
    }

    public List<CouponBean> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<CouponBean> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public List<CouponBean> getWash_coupon_list() {
        return wash_coupon_list;
    }

    public void setWash_coupon_list(List<CouponBean> wash_coupon_list) {
        this.wash_coupon_list = wash_coupon_list;
    }
}
