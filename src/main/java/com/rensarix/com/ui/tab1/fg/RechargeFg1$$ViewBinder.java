/*
 * Wires a RechargeFg1's views to its fields and click handlers, and clears those fields again.
 * bind looks up each view by id in source and casts it into the matching target field. It gives
 * the check box, pay button, membership entry and agreement link each a debounced click listener
 * that calls the matching fragment method. unbind nulls the four stored view fields, so bind must
 * run before the fragment reads any of them.
 */
package com.rensarix.com.ui.tab1.fg;

import android.view.View;

import butterknife.ButterKnife;

import com.rensarix.com.R;

public class RechargeFg1$$ViewBinder<T extends com.rensarix.com.ui.tab1.fg.RechargeFg1>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup carries a description of what the view is bound to, which ButterKnife uses
        // in the error it raises when the id is missing from source, so a mismatched layout fails
        // here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.recharge_check_box, "field 'checkBox' and method 'checkChange'");
        target.checkBox = finder.castView(view, R.id.recharge_check_box, "field 'checkBox'");
        // The check box is both stored and given a listener; the debouncing listener drops
        // repeated clicks that arrive before the previous one has been handled.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.checkChange();
            }
        });
        view = finder.findRequiredView(source, R.id.text_actual_account, "field 'actualAccountText'");
        target.actualAccountText = finder.castView(view, R.id.text_actual_account, "field 'actualAccountText'");
        view = finder.findRequiredView(source, R.id.recharge_now_btn, "field 'payBtn' and method 'charge'");
        target.payBtn = finder.castView(view, R.id.recharge_now_btn, "field 'payBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.charge(p0);
            }
        });
        // Only a listener is attached for this view and the agreement link, since the fragment
        // keeps no field for them.
        view = finder.findRequiredView(source, R.id.charge_vip, "method 'chargeVip'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.chargeVip();
            }
        });
        view = finder.findRequiredView(source, R.id.recharge_user_agreement, "method 'userAgreement'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.userAgreement(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four bound fields are cleared; listeners stay on the views themselves.
        target.recyclerView = null;
        target.checkBox = null;
        target.actualAccountText = null;
        target.payBtn = null;
    }
}
