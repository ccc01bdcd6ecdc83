package com.rensarix.com.bean;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 订单记录: one step of an order's progress. step takes the order status reached at that moment
 * (0/1 待接单 ... 13 待评价, 14 已完成, negative = 取消, 20/21 待收衣, 22 送洗中, as
 * CommomUtils.orderStatus names them); userName and userPhone are the staff member who handled
 * the step.
 */
public class OrderRecorderBean {
    private int step;
    private String userName;
    private String userPhone;
    private String createTime;
    private String updateTime;

    public int getStep() {
        return step;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Text of the step. selfSend tells who took the order in: 0 the user (a courier collects),
     * 1 a collection point, 2 the factory, 3 a shop.
     */
    public String step2String(int selfSend) {
        String place;
        switch (selfSend) {
            case 1:
                place = "合作点";
                break;
            case 2:
                place = "工厂";
                break;
            case 3:
                place = "门店";
                break;
            default:
                place = "快递员";
                break;
        }
        if (step < 0) {
            return "订单已取消";
        }
        switch (step) {
            case 0:
            case 1:
                return selfSend == 0 ? "订单已提交，等待快递员接单" : "订单已在" + place + "提交";
            case 2:
            case 20:
            case 21:
                return selfSend == 0 ? "快递员已接单，正在上门取衣" : place + "已接单，等待收衣";
            case 3:
                return place + "已收取衣物，等待您确认订单";
            case 4:
                return "订单已确认，等待支付";
            case 5:
                return "订单已支付，衣物等待送洗";
            case 6:
            case 22:
                return "衣物正在送往洗衣工厂";
            case 7:
                return "衣物已送达洗衣工厂，正在验衣";
            case 8:
                return "衣物清洗中";
            case 9:
                return "清洗完成，衣物已出厂";
            case 10:
                return "衣物正在送回途中";
            case 11:
                return "快递员正在为您送回衣物";
            case 12:
                return "衣物已送达，等待签收";
            case 13:
                return "订单已完成，期待您的评价";
            case 14:
                return "订单已完成，感谢您的评价";
            default:
                return "订单处理中";
        }
    }

    /**
     * The step text followed by the staff member who handled it; the phone number can be tapped
     * to dial it.
     */
    public CharSequence step2Span(int selfSend) {
        SpannableStringBuilder builder = new SpannableStringBuilder(step2String(selfSend));
        if (!TextUtils.isEmpty(userName) || !TextUtils.isEmpty(userPhone)) {
            builder.append("（");
            if (!TextUtils.isEmpty(userName)) {
                builder.append(userName);
            }
            if (!TextUtils.isEmpty(userPhone)) {
                if (!TextUtils.isEmpty(userName)) {
                    builder.append(" ");
                }
                int start = builder.length();
                builder.append(userPhone);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userPhone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        widget.getContext().startActivity(intent);
                    }
                }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.append("）");
        }
        return builder;
    }
}
