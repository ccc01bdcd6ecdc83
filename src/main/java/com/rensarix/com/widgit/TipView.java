/*
 * A frame that stacks one view per order tip and cycles through them with a vertical slide: each
 * turn, the current tip slides up and out while the next one slides in from below. updateData
 * inflates the tip views and starts the first turn. When a turn's incoming animation ends, it
 * advances curTipIndex and asks for the next turn through a check that refuses turns less than a
 * second apart. All tips share the two animation objects built in initAnimation, and each of them
 * waits five seconds before a 300 ms slide.
 */
package com.rensarix.com.widgit;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensarix.com.R;
import com.rensarix.com.bean.OrderTips;
import com.rensarix.com.ui.clothes.SelectPriceActivity;
import com.rensarix.com.ui.orders.ConfirmOrderActivity;
import com.rensarix.com.ui.orders.OrdersActivity;
import com.rensarix.com.ui.orders.WaitPayOrderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动提示view
 *
 */
public class TipView extends FrameLayout {

    private static final String DEFAULT_TEXT_COLOR = "#2F4F4F"; // 默认字体颜色
    private static final int DEFAULT_TEXT_SIZE = 16; // 默认字体大小
    private static final int ANIM_DURATION = 300; // 替换tip的动画时间(单位:ms)
    private static final int ANIM_DELAYED_MILLIONS = 5000; // 延时动画
    private List<View> tipViews; // 提示view列表
    private int curTipIndex = 0; // 当前提示索引
    private Animation anim_in; // 从底边进入
    private Animation anim_out; // 从顶边退出
    /**
     * Starts at 0, so the first checked update always passes; updateData starts its turn without
     * reading or setting this value.
     */
    private long lastTimeMillis; // 上一次更新提示的时间,控制太频繁的动画播放

    public TipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimation();
    }

    public TipView(Context context) {
        this(context, null);
    }


    public TipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }


    /**
     * 更新数据
     */
    public void updateData(List<OrderTips> tipList) {
        // Replaces the list and removes all children, so a second call discards the earlier tips;
        // the index is reset so the cycle starts again from the first new tip.
        tipViews = new ArrayList<>();
        removeAllViews();
        for (int i = 0; i < tipList.size(); i++) {
            View view = inflater(tipList.get(i));
            addView(view);
            tipViews.add(view);
        }
        curTipIndex = 0;
        updateTipAndPlayAnimation();
    }

    /**
     * 初始化了2组动画,用于提示语切换
     */
    private void initAnimation() {
        // Values are fractions of each view's own height: out moves from 0 to -1, one full height
        // upward, and in moves from 1, one height below, to 0.
        anim_out = newAnimation(0, -1);
        anim_in = newAnimation(1, 0);
        anim_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The index grows without wrapping; every place that uses it takes it modulo the
                // list size.
                curTipIndex++;
                updateTipAndPlayAnimationWithCheck();
            }
        });
    }

    /**
     * 替换的动画实现.
     */
    private void updateTipAndPlayAnimation() {
        // With no tips or with a single tip nothing animates; a lone tip stays visible as it was
        // added.
        if (tipViews == null || tipViews.size() < 2) {
            return;
        }
        // Only the two tips of this turn show; the others would stay in the frame behind them.
        for (View tip : tipViews) {
            tip.setVisibility(INVISIBLE);
        }
        // Example with 3 tips and curTipIndex 4: tip 4 % 3 = 1 slides out and tip 5 % 3 = 2 slides
        // in, while tip 0 stays hidden.
        tipViews.get(curTipIndex % tipViews.size()).setVisibility(VISIBLE);
        tipViews.get((curTipIndex + 1) % tipViews.size()).setVisibility(VISIBLE);
        // 执行动画
        tipViews.get(curTipIndex % tipViews.size()).startAnimation(anim_out);
        tipViews.get((curTipIndex + 1) % tipViews.size()).startAnimation(anim_in);
        // 将当前滚出的view放到最顶层
        bringChildToFront(tipViews.get(curTipIndex % tipViews.size()));
    }

    /**
     * 内部控制播放动画时要检测间隔.
     */
    private void updateTipAndPlayAnimationWithCheck() {
        // Because each turn takes more than five seconds, normal turns pass this check; an end
        // event arriving within 1000 ms of the last accepted update starts no new animation.
        if (System.currentTimeMillis() - lastTimeMillis < 1000) {
            // 防止播放的太频繁，增加控制，不允许播放太频繁的提示语。
            return;
        }
        lastTimeMillis = System.currentTimeMillis();
        updateTipAndPlayAnimation();
    }

    /**
     * 填充view.
     */
    private View inflater(OrderTips orderTips) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tips_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.logo);
        String desc = "";
        TextView btn = (TextView) view.findViewById(R.id.btn);
        // Statuses 3 and 4 each get their own count message, button label and icon; any other
        // status gets the no-orders message.
        switch (orderTips.getStatus()) {
            case 3://待确定
                desc = "您有" + orderTips.getCount() + "个订单待确认。";
                btn.setText("去确认");
                imageView.setImageResource(R.mipmap.ic_wait_confirm);
                break;
            case 4://待支付
                desc = "您有" + orderTips.getCount() + "个订单待支付。";
                btn.setText("去支付");
                imageView.setImageResource(R.mipmap.ic_wait_pay);
                break;
            default:
                desc = "您当前没有订单可操作。";
                btn.setText("去下单");
                imageView.setImageResource(R.mipmap.ic_wait_other);
                break;
        }
        TextView tvDesc = (TextView) view.findViewById(R.id.text);
        tvDesc.setText(desc);

        // The tip is stored as the button's tag so that the click listener reads its data from the
        // clicked view.
        view.findViewById(R.id.btn).setTag(orderTips);
        view.findViewById(R.id.btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderTips tips = (OrderTips) v.getTag();
                if (tips.getStatus() == 3 || tips.getStatus() == 4) {
                    // With exactly one order, the confirm or pay screen opens for its orderId;
                    // with more, the order list opens filtered by the status as a string; a count
                    // of 0 or less opens nothing.
                    if (tips.getCount() == 1) {
                        getContext().startActivity(new Intent(getContext(), tips.getStatus() == 3 ? ConfirmOrderActivity.class : WaitPayOrderActivity.class).putExtra("orderId", tips.getOrderId()));
                    } else if (tips.getCount() > 1) {
                        getContext().startActivity(new Intent(getContext(), OrdersActivity.class).putExtra("status", tips.getStatus() + ""));
                    }
                } else {
                    getContext().startActivity(new Intent(getContext(), SelectPriceActivity.class));
                }
            }
        });
        return view;
    }

    /**
     * 创建纵向平移动画.
     */
    private Animation newAnimation(float fromYValue, float toYValue) {
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromYValue,
                Animation.RELATIVE_TO_SELF, toYValue);
        anim.setDuration(ANIM_DURATION);
        // The offset delays each slide by five seconds after startAnimation, which is how long a
        // tip stays in place.
        anim.setStartOffset(ANIM_DELAYED_MILLIONS);
        anim.setInterpolator(new DecelerateInterpolator());
        return anim;
    }

    /**
     * True for both a null list and an empty one.
     */
    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
