/*
 * Connects PayOrderActivity's fields and click handlers to the inflated layout. bind looks up each
 * view by id in source through the Finder, casts it where a typed field needs it, and stores it on
 * the target. The two option rows and the pay button get debouncing click listeners that call
 * checkBalance, checkWx and pay. unbind then clears the stored fields.
 */
package com.rensarix.com.ui.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class PayOrderActivity$$ViewBinder<T extends PayOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so ButterKnife fails bind when an id is missing from the layout. The
   * quoted text only names the field or method in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money_tv, "field 'money_tv'");
    target.money_tv = finder.castView(view, R.id.money_tv, "field 'money_tv'");
    view = finder.findRequiredView(source, R.id.balance_amount, "field 'balanceAmount'");
    target.balanceAmount = finder.castView(view, R.id.balance_amount, "field 'balanceAmount'");
    view = finder.findRequiredView(source, R.id.wx_amount, "field 'wxAmount'");
    target.wxAmount = finder.castView(view, R.id.wx_amount, "field 'wxAmount'");
    view = finder.findRequiredView(source, R.id.member_amount_tips, "field 'memberAmountTips'");
    target.memberAmountTips = finder.castView(view, R.id.member_amount_tips, "field 'memberAmountTips'");
    view = finder.findRequiredView(source, R.id.inner_No, "field 'innerNoText'");
    target.innerNoText = finder.castView(view, R.id.inner_No, "field 'innerNoText'");
    // The layout is kept as a plain View, so no cast is needed. The same view also carries the
    // listener, and DebouncingOnClickListener drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.balance_check_layout, "field 'balanceLayout' and method 'checkBalance'");
    target.balanceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkBalance();
      }
    });
    view = finder.findRequiredView(source, R.id.wx_check_layout, "field 'wxLayout' and method 'checkWx'");
    target.wxLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkWx();
      }
    });
    view = finder.findRequiredView(source, R.id.wx_check, "field 'wxCheck'");
    target.wxCheck = finder.castView(view, R.id.wx_check, "field 'wxCheck'");
    view = finder.findRequiredView(source, R.id.balance_check, "field 'balanceCheck'");
    target.balanceCheck = finder.castView(view, R.id.balance_check, "field 'balanceCheck'");
    // The pay button only gets a click listener, with no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.pay_bt, "method 'pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pay();
      }
    });
  }

  /**
   * Only the view fields are nulled here. Listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.money_tv = null;
    target.balanceAmount = null;
    target.wxAmount = null;
    target.memberAmountTips = null;
    target.innerNoText = null;
    target.balanceLayout = null;
    target.wxLayout = null;
    target.wxCheck = null;
    target.balanceCheck = null;
  }
}
