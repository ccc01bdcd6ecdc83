/*
 * Butter Knife binder for `PayOrder2Activity`. `bind` finds each required view by id in `source`,
 * casts it where the target field has a specific widget type, and assigns it to the activity. It
 * also attaches click listeners that call the activity's `checkBalance`, `checkWx` and `pay`
 * methods. `unbind` clears the same fields. `bind` must run before the activity touches any of
 * these fields.
 */
package com.rensarix.com.ui.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class PayOrder2Activity$$ViewBinder<T extends PayOrder2Activity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // `findRequiredView` fails with an error naming the quoted field if the layout has no view
        // with this id. That makes a missing id show up when binding, not later as a null field.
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
        view = finder.findRequiredView(source, R.id.balance_check_layout, "field 'balanceLayout' and method 'checkBalance'");
        // `balanceLayout` is a plain `View`, so it is assigned without a cast. The same view also
        // gets the click handler below.
        target.balanceLayout = view;
        // `DebouncingOnClickListener` drops repeated fast taps, so one tap on the balance row runs
        // `checkBalance` only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkBalance();
            }
        });
        view = finder.findRequiredView(source, R.id.wx_check_layout, "field 'wxLayout' and method 'checkWx'");
        target.wxLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkWx();
            }
        });
        view = finder.findRequiredView(source, R.id.minute_sin, "field 'minuteSin'");
        target.minuteSin = finder.castView(view, R.id.minute_sin, "field 'minuteSin'");
        view = finder.findRequiredView(source, R.id.minute_ten, "field 'minuteTen'");
        target.minuteTen = finder.castView(view, R.id.minute_ten, "field 'minuteTen'");
        view = finder.findRequiredView(source, R.id.second_sin, "field 'secondSin'");
        target.secondSin = finder.castView(view, R.id.second_sin, "field 'secondSin'");
        view = finder.findRequiredView(source, R.id.second_ten, "field 'secondTen'");
        target.secondTen = finder.castView(view, R.id.second_ten, "field 'secondTen'");
        view = finder.findRequiredView(source, R.id.time_layout, "field 'timeLayout'");
        // `timeLayout` and `timeTitle` are plain `View`s, used only to hide the countdown area, so
        // they need no cast.
        target.timeLayout = view;
        view = finder.findRequiredView(source, R.id.time_title, "field 'timeTitle'");
        target.timeTitle = view;
        view = finder.findRequiredView(source, R.id.wx_check, "field 'wxCheck'");
        target.wxCheck = finder.castView(view, R.id.wx_check, "field 'wxCheck'");
        view = finder.findRequiredView(source, R.id.balance_check, "field 'balanceCheck'");
        target.balanceCheck = finder.castView(view, R.id.balance_check, "field 'balanceCheck'");
        // The pay button has no field, only a click listener. That is why `unbind` has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.pay_bt, "method 'pay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are set to null. Listeners already attached to the views stay in place.
        target.money_tv = null;
        target.balanceAmount = null;
        target.wxAmount = null;
        target.memberAmountTips = null;
        target.innerNoText = null;
        target.balanceLayout = null;
        target.wxLayout = null;
        target.minuteSin = null;
        target.minuteTen = null;
        target.secondSin = null;
        target.secondTen = null;
        target.timeLayout = null;
        target.timeTitle = null;
        target.wxCheck = null;
        target.balanceCheck = null;
    }
}
