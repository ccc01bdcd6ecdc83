/*
 * Holds the member's profile, level and balances as plain fields exposed only through getters, so
 * a Member's data changes only by replacing the object. equals and hashCode cover the same full
 * set of fields, which keeps them consistent for hash-based collections and for change detection.
 */
package com.rensarix.com.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * 会员信息. Amounts are in fen. Two members are equal when every field is equal, so
 * User.setMember only posts a member whose data really changed.
 */
public class Member implements Serializable {
    /**
     * id and id_ have no getters here, yet both take part in equals and hashCode, so two members
     * differing only in either one are unequal.
     */
    private Long id;
    private String id_;
    private String phone;
    private String name;
    private String nickName;
    private String avatar;
    /**
     * Boxed, so an unset sex stays null instead of defaulting to 0, which would read as 男.
     */
    private Integer sex;            //0 男 1 女
    private String birthday;
    private String profession;
    private String property;        //所在物业
    private int level;              //会员等级 0 普通会员
    private String levelName;
    private int levelDiscount;      //会员折扣, 70 = 7折
    private int activeStatus;
    /**
     * Boxed: a missing balance is null, which is distinct from a balance of 0 fen.
     */
    private Long totalAmount;       //账户余额
    private long rewardAmount;      //累计奖励金
    private long withdrawAmount;    //可提现奖励金
    private String openId;
    private String qrcodeUrl;       //邀请二维码
    private Long cityAreaId;
    private String currentCityCode;

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProfession() {
        return profession;
    }

    public String getProperty() {
        return property;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getLevelDiscount() {
        return levelDiscount;
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    public Long getTotalAmount() {
        return totalAmount;
    }

    public long getRewardAmount() {
        return rewardAmount;
    }

    public long getWithdrawAmount() {
        return withdrawAmount;
    }

    public String getOpenId() {
        return openId;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public Long getCityAreaId() {
        return cityAreaId;
    }

    public String getCurrentCityCode() {
        return currentCityCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses a getClass comparison rather than instanceof, so an instance of a subclass never
        // equals a plain Member.
        if (o == null || getClass() != o.getClass()) return false;
        Member member = (Member) o;
        // Primitive fields are compared with ==; boxed and String fields go through
        // Objects.equals, which treats two nulls as equal and does not throw on null, e.g. two
        // members that both have a null totalAmount still match on that field.
        return level == member.level
                && levelDiscount == member.levelDiscount
                && activeStatus == member.activeStatus
                && rewardAmount == member.rewardAmount
                && withdrawAmount == member.withdrawAmount
                && Objects.equals(id, member.id)
                && Objects.equals(id_, member.id_)
                && Objects.equals(phone, member.phone)
                && Objects.equals(name, member.name)
                && Objects.equals(nickName, member.nickName)
                && Objects.equals(avatar, member.avatar)
                && Objects.equals(sex, member.sex)
                && Objects.equals(birthday, member.birthday)
                && Objects.equals(profession, member.profession)
                && Objects.equals(property, member.property)
                && Objects.equals(levelName, member.levelName)
                && Objects.equals(totalAmount, member.totalAmount)
                && Objects.equals(openId, member.openId)
                && Objects.equals(qrcodeUrl, member.qrcodeUrl)
                && Objects.equals(cityAreaId, member.cityAreaId)
                && Objects.equals(currentCityCode, member.currentCityCode);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares; a field added to one method must be
        // added to the other too, or two equal members could hash differently.
        return Objects.hash(id, id_, phone, name, nickName, avatar, sex, birthday, profession,
                property, level, levelName, levelDiscount, activeStatus, totalAmount, rewardAmount,
                withdrawAmount, openId, qrcodeUrl, cityAreaId, currentCityCode);
    }
}
