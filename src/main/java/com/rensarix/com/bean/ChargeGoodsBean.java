package com.rensarix.com.bean;

/**
 * 充值套餐. Pay payAmount and get actualAmount credited; rewardAmount is the bonus (null or 0 when
 * there is none). Amounts are in fen.
 */
public class ChargeGoodsBean {
    private long id;
    private long payAmount;
    private long actualAmount;
    private Long rewardAmount;

    public long getId() {
        return id;
    }

    public long getPayAmount() {
        return payAmount;
    }

    public long getActualAmount() {
        return actualAmount;
    }

    public Long getRewardAmount() {
        return rewardAmount;
    }
}
