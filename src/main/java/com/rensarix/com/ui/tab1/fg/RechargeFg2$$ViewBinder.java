/*
 * Connects a RechargeFg2 to its card-password field, agreement check box, pay button and agreement
 * link. bind finds each view by id in source and stores the edit text and check box in the target.
 * It gives the check box, pay button and link debounced click listeners that call checkChange,
 * charge and userAgreement. unbind nulls the two stored fields.
 */
package com.rensarix.com.ui.tab1.fg;

import android.view.View;

import butterknife.ButterKnife;

import com.rensarix.com.R;

public class RechargeFg2$$ViewBinder<T extends com.rensarix.com.ui.tab1.fg.RechargeFg2>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_password, "field 'editText'");
        target.editText = finder.castView(view, R.id.edit_password, "field 'editText'");
        view = finder.findRequiredView(source, R.id.recharge_check_box, "field 'checkBox' and method 'checkChange'");
        target.checkBox = finder.castView(view, R.id.recharge_check_box, "field 'checkBox'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.checkChange();
            }
        });
        // The pay button gets no field, so the fragment holds no reference to it; the clicked view
        // is simply passed to charge.
        view = finder.findRequiredView(source, R.id.recharge_now_btn, "method 'charge'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.charge(p0);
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
        // Only the two stored fields are cleared; the listeners stay on their views.
        target.editText = null;
        target.checkBox = null;
    }
}
