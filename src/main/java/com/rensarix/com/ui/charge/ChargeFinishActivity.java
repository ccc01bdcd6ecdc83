/*
 * Shows the outcome of an account recharge or an order payment and offers the next step. initData
 * reads a TradeOrderBean and a type flag from the intent: 0 for recharge, 1 for order payment.
 * When type is 1, it also reads the order fields needed to retry a payment. It then picks one of
 * three panels by order status: paying, arrived or failed. type also decides the title, the button
 * labels and where each button leads, whether that is recharging, placing an order, a payment
 * screen or the order details. Each of these actions finishes this screen.
 */
package com.rensarix.com.ui.charge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.ChargeFinishPresenter;
import com.rensarix.com.MVP.view.ChargeFinishView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.TradeOrderBean;
import com.rensarix.com.ui.clothes.SelectPriceActivity;
import com.rensarix.com.ui.pay.PayOrder2Activity;
import com.rensarix.com.ui.pay.PayOrderActivity;
import com.rensarix.com.ui.tab1.RechargeActivity;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.ToastUtils;

/**
 * 充值完成
 */

public class ChargeFinishActivity extends BaseActivity<ChargeFinishPresenter> implements ChargeFinishView {

    @Bind(R.id.success_layout)
    View successLayout;
    @Bind(R.id.paying_layout)
    View payingLayout;
    @Bind(R.id.fail_layout)
    View failLayout;
    @Bind(R.id.pay_type)
    TextView payTypeText;
    @Bind(R.id.money)
    TextView moneyText;
    @Bind(R.id.wx_pay_amount)
    TextView wxPayAmountText;
    @Bind(R.id.trade_order_time)
    TextView timeText;
    @Bind(R.id.title_tips)
    TextView titleTips;
    @Bind(R.id.go_on_btn)
    TextView goOnBtn;
    @Bind(R.id.give_up_btn)
    TextView giveUpBtn;
    @Bind(R.id.recharge_btn)
    TextView rechargeBtn;

    @Bind(R.id.pay_success_layout)
    View paySuccessLayout;
    @Bind(R.id.charge_success_layout)
    View chargeSuccessLayout;
    @Bind(R.id.pay_success_money)
    TextView paySucceessMoney;
    @Bind(R.id.pay_success_pingtai_money)
    TextView pingtaiPayMoney;
    @Bind(R.id.order_all_money)
    TextView allMoney;
    @Bind(R.id.pay_success_pay_type)
    TextView paySucceessType;
    @Bind(R.id.pay_success_amount)
    TextView paySucceessAmount;
    @Bind(R.id.pay_success_time)
    TextView paySucceessTime;

    private TradeOrderBean tradeOrderBean;
    /**
     * 0 means account recharge and any other value means order payment; only 1 also loads the
     * retry fields below.
     */
    private int type;

    /**
     * The fields from here to oldOrder are filled only when type is 1, and rePay passes them on to
     * the payment screen.
     */
    private long orderId; //订单ID
    private long memberCouponId;
    private long washMemberCouponId; //洗衣券ID
    private long amount; //订单金额
    private String innerNo;//内部流水号
    private int payType;//支付类型
    private String activityCode; //活动编码
    /**
     * 1 (sent by the older PayOrderActivity) makes rePay open PayOrderActivity; 0 (PayOrder2Activity
     * sends none) opens PayOrder2Activity.
     */
    private int oldOrder;

    @Override
    protected ChargeFinishPresenter createPresenter() {
        return new ChargeFinishPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.ac_charge_finish;
    }

    @Override
    protected void initData() {
        // Missing extras or a missing order closes the screen at once, so later code can rely on
        // tradeOrderBean being non-null.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        tradeOrderBean = getIntent().getParcelableExtra("TradeOrderBean");
        if (tradeOrderBean == null) {
            ToastUtils.showToast("没有订单内容!");
            finish();
            return;
        }
        // A missing type extra counts as 0, a recharge.
        type = getIntent().getIntExtra("type", 0);
        //如果是订单支付的话进行如下操作
        if (type == 1) {
            orderId = bundle.getLong("orderId", 0);
            memberCouponId = bundle.getLong("memberCouponId", 0);
            washMemberCouponId = bundle.getLong("washMemberCouponId", 0);
            amount = bundle.getLong("amount", 0);
            innerNo = bundle.getString("innerNo");
            payType = bundle.getInt("payType");
            activityCode = bundle.getString("activityCode");
            oldOrder = bundle.getInt("oldOrder", 0);
        }

        initTitle();
        // Status 1 shows the paying panel and 2 shows the arrived panel. Any other value,
        // including unknown ones, shows the failed panel.
        if (tradeOrderBean.getStatus() == 1) {
            //支付中
            payingLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
            successLayout.setVisibility(View.GONE);
        } else if (tradeOrderBean.getStatus() == 2) {
            //已到账
            successLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
            payingLayout.setVisibility(View.GONE);
            // In the arrived panel, a recharge fills the recharge section and the headline. Any
            // other type hides the headline and fills the payment section instead.
            if (type == 0) {
                paySuccessLayout.setVisibility(View.GONE);
                chargeSuccessLayout.setVisibility(View.VISIBLE);
                //赋值
                payTypeText.setText(CommomUtils.tradeOrderPayType(tradeOrderBean.getPayType()));
                wxPayAmountText.setText("￥" + CommomUtils.longMoney2Str2(tradeOrderBean.getWxPayMoney()));
                moneyText.setText("￥" + CommomUtils.longMoney2Str2(tradeOrderBean.getMoney()));
                timeText.setText(tradeOrderBean.getPayTime());
                titleTips.setText("恭喜您，" + CommomUtils.longMoney2Str(tradeOrderBean.getMoney()) + "元到账啦！");
            } else {
                titleTips.setVisibility(View.GONE);
                paySuccessLayout.setVisibility(View.VISIBLE);
                chargeSuccessLayout.setVisibility(View.GONE);
                // This first line is the part not covered by platform money. For money 1500 and
                // pingtai money 500, the value passed on is 1000, in the same long units as the
                // other amounts.
                paySucceessMoney.setText("￥" + CommomUtils.longMoney2Str2(tradeOrderBean.getMoney() - tradeOrderBean.getPingtaiPayMoney()));
                pingtaiPayMoney.setText("￥" + CommomUtils.longMoney2Str2(tradeOrderBean.getPingtaiPayMoney()));
                allMoney.setText("￥" + CommomUtils.longMoney2Str2(tradeOrderBean.getMoney()));
                paySucceessType.setText(CommomUtils.tradeOrderPayType(tradeOrderBean.getPayType()));
                paySucceessAmount.setText("￥" + CommomUtils.longMoney2Str2(tradeOrderBean.getAmount()));
                paySucceessTime.setText(tradeOrderBean.getPayTime());
            }

        } else {
            //失败
            successLayout.setVisibility(View.GONE);
            payingLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
        }
        initView();
    }


    @Override
    public void showError(String e) {
        ToastUtils.showToast(e);
    }

    /**
     * The labels follow the same type split as the title, so any value other than 0 gets the
     * order-payment wording.
     */
    private void initView() {
        if (type == 0) {
            goOnBtn.setText("继续充值");
            giveUpBtn.setText("放弃充值");
            rechargeBtn.setText("重新充值");
        } else {
            giveUpBtn.setText("以后再说");
            goOnBtn.setText("继续下单");
            rechargeBtn.setText("重新支付");
        }
    }

    /**
     * goOnPay leads to a new recharge for type 0 and to price selection otherwise.
     */
    @OnClick(R.id.go_on_btn)
    public void goOnPay() {
        if (type == 0) {
            startActivity(new Intent(this, RechargeActivity.class));
        } else {
            startActivity(new Intent(this, SelectPriceActivity.class));
        }

        finish();
    }

    @OnClick(R.id.service_tel)
    public void serviceTel() {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call and needs
        // no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-0000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.back)
    public void backBtn() {
        onBackPressed();
    }

    @OnClick(R.id.recharge_btn)
    public void rePay() {
        // For type 0, a retry goes straight to recharging. Otherwise it needs innerNo: when there
        // is none, as for any type other than 1, nothing is opened and the screen just closes.
        if (type == 0) {
            startActivity(new Intent(this, RechargeActivity.class));
        } else {
            if(!TextUtils.isEmpty(innerNo)){
                // The bundle repeats the keys read in initData, except oldOrder, which only
                // chooses the target screen.
                Bundle bundle = new Bundle();
                bundle.putLong("orderId", orderId);
                bundle.putLong("memberCouponId", memberCouponId);
                bundle.putLong("washMemberCouponId", washMemberCouponId);
                bundle.putLong("amount", amount);
                bundle.putInt("payType", payType);
                bundle.putString("innerNo", innerNo);
                bundle.putString("activityCode", activityCode);
                if(oldOrder != 0){
                    startActivity(new Intent(this, PayOrderActivity.class).putExtras(bundle));

                }else{
                    startActivity(new Intent(this, PayOrder2Activity.class).putExtras(bundle));

                }
            }
        }
        finish();
    }

    @OnClick(R.id.give_up_btn)
    public void giveUp() {
        finish();
    }

    @OnClick(R.id.look_up_trade_order)
    public void lookUp() {
        // The order travels under the same TradeOrderBean key that ChargeDetailActivity reads.
        Intent intent = new Intent(this, ChargeDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("TradeOrderBean", tradeOrderBean);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void initTitle() {
        if (type == 0) {
            getTopbar().setTitle("账户充值");
        } else {
            getTopbar().setTitle("订单支付");
        }
        getTopbar().setLeftImage(R.mipmap.ic_left);
        getTopbar().setLeftImageVisibility(View.VISIBLE);
        // The titlebar's left image closes this screen directly, while the back view goes through
        // onBackPressed.
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
