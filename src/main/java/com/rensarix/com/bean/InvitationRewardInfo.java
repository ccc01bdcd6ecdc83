/*
 * Holds one reward record: type code, amount and creation time; amount is a boxed Long, so it can
 * be null.
 */
package com.rensarix.com.bean;

/**
 * 推荐奖励记录. amount is in fen.
 */
public class InvitationRewardInfo {
    private int type;
    private Long amount;
    private String createTime;

    public int getType() {
        return type;
    }

    public Long getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }
}
