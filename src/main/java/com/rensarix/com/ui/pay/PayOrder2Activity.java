/*
 * Payment screen for one order. `initData` reads `orderId` and asks the presenter for the order,
 * which comes back through `showOrder`. `showOrder` requests member info and chooses between
 * normal payment, which has a 30‑minute countdown, and replenishment, when `stateOfPay` is 6. The
 * balance and WeChat toggles share `member` and `amount`, and `setMoneyPay` shows how the amount
 * splits between them. `pay` turns the toggles into a pay-type code for the presenter, and
 * `tradeOrderFinish` hands the result to `ChargeFinishActivity`.
 */
package com.rensarix.com.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.PayOrderPresenter;
import com.rensarix.com.MVP.view.PayOrderView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.Member;
import com.rensarix.com.bean.OrderBean;
import com.rensarix.com.bean.PayBean;
import com.rensarix.com.bean.TradeOrderBean;
import com.rensarix.com.ui.charge.ChargeFinishActivity;
import com.rensarix.com.ui.orders.WaitPayOrderActivity;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.util.WXPayUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 待支付页面
 */

public class PayOrder2Activity extends BaseActivity<PayOrderPresenter> implements PayOrderView {


    @Override
    protected PayOrderPresenter createPresenter() {
        return new PayOrderPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.activity_pay_order;
    }

    /**
     * Set in `showOrder`. When true, payment goes through `replenishmentPay`, and pressing back
     * does not reopen `WaitPayOrderActivity`.
     */
    private boolean replenishmentFlag = false;

    @Override
    protected void initData() {
        initTitle();
        Bundle bundle = getIntent().getExtras();
        // With no extras, or an `orderId` of 0, the screen shows a toast and loads nothing.
        if (bundle == null) {
            ToastUtils.showToast("传值出现异常 请重新进入页面!");
            return;
        }
        orderId = bundle.getLong("orderId", 0);
        if (orderId == 0) {
            ToastUtils.showToast("传值出现异常 请重新进入页面!");
            return;
        }
        mPresenter.getOrder(orderId, this);
    }

    private void initTitle() {
        getTopbar().setTitle("支付订单");
        getTopbar().setLeftImage(R.mipmap.icon_white_back);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // The default back handling runs first. For normal orders the pending-order screen is then
        // opened again with the same `orderId`.
        if (!replenishmentFlag)
            startActivity(new Intent(this, WaitPayOrderActivity.class).putExtra("orderId", orderId));
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Stays null until `showMember` runs. Both payment toggles do nothing until then.
     */
    private Member member;

    @Override
    public void showMember(Member member) {
        this.member = member;
        memberAmountTips.setText("账号余额￥" + CommomUtils.longMoney2Str2(member.getTotalAmount()));
    }

    @Override
    public void pay(PayBean model) {
        WXPayUtils.pay(mContext, model);
    }

    /**
     * The extras carry the values stored by `showOrder` and `showOrderPay`. `payType` here is the
     * order's own field, not the choice made in `pay()`. For replenishment orders `payType` and
     * `activityCode` keep their defaults.
     */
    @Override
    public void tradeOrderFinish(TradeOrderBean tradeOrderBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("TradeOrderBean", tradeOrderBean);
        bundle.putLong("orderId", orderId);
        bundle.putLong("amount", amount);
        bundle.putString("innerNo", innerNo);
        bundle.putString("activityCode", activityCode);
        bundle.putInt("payType", payType);
        bundle.putInt("type", 1);
        startActivity(new Intent(this, ChargeFinishActivity.class).putExtras(bundle));
        finish();
    }


    @Bind(R.id.money_tv)
    TextView money_tv;

    @Bind(R.id.balance_amount)
    TextView balanceAmount;

    @Bind(R.id.wx_amount)
    TextView wxAmount;

    @Bind(R.id.member_amount_tips)
    TextView memberAmountTips;

    @Bind(R.id.inner_No)
    TextView innerNoText;

    @Bind(R.id.balance_check_layout)
    View balanceLayout;

    @Bind(R.id.wx_check_layout)
    View wxLayout;

    @Bind(R.id.minute_sin)
    TextView minuteSin;

    @Bind(R.id.minute_ten)
    TextView minuteTen;

    @Bind(R.id.second_sin)
    TextView secondSin;

    @Bind(R.id.second_ten)
    TextView secondTen;

    @Bind(R.id.time_layout)
    View timeLayout;

    @Bind(R.id.time_title)
    View timeTitle;

    @Bind(R.id.wx_check)
    ImageView wxCheck;

    @Bind(R.id.balance_check)
    ImageView balanceCheck;

    private long orderId;

    private String innerNo;
    private long amount;
    private int payType;
    private String activityCode;

    @Override
    public void showOrder(OrderBean bean) {
        if (bean == null) {
            ToastUtils.showToast("未查询到订单！");
            finish();
            return;
        }
        innerNo = bean.getInnerNo();
        innerNoText.setText("订单编号:" + innerNo);
        mPresenter.memberInfo(mContext);
        // A `stateOfPay` of 6 marks a replenishment order, which takes the other display path and
        // the other presenter call.
        replenishmentFlag = bean.getStateOfPay() == 6;
        if (bean.getStateOfPay() == 6)
            showReplenishment(bean);
        else
            showOrderPay(bean);
    }

    private void showOrderPay(OrderBean bean) {
        payType = bean.getPayType();
        // The amount due is the trade money minus the platform-paid part, e.g. 5000 − 1000 = 4000.
        // With no trade order, `amount` keeps its earlier value, which starts at 0.
        if (bean.getTradeOrder() != null)
            amount = bean.getTradeOrder().getMoney() - bean.getTradeOrder().getPingtaiPayMoney();
        activityCode = bean.getActivityCode();
        // Balance payment is hidden when the order's pay type is 1 or an activity code is present.
        if (payType == 1 || !TextUtils.isEmpty(activityCode)) {
            balanceLayout.setVisibility(View.GONE);
            balanceCheck.setSelected(false);
        }
        // WeChat is hidden only when nothing is owed and there is no activity code.
        if (amount == 0 && TextUtils.isEmpty(activityCode)) {
            wxCheck.setSelected(false);
            wxLayout.setVisibility(View.GONE);
        }
        money_tv.setText(Html.fromHtml("￥" + CommomUtils.longMoney2Str2(amount)));
        initTime(bean.getCreateTime());
    }

    private void showReplenishment(OrderBean bean) {
        // Replenishment shows no countdown and never calls `initTime`. The amount due is the
        // refund fill amount.
        timeLayout.setVisibility(View.GONE);
        timeTitle.setVisibility(View.GONE);
        amount = bean.getRefundFillAmount();
        if (amount == 0) {
            wxCheck.setSelected(false);
            wxLayout.setVisibility(View.GONE);
        }
        money_tv.setText(Html.fromHtml("￥" + CommomUtils.longMoney2Str2(amount)));
    }

    @OnClick(R.id.wx_check_layout)
    public void checkWx() {
        // Tapping WeChat when it is already selected does nothing, so this path cannot turn it
        // off. Turning it on deselects balance when the balance alone covers the amount.
        if (member == null || wxCheck.isSelected())
            return;
        wxCheck.setSelected(true);
        if (member.getTotalAmount() >= amount)
            balanceCheck.setSelected(false);
        setMoneyPay();
    }


    /**
     * Example with amount 5000, balance 3000 and both selected: the balance label shows 30.00 and
     * WeChat shows 20.00. If the balance covers the amount, the balance label shows the full
     * amount.
     */
    private void setMoneyPay() {
        if (balanceCheck.isSelected()) {
            if (member.getTotalAmount() >= amount)
                balanceAmount.setText("余额支付:￥" + CommomUtils.longMoney2Str2(amount));
            else
                balanceAmount.setText("余额支付:￥" + CommomUtils.longMoney2Str2(member.getTotalAmount()));
        } else
            balanceAmount.setText("余额支付:￥0.00");
        if (wxCheck.isSelected()) {
            if (member.getTotalAmount() < amount && balanceCheck.isSelected())
                wxAmount.setText("微信支付:￥" + CommomUtils.longMoney2Str2(amount - member.getTotalAmount()));
            else
                wxAmount.setText("微信支付:￥" + CommomUtils.longMoney2Str2(amount));
        } else
            wxAmount.setText("微信支付:￥0.00");
    }

    @OnClick(R.id.pay_bt)
    public void pay() {
        // Codes: 2 is combined, 1 is balance only, 3 is WeChat only. This local variable hides the
        // field of the same name, so the field is not changed.
        int payType = 0;
        if (balanceCheck.isSelected() && wxCheck.isSelected())
            payType = 2;//组合
        else if (balanceCheck.isSelected())
            payType = 1;//余额
        else if (wxCheck.isSelected())
            payType = 3;//微信
        else {
            ToastUtils.showToast("请选择支付方式!");
            return;
        }
        if (replenishmentFlag)
            mPresenter.replenishmentPay(orderId, payType);
        else
            mPresenter.orderPay(orderId, payType);
    }

    @OnClick(R.id.balance_check_layout)
    public void checkBalance() {
        if (member == null)
            return;
        // Tapping balance while it is the only method selected is ignored, so one method always
        // stays selected.
        if (balanceCheck.isSelected() && !wxCheck.isSelected())
            return;
        // When balance is switched on, WeChat is turned off if the balance covers the amount.
        // Otherwise WeChat is forced on and a toast tells the user the rest goes through WeChat.
        if (!balanceCheck.isSelected()) {
            if (member.getTotalAmount() >= amount)
                wxCheck.setSelected(false);
            else {
                wxCheck.setSelected(true);
                ToastUtils.showToast("余额不足以支付订单,剩余部分请使用微信支付!");
            }
        }
        // Flips the balance selection. For example, with both methods on, this tap turns balance
        // off and leaves WeChat on.
        balanceCheck.setSelected(balanceCheck.isSelected() ? false : true);
        setMoneyPay();
    }

    private Subscription subscription;//计算时间subscription

    private int countDownTime;  //倒计时时长,单位s

    private void initTime(String createTime) {
        // The deadline is 30 minutes after creation, compared with the current time in
        // milliseconds. For example, 605 seconds left sets `countDownTime` to 605.
        long time = CommomUtils.addMinutesToDate(30, createTime);
        long now = System.currentTimeMillis();
        if (now < time) {
            countDownTime = (int) ((time - now) / 1000);
            startClock();
        } else {
            ToastUtils.showToast("订单支付超时！请重新下单！");
            finish();
        }
    }

    private void initClock() {
        if (countDownTime != 0) {
            // The seconds are split into digits. 605 gives a minutes tens digit of 1, minutes
            // units of 0, seconds tens of 0 and seconds units of 5, which reads 10:05.
            secondTen.setText(String.valueOf(countDownTime % 60 / 10));
            secondSin.setText(String.valueOf(countDownTime % 10));
            minuteTen.setText(String.valueOf(countDownTime / 600));
            minuteSin.setText(String.valueOf((countDownTime / 60) % 10));
        }
    }


    private void startClock() {
        // The timer starts only for 1 to 3599 seconds. Any earlier subscription is cancelled
        // first, so only one timer ever counts down.
        if (countDownTime > 0 && countDownTime < 3600) {
            if (subscription != null)
                subscription.unsubscribe();
            // The interval fires at once, so the first tick already takes a second off: 605 is
            // first shown as 6:04 (604 seconds).
            subscription = Observable.interval(0, 1, TimeUnit.SECONDS).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Long tick) {
                    countDownTime--;
                    // At zero the countdown stops and the screen closes. `initClock` then skips
                    // its update because the count is 0.
                    if (countDownTime <= 0)
                        stopCountDown();
                    initClock();
                }
            });
        }
    }

    private void stopCountDown() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        ToastUtils.showToast("订单支付超时，请重新下单");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from reaching views after the activity is destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
