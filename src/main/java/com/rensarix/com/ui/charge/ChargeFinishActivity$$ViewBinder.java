/*
 * Binds ChargeFinishActivity's fields to the views of its layout, routes clicks on six views to
 * its handlers, and clears the fields on unbind. Every lookup uses findRequiredView, so any id
 * missing from the layout fails at bind time, with the quoted field or method name in the error.
 * Text views are cast with castView, while the status and section layouts are kept as plain View.
 * Three buttons get both a field and a click handler, and three other views carry only a handler.
 * Each handler is wrapped in a debouncing listener that drops taps following the previous one too
 * closely.
 */
package com.rensarix.com.ui.charge;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class ChargeFinishActivity$$ViewBinder<T extends ChargeFinishActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Fields are set in the order the views are looked up. A failed lookup throws partway, leaving
   * the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.successLayout = view;
    view = finder.findRequiredView(source, R.id.paying_layout, "field 'payingLayout'");
    target.payingLayout = view;
    view = finder.findRequiredView(source, R.id.fail_layout, "field 'failLayout'");
    target.failLayout = view;
    view = finder.findRequiredView(source, R.id.pay_type, "field 'payTypeText'");
    target.payTypeText = finder.castView(view, R.id.pay_type, "field 'payTypeText'");
    view = finder.findRequiredView(source, R.id.money, "field 'moneyText'");
    target.moneyText = finder.castView(view, R.id.money, "field 'moneyText'");
    view = finder.findRequiredView(source, R.id.wx_pay_amount, "field 'wxPayAmountText'");
    target.wxPayAmountText = finder.castView(view, R.id.wx_pay_amount, "field 'wxPayAmountText'");
    view = finder.findRequiredView(source, R.id.trade_order_time, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.trade_order_time, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.title_tips, "field 'titleTips'");
    target.titleTips = finder.castView(view, R.id.title_tips, "field 'titleTips'");
    // A single lookup serves both the goOnBtn field and its click handler. The same view therefore
    // shows the text the activity sets and calls goOnPay when tapped.
    view = finder.findRequiredView(source, R.id.go_on_btn, "field 'goOnBtn' and method 'goOnPay'");
    target.goOnBtn = finder.castView(view, R.id.go_on_btn, "field 'goOnBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goOnPay();
      }
    });
    // giveUpBtn and rechargeBtn follow the same pattern: one view, one field, and one handler that
    // takes no arguments.
    view = finder.findRequiredView(source, R.id.give_up_btn, "field 'giveUpBtn' and method 'giveUp'");
    target.giveUpBtn = finder.castView(view, R.id.give_up_btn, "field 'giveUpBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.giveUp();
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'rePay'");
    target.rechargeBtn = finder.castView(view, R.id.recharge_btn, "field 'rechargeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.rePay();
      }
    });
    // The order-payment success section and the recharge success section are both bound. The
    // activity shows one and hides the other according to its type.
    view = finder.findRequiredView(source, R.id.pay_success_layout, "field 'paySuccessLayout'");
    target.paySuccessLayout = view;
    view = finder.findRequiredView(source, R.id.charge_success_layout, "field 'chargeSuccessLayout'");
    target.chargeSuccessLayout = view;
    view = finder.findRequiredView(source, R.id.pay_success_money, "field 'paySucceessMoney'");
    target.paySucceessMoney = finder.castView(view, R.id.pay_success_money, "field 'paySucceessMoney'");
    view = finder.findRequiredView(source, R.id.pay_success_pingtai_money, "field 'pingtaiPayMoney'");
    target.pingtaiPayMoney = finder.castView(view, R.id.pay_success_pingtai_money, "field 'pingtaiPayMoney'");
    view = finder.findRequiredView(source, R.id.order_all_money, "field 'allMoney'");
    target.allMoney = finder.castView(view, R.id.order_all_money, "field 'allMoney'");
    view = finder.findRequiredView(source, R.id.pay_success_pay_type, "field 'paySucceessType'");
    target.paySucceessType = finder.castView(view, R.id.pay_success_pay_type, "field 'paySucceessType'");
    view = finder.findRequiredView(source, R.id.pay_success_amount, "field 'paySucceessAmount'");
    target.paySucceessAmount = finder.castView(view, R.id.pay_success_amount, "field 'paySucceessAmount'");
    view = finder.findRequiredView(source, R.id.pay_success_time, "field 'paySucceessTime'");
    target.paySucceessTime = finder.castView(view, R.id.pay_success_time, "field 'paySucceessTime'");
    // These three views have no field, so the activity can react to their clicks but cannot change
    // their text or visibility.
    view = finder.findRequiredView(source, R.id.service_tel, "method 'serviceTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.serviceTel();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'backBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.backBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.look_up_trade_order, "method 'lookUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.lookUp();
      }
    });
  }

  /**
   * All nineteen fields are nulled, but the six click listeners remain attached to their views.
   */
  @Override public void unbind(T target) {
    target.successLayout = null;
    target.payingLayout = null;
    target.failLayout = null;
    target.payTypeText = null;
    target.moneyText = null;
    target.wxPayAmountText = null;
    target.timeText = null;
    target.titleTips = null;
    target.goOnBtn = null;
    target.giveUpBtn = null;
    target.rechargeBtn = null;
    target.paySuccessLayout = null;
    target.chargeSuccessLayout = null;
    target.paySucceessMoney = null;
    target.pingtaiPayMoney = null;
    target.allMoney = null;
    target.paySucceessType = null;
    target.paySucceessAmount = null;
    target.paySucceessTime = null;
  }
}
