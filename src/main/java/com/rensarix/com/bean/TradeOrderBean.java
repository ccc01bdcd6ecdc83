/*
 * Holds one account transaction: its type and status codes, its total, the balance afterwards, and
 * how the total was split across payment channels. It is Parcelable, so writeToParcel and the
 * Parcel constructor must mirror each other field by field.
 */
package com.rensarix.com.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 交易记录 (recharge, order payment, refund, withdrawal). Amounts are in fen.
 */
public class TradeOrderBean implements Parcelable {
    private int type;    //交易类型 1/6 充值 2/5 消费 3 退款 7/8 提现
    private int status;    //1 支付确认中 2 支付成功 其他 失败
    private int payType;    //支付方式
    private long money;    //交易金额(分)
    /**
     * Balance after the transaction, not the transaction's size; money holds the transaction's own
     * amount.
     */
    private long amount;    //交易后账户余额
    private long pingtaiPayMoney;    //平台优惠金额
    private long wxPayMoney;    //微信支付金额
    private long accountPayMoney;    //余额支付金额
    private long cardPayMoney;    //会员卡支付金额
    private long cashPayMoney;    //现金支付金额
    private String orderNo;
    private String innerNo;    //订单内部编号
    private String createTime;
    private String payTime;
    /**
     * Lists OrderDetailBean ids, e.g. "12,15" means details 12 and 15 were covered by a wash
     * coupon; split the string on "," to use it.
     */
    private String washDeductDetails;    //洗衣券抵扣的订单明细id, 以逗号分隔

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getPayType() {
        return payType;
    }

    public long getMoney() {
        return money;
    }

    public long getAmount() {
        return amount;
    }

    public long getPingtaiPayMoney() {
        return pingtaiPayMoney;
    }

    public long getWxPayMoney() {
        return wxPayMoney;
    }

    public long getAccountPayMoney() {
        return accountPayMoney;
    }

    public long getCardPayMoney() {
        return cardPayMoney;
    }

    public long getCashPayMoney() {
        return cashPayMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getInnerNo() {
        return innerNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getWashDeductDetails() {
        return washDeductDetails;
    }

    @Override
    public int describeContents() {
        // 0 because nothing in the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three int codes go first, then the seven long amounts, then the five strings; the
        // Parcel constructor must read them in the same order and widths, or every later field
        // picks up the wrong bytes.
        dest.writeInt(this.type);
        dest.writeInt(this.status);
        dest.writeInt(this.payType);
        dest.writeLong(this.money);
        dest.writeLong(this.amount);
        dest.writeLong(this.pingtaiPayMoney);
        dest.writeLong(this.wxPayMoney);
        dest.writeLong(this.accountPayMoney);
        dest.writeLong(this.cardPayMoney);
        dest.writeLong(this.cashPayMoney);
        dest.writeString(this.orderNo);
        dest.writeString(this.innerNo);
        dest.writeString(this.createTime);
        dest.writeString(this.payTime);
        // Parcel.writeString accepts null and readString gives it back as null, so an absent
        // string such as payTime survives the round trip.
        dest.writeString(this.washDeductDetails);
    }

    /**
     * Empty constructor; fields keep Java defaults, so a blank record has status 0, which the
     * status comment counts as failed.
     */
    public TradeOrderBean() {
    }

    protected TradeOrderBean(Parcel in) {
        this.type = in.readInt();
        this.status = in.readInt();
        this.payType = in.readInt();
        this.money = in.readLong();
        this.amount = in.readLong();
        this.pingtaiPayMoney = in.readLong();
        this.wxPayMoney = in.readLong();
        this.accountPayMoney = in.readLong();
        this.cardPayMoney = in.readLong();
        this.cashPayMoney = in.readLong();
        this.orderNo = in.readString();
        this.innerNo = in.readString();
        this.createTime = in.readString();
        this.payTime = in.readString();
        this.washDeductDetails = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild records, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<TradeOrderBean> CREATOR = new Creator<TradeOrderBean>() {
        @Override
        public TradeOrderBean createFromParcel(Parcel source) {
            return new TradeOrderBean(source);
        }

        @Override
        public TradeOrderBean[] newArray(int size) {
            return new TradeOrderBean[size];
        }
    };
}
