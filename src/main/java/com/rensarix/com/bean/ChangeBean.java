package com.rensarix.com.bean;

/**
 * 衣物变更记录: a garment replaced by another when checked, with both prices and the difference.
 * Amounts are in fen.
 */
public class ChangeBean {
    private String beforeClothesName;
    private long beforeClothesPrice;
    private String afterClothesName;
    private long afterClothesPrice;
    private long changeAmount;

    public String getBeforeClothesName() {
        return beforeClothesName;
    }

    public long getBeforeClothesPrice() {
        return beforeClothesPrice;
    }

    public String getAfterClothesName() {
        return afterClothesName;
    }

    public long getAfterClothesPrice() {
        return afterClothesPrice;
    }

    public long getChangeAmount() {
        return changeAmount;
    }
}
