/*
 * Binds CooperateShopConfirmActivity's text, edit and layout fields to views in its layout, and
 * forwards the title bar's back image and the confirm button to back and confirm. Each lookup
 * fails if the id is missing from the inflated layout, and each cast fails if the view is of
 * another type. unbind clears the fields but not the two click targets, which have no fields.
 */
package com.rensarix.com.ui.orders;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class CooperateShopConfirmActivity$$ViewBinder<T extends CooperateShopConfirmActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.cooperate_shop_confirm_name, "field 'nameText'");
        target.nameText = (TextView) finder.castView(view, R.id.cooperate_shop_confirm_name, "field 'nameText'");
        view = (View) finder.findRequiredView(source, R.id.cooperate_shop_confirm_address, "field 'addressText'");
        target.addressText = (TextView) finder.castView(view, R.id.cooperate_shop_confirm_address, "field 'addressText'");
        view = (View) finder.findRequiredView(source, R.id.cooperate_shop_confirm_phone, "field 'phoneText'");
        target.phoneText = (TextView) finder.castView(view, R.id.cooperate_shop_confirm_phone, "field 'phoneText'");
        view = (View) finder.findRequiredView(source, R.id.cooperate_shop_confirm_user_name, "field 'userNameEdit'");
        target.userNameEdit = (EditText) finder.castView(view, R.id.cooperate_shop_confirm_user_name, "field 'userNameEdit'");
        view = (View) finder.findRequiredView(source, R.id.cooperate_shop_confirm_user_phone, "field 'userPhoneEdit'");
        target.userPhoneEdit = (EditText) finder.castView(view, R.id.cooperate_shop_confirm_user_phone, "field 'userPhoneEdit'");
        // The two layouts stay plain Views, so they are assigned straight from the lookup without
        // a cast.
        target.placeLayout = (View) finder.findRequiredView(source, R.id.place_layout, "field 'placeLayout'");
        target.successLayout = (View) finder.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
        // This id is the title bar's left image, and it must be inside the layout the binder
        // searches or binding fails.
        view = (View) finder.findRequiredView(source, R.id.titlebar_leftimage, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.cooperate_shop_confirm_btn, "method 'confirm'");
        // Debounced like the back listener, so a quick double tap calls confirm once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.nameText = null;
        target.addressText = null;
        target.phoneText = null;
        target.userNameEdit = null;
        target.userPhoneEdit = null;
        target.placeLayout = null;
        target.successLayout = null;
    }

}
