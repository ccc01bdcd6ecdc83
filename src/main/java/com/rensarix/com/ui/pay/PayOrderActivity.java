/*
 * Screen that pays an existing order with account balance, WeChat Pay, or both. initData reads the
 * order from the intent extras, hides options that cannot apply, and asks the presenter for member
 * info. showMember stores the member, which enables the two option toggles. checkBalance and
 * checkWx keep the two selected icons consistent and call setMoneyPay to show how the amount
 * splits. pay maps the selection to a pay type code for the presenter. Through PayOrderView the
 * presenter later calls pay(PayBean) to start WXPayUtils, or tradeOrderFinish to move on to
 * ChargeFinishActivity.
 */
package com.rensarix.com.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.util.WXPayUtils;

public class PayOrderActivity extends BaseActivity<PayOrderPresenter> implements PayOrderView {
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
    @Bind(R.id.wx_check)
    ImageView wxCheck;
    @Bind(R.id.balance_check)
    ImageView balanceCheck;

    private String innerNo;
    private String activityCode;
    private long amount;
    private long orderId;
    private Member member;
    /**
     * A null coupon id means no coupon. A 0 in the extras is turned into null here, and
     * tradeOrderFinish turns it back into 0.
     */
    private Long memberCouponId;
    private Long washMemberCouponId;
    /**
     * This holds the payType received in the extras and passed on to the next screen. pay()
     * computes its own local code and does not read this field.
     */
    private int payType;

    @Override
    protected PayOrderPresenter createPresenter() {
        return new PayOrderPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void initData() {
        initTitle();
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            ToastUtils.showToast("传值出现异常 请重新进入页面!");
        else {
            // An orderId of 0 (missing) aborts setup after the toast, so member info is never
            // requested and both toggles stay inert.
            orderId = bundle.getLong("orderId", 0);
            if (orderId == 0) {
                ToastUtils.showToast("传值出现异常 请重新进入页面!");
                return;
            }
            memberCouponId = bundle.getLong("memberCouponId", 0);
            washMemberCouponId = bundle.getLong("washMemberCouponId", 0);
            if (memberCouponId == 0) memberCouponId = null;
            if (washMemberCouponId == 0) washMemberCouponId = null;
            innerNo = bundle.getString("innerNo");
            amount = bundle.getLong("amount", 0);
            activityCode = bundle.getString("activityCode");
            payType = bundle.getInt("payType");
            // When the incoming payType is 1, the balance row is hidden and its icon deselected,
            // so only WeChat can be chosen.
            if (payType == 1) { // 隐藏余额部分
                balanceLayout.setVisibility(View.GONE);
                balanceCheck.setSelected(false);
            }
            // A zero amount hides the WeChat row. pay() then always sends type 1 without checking
            // the toggles.
            if (amount == 0) { // 使用余额部分全额支付
                wxCheck.setSelected(false);
                wxLayout.setVisibility(View.GONE);
            }
            // The reply comes back through showMember, which sets member. Until then checkWx and
            // checkBalance return early.
            mPresenter.memberInfo(mContext);
            innerNoText.setText("订单编号:" + innerNo);
            money_tv.setText(Html.fromHtml("<font>¥<big><big>" + CommomUtils.longMoney2Str2(amount) + "</big></big></font>"));
        }
    }

    private void initTitle() {
        getTopbar().setTitle("支付订单");
        getTopbar().setLeftImage(R.mipmap.icon_white_back);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showOrder(OrderBean bean) {
    }

    /**
     * From here on the toggles are live, and every balance comparison uses
     * member.getTotalAmount().
     */
    @Override
    public void showMember(Member member) {
        this.member = member;
        memberAmountTips.setText("账号余额￥" + CommomUtils.longMoney2Str2(member.getTotalAmount()));
    }

    @Override
    public void pay(PayBean model) {
        WXPayUtils.pay(mContext,model);
    }

    /**
     * Forwards the order context to ChargeFinishActivity, with null coupon ids written back as 0,
     * type 1 and oldOrder 1. It then closes this screen so Back does not return to a paid order.
     */
    @Override
    public void tradeOrderFinish(TradeOrderBean tradeOrderBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("TradeOrderBean", tradeOrderBean);
        bundle.putLong("orderId", orderId);
        bundle.putLong("memberCouponId", memberCouponId != null ? memberCouponId : 0);
        bundle.putLong("washMemberCouponId", washMemberCouponId != null ? washMemberCouponId : 0);
        bundle.putLong("amount", amount);
        bundle.putString("innerNo", innerNo);
        bundle.putString("activityCode", activityCode);
        bundle.putInt("payType", payType);
        bundle.putInt("type", 1);
        bundle.putInt("oldOrder", 1);
        startActivity(new Intent(PayOrderActivity.this, ChargeFinishActivity.class).putExtras(bundle));
        finish();
    }

    /**
     * Tapping WeChat only ever selects it, never deselects it. If the balance alone covers the
     * amount, balance is turned off so the order is not paid twice.
     */
    @OnClick(R.id.wx_check_layout)
    public void checkWx() {
        if (member == null) return;
        if (!wxCheck.isSelected()) {
            wxCheck.setSelected(true);
            if (member.getTotalAmount() >= amount) {
                balanceCheck.setSelected(false);
            }
            setMoneyPay();
        }
    }

    /**
     * Shows the split for the current selection. Example: amount 5000, balance 3000, both selected
     * gives balance 3000 and WeChat 5000 − 3000 = 2000. With only WeChat selected, WeChat shows
     * the full 5000 and balance shows 0.00.
     */
    private void setMoneyPay() {
        if (balanceCheck.isSelected()) {
            if (member.getTotalAmount() >= amount) {
                balanceAmount.setText("余额支付:￥" + CommomUtils.longMoney2Str2(amount));
            } else {
                balanceAmount.setText("余额支付:￥" + CommomUtils.longMoney2Str2(member.getTotalAmount()));
            }
        }else {
            balanceAmount.setText("余额支付:￥0.00");
        }
        if (wxCheck.isSelected()) {
            if (member.getTotalAmount() >= amount || !balanceCheck.isSelected()) {
                wxAmount.setText("微信支付:￥" + CommomUtils.longMoney2Str2(amount));
            } else {
                wxAmount.setText("微信支付:￥" + CommomUtils.longMoney2Str2((amount - member.getTotalAmount())));
            }
        } else {
            wxAmount.setText("微信支付:￥0.00");
        }
    }

    @OnClick(R.id.pay_bt)
    public void pay() {
        // This local shadows the payType field. Codes: 1 balance, 2 balance plus WeChat, 3 WeChat
        // only.
        int payType;
        if (amount == 0) payType = 1;
        else if (balanceCheck.isSelected() && wxCheck.isSelected()) {
            payType = 2; // 支付类型 1 余额支付 2 组合支付 3 第三方支付
        } else if (balanceCheck.isSelected()) {
            payType = 1;
        } else if (wxCheck.isSelected()) {
            payType = 3;
        } else {
            ToastUtils.showToast("请选择支付方式!");
            return;
        }
        mPresenter.orderPay(orderId,payType,memberCouponId,washMemberCouponId);
    }

    @OnClick(R.id.balance_check_layout)
    public void checkBalance() {
        if (member == null) return;
        // When balance is the only selection, the tap is ignored, so at least one method stays
        // selected.
        if (balanceCheck.isSelected() && ! wxCheck.isSelected()) {
            return;
        }
        // When turning balance on: if it covers the amount (say balance 8000, amount 5000), WeChat
        // is cleared. Otherwise WeChat is forced on to pay the remainder, and a toast explains
        // why.
        if (balanceCheck.isSelected() == false) {
            if (member.getTotalAmount() >= amount) {
                wxCheck.setSelected(false);
            } else {
                wxCheck.setSelected(true);
                ToastUtils.showToast("余额不足以支付订单,剩余部分请使用微信支付!");
            }
        }
        balanceCheck.setSelected(!balanceCheck.isSelected());
        setMoneyPay();
    }

}
