package com.rensarix.com.bean;

/**
 * 订单提示, built on the client from OrderStatusIdBean: status 3 待确认 or 4 待支付, how many orders
 * are in it, and the order to open when there is just one.
 */
public class OrderTips {
    private int status;
    private int count;
    private Long orderId;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
