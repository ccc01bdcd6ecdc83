package com.rensarix.com.bean;

import java.util.List;

/**
 * 会员优惠券. type 1 满减券, 3 洗衣券 (free washing of the listed clothes), 4 折扣券. Amounts are in
 * fen; discount is in tenths (70 = 7折). A blank bean (id 0) stands for "no coupon".
 */
public class CouponBean {
    private long id;
    private String name;
    private int type;
    private Long amount;            //减免金额
    private long discount;          //折扣
    private long minCost;           //最低消费
    private String deadline;        //有效期至
    private int use;                //0 未使用(过期) 其他 已使用
    private String useTime;
    private int clothesCount;       //洗衣券可洗件数
    private List<String> clothesNameList;
    private long totalSaveAmount;   //洗衣券可省金额

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public Long getAmount() {
        return amount;
    }

    public long getDiscount() {
        return discount;
    }

    public long getMinCost() {
        return minCost;
    }

    public String getDeadline() {
        return deadline;
    }

    public int getUse() {
        return use;
    }

    public String getUseTime() {
        return useTime;
    }

    public int getClothesCount() {
        return clothesCount;
    }

    public List<String> getClothesNameList() {
        return clothesNameList;
    }

    public long getTotalSaveAmount() {
        return totalSaveAmount;
    }
}
