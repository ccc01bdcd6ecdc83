/*
 * Carries one order as plain private fields, each read and written through its own getter and
 * setter, with no logic beyond field access and a toString for logging. Several related records
 * are held twice, once as a nested object such as address, factory, member, comeCourier,
 * tradeOrder, comeCooperateShop or collectClothesPoint and once as a separate Long id. The setters
 * never touch each other, so whoever fills the bean must keep each pair consistent. Numeric codes
 * like status, payType and stateOfPay are raw ints with no range checks, and every time value is
 * an unparsed String whose format is set by whoever fills it.
 */
package com.rensarix.com.bean;

import java.util.List;

public class OrderBean {
    /**
     * The three activity fields are independent: setting activityId does not fill activityCode or
     * activityIconUrl, and none of the three appear in toString.
     */
    private String activityCode;
    private Long activityId;
    private String activityIconUrl;

    /**
     * address and addressId are set separately. After setAddress the id still holds whatever it
     * held before, so a null address with a non-null id, or the reverse, is a possible state.
     */
    private AddressBean address;
    private Long addressId;
    /**
     * The money fields mix types. amount, discountAmount, insuranceValue and laundryAmount are
     * Long and stay null when never set. refundFillAmount and expeditedAmount are primitive long
     * and read as 0, so only the first group can return null.
     */
    private Long amount;
    /**
     * Kept as text, not a date type, so sorting or comparing two appointment times needs parsing
     * by the caller.
     */
    private String appointmentTime;
    private Long backCourierId;
    private Long backToFactoryId;
    /**
     * Primitive counts and flags such as clothesCount, enable, selfSend, status and wrongOrder
     * default to 0. An order that never had them set cannot be told apart from one that set them
     * to 0.
     */
    private int clothesCount;
    /**
     * comeCourier is a SysUser object paired with comeCourierId, while the back courier has only
     * backCourierId and no object field.
     */
    private SysUser comeCourier;
    private Long comeCourierId;
    private Long couponId;
    private String createTime;
    private Long discountAmount;
    private int enable;
    private FactoryBean factory;
    private Long factoryId;
    /**
     * id is a boxed Long that may be null, but its getter returns primitive long; see getId.
     */
    private Long id;
    /**
     * id_ is a separate String field with no tie to id in this class; neither setter writes the
     * other.
     */
    private String id_;
    private String innerNo;
    private Long insuranceValue;
    private Long laundryAmount;
    private int sendType;           //是否加急单
    private Member member;
    private Long memberId;
    private int selfSend;
    private String showName;
    private String showPhone;
    private int status;
    private SysUser sysUser;
    private Long tradeOrderId;
    private String updateTime;
    private String userRemark;
    private int wrongOrder;
    private TradeOrderBean tradeOrder;
    /**
     * orderDetails holds the list reference passed to setOrderDetails, not a copy, so edits made
     * through either reference show up in both.
     */
    private List<OrderDetailBean> orderDetails;
    private CooperateShopBean comeCooperateShop;
    private Long comeCooperateShopId;
    /**
     * clothesChangeRecordList is stored and returned as the same reference, like orderDetails, and
     * is left out of toString.
     */
    private List<ChangeBean> clothesChangeRecordList;
    /**
     * An unset isRefundFill reads 0, which is none of the codes 1 to 3 in the comment. Code that
     * branches only on 1, 2 and 3 therefore meets an unset value as a fourth case.
     */
    private int isRefundFill;//1.可以2.部分退款3不能退货
    private long refundFillAmount;
    /**
     * payType also reads 0 when unset, which matches none of the codes 1 to 3 listed beside it.
     */
    private int payType;//1 微信 2.余额 3 混合支付
    private String estimateSendTime;    //送衣时间
    private long expeditedAmount;
    /**
     * Unlike payType, an unset stateOfPay reads 0, which the listed codes treat as awaiting
     * payment.
     */
    private int stateOfPay;//0 待付款 1 已完成 2.部分支付 3已退款
    /**
     * contactName and contactPhone are held apart from showName and showPhone; no method copies
     * between the two pairs.
     */
    private String contactName; //动态显示的联系人
    private String contactPhone;//联系人电话
    //收衣点
    private CollectClothesPoint collectClothesPoint;
    private Long collectClothesPointId;

    /**
     * refundTradeOrder is a second TradeOrderBean next to tradeOrder, and it has no matching id
     * field.
     */
    private TradeOrderBean refundTradeOrder;//退款退单

    public  TradeOrderBean getRefundTradeOrder(){
        return refundTradeOrder;
    }

    public void  setRefundTradeOrder(TradeOrderBean refundTradeOrder){
        this.refundTradeOrder = refundTradeOrder;
    }

    public List<ChangeBean> getClothesChangeRecordList() {
        return clothesChangeRecordList;
    }

    public void setClothesChangeRecordList(List<ChangeBean> clothesChangeRecordList) {
        this.clothesChangeRecordList = clothesChangeRecordList;
    }

    public int getIsRefundFill() {
        return isRefundFill;
    }

    public void setIsRefundFill(int isRefundFill) {
        this.isRefundFill = isRefundFill;
    }

    public long getRefundFillAmount() {
        return refundFillAmount;
    }

    public void setRefundFillAmount(long refundFillAmount) {
        this.refundFillAmount = refundFillAmount;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getEstimateSendTime() {
        return estimateSendTime;
    }

    public void setEstimateSendTime(String estimateSendTime) {
        this.estimateSendTime = estimateSendTime;
    }

    public String getActivityIconUrl() {
        return activityIconUrl;
    }

    public void setActivityIconUrl(String activityIconUrl) {
        this.activityIconUrl = activityIconUrl;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public long getExpeditedAmount() {
        return expeditedAmount;
    }

    public void setExpeditedAmount(long expeditedAmount) {
        this.expeditedAmount = expeditedAmount;
    }

    public int getStateOfPay() {
        return stateOfPay;
    }

    public void setStateOfPay(int stateOfPay) {
        this.stateOfPay = stateOfPay;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public CollectClothesPoint getCollectClothesPoint() {
        return collectClothesPoint;
    }

    public void setCollectClothesPoint(CollectClothesPoint collectClothesPoint) {
        this.collectClothesPoint = collectClothesPoint;
    }

    public Long getCollectClothesPointId() {
        return collectClothesPointId;
    }

    public void setCollectClothesPointId(Long collectClothesPointId) {
        this.collectClothesPointId = collectClothesPointId;
    }

    /**
     * Accepts null, which leaves the bean in a state where getId throws.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public TradeOrderBean getTradeOrder() {
        return tradeOrder;
    }

    public void setTradeOrder(TradeOrderBean tradeOrder) {
        this.tradeOrder = tradeOrder;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public Long getComeCooperateShopId() {
        return comeCooperateShopId;
    }

    public void setComeCooperateShopId(Long comeCooperateShopId) {
        this.comeCooperateShopId = comeCooperateShopId;
    }

    public CooperateShopBean getComeCooperateShop() {
        return comeCooperateShop;
    }

    public void setComeCooperateShop(CooperateShopBean comeCooperateShop) {
        this.comeCooperateShop = comeCooperateShop;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public int getClothesCount() {
        return clothesCount;
    }

    public void setClothesCount(int clothesCount) {
        this.clothesCount = clothesCount;
    }

    public SysUser getComeCourier() {
        return comeCourier;
    }

    public void setComeCourier(SysUser comeCourier) {
        this.comeCourier = comeCourier;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public FactoryBean getFactory() {
        return factory;
    }

    public void setFactory(FactoryBean factory) {
        this.factory = factory;
    }

    /**
     * Returns long while the field is Long, so Java auto-unboxes it. If id is null, for example on
     * a new OrderBean whose setId was never called, this throws NullPointerException instead of
     * returning a value.
     */
    public long getId() {
        return id;
    }

    public String getId_() {
        return id_;
    }

    public void setId_(String id_) {
        this.id_ = id_;
    }

    public String getInnerNo() {
        return innerNo;
    }

    public void setInnerNo(String innerNo) {
        this.innerNo = innerNo;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public int getSelfSend() {
        return selfSend;
    }

    public void setSelfSend(int selfSend) {
        this.selfSend = selfSend;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowPhone() {
        return showPhone;
    }

    public void setShowPhone(String showPhone) {
        this.showPhone = showPhone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public SysUser getSysUser() {
        return sysUser;
    }

    public void setSysUser(SysUser sysUser) {
        this.sysUser = sysUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public int getWrongOrder() {
        return wrongOrder;
    }

    public void setWrongOrder(int wrongOrder) {
        this.wrongOrder = wrongOrder;
    }

    /**
     * Returns null until setOrderDetails has been called. After that it returns the held list
     * itself, so a caller adding an item changes this bean's details.
     */
    public List<OrderDetailBean> getOrderDetails() {
        return orderDetails;
    }


    public Long getAddressId() {
        return addressId;
    }

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Long getBackCourierId() {
        return backCourierId;
    }

    public void setBackCourierId(Long backCourierId) {
        this.backCourierId = backCourierId;
    }

    public Long getBackToFactoryId() {
        return backToFactoryId;
    }

    public void setBackToFactoryId(Long backToFactoryId) {
        this.backToFactoryId = backToFactoryId;
    }

    public Long getComeCourierId() {
        return comeCourierId;
    }

    public void setComeCourierId(Long comeCourierId) {
        this.comeCourierId = comeCourierId;
    }

    public Long getCouponId() {
        return couponId;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public Long getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Long getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(Long factoryId) {
        this.factoryId = factoryId;
    }

    public Long getInsuranceValue() {
        return insuranceValue;
    }

    public void setInsuranceValue(Long insuranceValue) {
        this.insuranceValue = insuranceValue;
    }

    public Long getLaundryAmount() {
        return laundryAmount;
    }

    public void setLaundryAmount(Long laundryAmount) {
        this.laundryAmount = laundryAmount;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Long getTradeOrderId() {
        return tradeOrderId;
    }

    public void setTradeOrderId(Long tradeOrderId) {
        this.tradeOrderId = tradeOrderId;
    }

    /**
     * Stores the caller's list without copying, null included.
     */
    public void setOrderDetails(List<OrderDetailBean> orderDetails) {
        this.orderDetails = orderDetails;
    }

    /**
     * Builds a one-line text of most core fields. It leaves out the activity, cooperate shop,
     * change record, refund, payType, send time, expedited, stateOfPay, contact and
     * collection-point fields.
     */
    @Override
    public String toString() {
        // Nested objects and lists print through their own toString, and String fields are wrapped
        // in single quotes. A null innerNo prints as innerNo='null', which looks the same as the
        // literal text null. For an id of 5 the output contains id=5.
        return "OrderBean{" +
                "address=" + address +
                ", addressId=" + addressId +
                ", amount=" + amount +
                ", appointmentTime='" + appointmentTime + '\'' +
                ", backCourierId=" + backCourierId +
                ", backToFactoryId=" + backToFactoryId +
                ", clothesCount=" + clothesCount +
                ", comeCourier=" + comeCourier +
                ", comeCourierId=" + comeCourierId +
                ", couponId=" + couponId +
                ", createTime='" + createTime + '\'' +
                ", discountAmount=" + discountAmount +
                ", enable=" + enable +
                ", factory=" + factory +
                ", factoryId=" + factoryId +
                ", id=" + id +
                ", id_='" + id_ + '\'' +
                ", innerNo='" + innerNo + '\'' +
                ", insuranceValue=" + insuranceValue +
                ", laundryAmount=" + laundryAmount +
                ", sendType=" + sendType +
                ", member=" + member +
                ", memberId=" + memberId +
                ", selfSend=" + selfSend +
                ", showName='" + showName + '\'' +
                ", showPhone='" + showPhone + '\'' +
                ", status=" + status +
                ", sysUser=" + sysUser +
                ", tradeOrderId=" + tradeOrderId +
                ", updateTime='" + updateTime + '\'' +
                ", userRemark='" + userRemark + '\'' +
                ", wrongOrder=" + wrongOrder +
                ", tradeOrder=" + tradeOrder +
                ", orderDetails=" + orderDetails +
                '}';
    }
}
