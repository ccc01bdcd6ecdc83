/*
 * Holds one garment line of an order together with its separate pricing parts; every field is
 * read-only through getters, and the class is Serializable.
 */
package com.rensarix.com.bean;

import java.io.Serializable;

/**
 * 订单明细: one garment of an order. Amounts are in fen. clothesType 2 marks an attachment of the
 * garment whose id is relationId; clothesTypeName holds the chosen specs separated by ",".
 */
public class OrderDetailBean implements Serializable {
    /**
     * Boxed, so it can be null; this id is what TradeOrderBean.washDeductDetails lists, e.g.
     * "12,15" when details 12 and 15 were covered by a wash coupon.
     */
    private Long id;
    private String code;                //衣物编码
    private String clothesName;
    private int clothesType;
    private String clothesTypeName;
    private long relationId;
    private String photoUrl;
    private String washMethod;          //清洗方式
    /**
     * No amount here is computed; each getter returns its field unchanged, so any totals are
     * worked out by the caller.
     */
    private long washMethodAmount;
    private long amount;
    private long memberDiscountAmount;  //会员价
    private long memberDiscountPrice;
    private long insuranceAmount;       //保价
    private long expeditedAmount;       //加急费
    private int isUseCoupon;            //1 已用洗衣券
    private long memberWashCouponId;    //所用洗衣券, 0 = 无

    public Long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getClothesName() {
        return clothesName;
    }

    public int getClothesType() {
        return clothesType;
    }

    public String getClothesTypeName() {
        return clothesTypeName;
    }

    public long getRelationId() {
        return relationId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getWashMethod() {
        return washMethod;
    }

    public long getWashMethodAmount() {
        return washMethodAmount;
    }

    public long getAmount() {
        return amount;
    }

    public long getMemberDiscountAmount() {
        return memberDiscountAmount;
    }

    public long getMemberDiscountPrice() {
        return memberDiscountPrice;
    }

    public long getInsuranceAmount() {
        return insuranceAmount;
    }

    public long getExpeditedAmount() {
        return expeditedAmount;
    }

    public int getIsUseCoupon() {
        return isUseCoupon;
    }

    public long getMemberWashCouponId() {
        return memberWashCouponId;
    }
}
