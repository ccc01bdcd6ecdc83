/*
 * Data holder for one processing-step record of an order detail, with two helpers that turn the
 * numeric step into display text. getStepStr gives the status sentence for steps 0 to 7.
 * getStepTimeStr gives the matching time label followed by createTime in brackets.
 */
package com.rensarix.com.bean;

/**
 * 流程状态单据数据
 */

public class ClothesWashBean {
    private String createTime;
    private int enable;
    /**
     * The ids are boxed Long values, so they can be null, and unboxing a null one throws
     * NullPointerException.
     */
    private Long id;
    private String id_;
    private Long orderDetailId;

    /**
     * 当前步骤 0：衣物已送达洗衣工厂，正在验衣
     *         1：验衣完成，洗衣中，清洗方式为四氯干洗
     *         2：验衣完成，洗衣中，清洗方式为石油干洗
     *         3：验衣完成，洗衣中，清洗方式为水洗
     *         4：洗衣完成，正在进行衣物烘干
     *         5：洗衣完成，正在进行最后整理熨烫
     *         6：质检合格，正在进行衣物包装
     *         7：打包完成，贴封完工单，准备出厂
     */
    private int step;
    private String updateTime;
    private Long userId;
    private String userName;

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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getId_() {
        return id_;
    }

    public void setId_(String id_) {
        this.id_ = id_;
    }

    public Long getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(Long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStepStr() {
        String str;
        // Any step outside 0 to 7 falls to the default text meaning an unknown step.
        switch (step) {
            case 0:
                str = "衣物已送达洗衣工厂，正在验衣";
                break;
            case 1:
                str = "验衣完成，洗衣中，清洗方式为四氯干洗";
                break;

            case 2:
                str = "验衣完成，洗衣中，清洗方式为石油干洗";
                break;
            case 3:
                str = "验衣完成，洗衣中，清洗方式为水洗";
                break;
            case 4:
                str = "洗衣完成，正在进行衣物烘干";
                break;
            case 5:
                str = "洗衣完成，正在进行最后整理熨烫";
                break;
            case 6:
                str = "质检合格，正在进行衣物包装";
                break;
            case 7:
                str = "打包完成，贴封完工单，准备出厂";
                break;
            default:
                str = "未知步骤";
                break;
        }
        return str;
    }

    public String getStepTimeStr() {
        StringBuilder builder = new StringBuilder();
        // Steps 1, 2 and 3 share one label. An unlisted step appends no label, so step 9 with
        // createTime T gives just "(T)".
        switch (step) {
            case 0:
                builder.append("工厂端进厂扫描时间");
                break;
            case 1:
                builder.append("工厂端验衣完成时间");
                break;

            case 2:
                builder.append("工厂端验衣完成时间");
                break;
            case 3:
                builder.append("工厂端验衣完成时间");
                break;
            case 4:
                builder.append("工厂端本件衣服烘干完成时间");
                break;
            case 5:
                builder.append("工厂端本件衣服洗衣完成时间");
                break;
            case 6:
                builder.append("本件衣服包装完成时间");
                break;
            case 7:
                builder.append("本件衣服打印完工单时间");
                break;
        }
        // The time shown is always createTime, never updateTime. A null createTime is appended by
        // StringBuilder as the text null, giving "(null)".
        builder.append("(").append(createTime).append(")");
        return builder.toString();
    }
}
