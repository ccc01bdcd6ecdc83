/*
 * Connects BindPhoneActivity's annotated fields and click handlers to the inflated layout. bind
 * looks up each required view by ID in the source and casts it to the field's declared type where
 * needed. It also attaches click listeners that call back into the activity. unbind clears the
 * same fields afterwards. The activity's handlers read these fields directly, so they only work
 * once bind has run.
 */
package com.rensarix.com.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the quoted field or method if the ID is absent, so
   * every view listed here must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneEdit'");
    target.phoneEdit = finder.castView(view, R.id.phone, "field 'phoneEdit'");
    view = finder.findRequiredView(source, R.id.i_code, "field 'iCodeEdit'");
    target.iCodeEdit = finder.castView(view, R.id.i_code, "field 'iCodeEdit'");
    view = finder.findRequiredView(source, R.id.num_code, "field 'numCodeEdit'");
    target.numCodeEdit = finder.castView(view, R.id.num_code, "field 'numCodeEdit'");
    view = finder.findRequiredView(source, R.id.i_code_btn, "field 'iCodeBtn' and method 'sendIcode'");
    target.iCodeBtn = finder.castView(view, R.id.i_code_btn, "field 'iCodeBtn'");
    // A debouncing listener ignores a tap that arrives while a previous tap is still being
    // dispatched, so one press cannot fire sendIcode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendIcode();
      }
    });
    view = finder.findRequiredView(source, R.id.bind, "field 'bindBtn' and method 'bindPhoneAdvance'");
    target.bindBtn = finder.castView(view, R.id.bind, "field 'bindBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bindPhoneAdvance();
      }
    });
    view = finder.findRequiredView(source, R.id.num_code_img, "field 'img' and method 'changeImg'");
    target.img = finder.castView(view, R.id.num_code_img, "field 'img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeImg();
      }
    });
    view = finder.findRequiredView(source, R.id.bind_check_box, "field 'bindBox' and method 'bindBox'");
    target.bindBox = finder.castView(view, R.id.bind_check_box, "field 'bindBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view itself is handed over so the handler can flip its own selected state.
        target.bindBox(p0);
      }
    });
    // These layout containers are declared as plain View fields, so they are stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.bind_user_agreement_layout, "field 'agreementLayout'");
    target.agreementLayout = view;
    view = finder.findRequiredView(source, R.id.auth_phone_layout, "field 'authLayout'");
    target.authLayout = view;
    view = finder.findRequiredView(source, R.id.edit_phone_layout, "field 'editPhoneLayout'");
    target.editPhoneLayout = view;
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.tips2, "field 'tips2'");
    target.tips2 = finder.castView(view, R.id.tips2, "field 'tips2'");
    view = finder.findRequiredView(source, R.id.text_phone_name, "field 'textPhoneName'");
    target.textPhoneName = finder.castView(view, R.id.text_phone_name, "field 'textPhoneName'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.user_phone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.user_service, "field 'userService' and method 'servicePhone'");
    target.userService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.servicePhone(p0);
      }
    });
    // Only a click handler is bound for this ID; no field keeps a reference to this view.
    view = finder.findRequiredView(source, R.id.bind_user_agreement, "method 'binBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.binBtn();
      }
    });
  }

  /**
   * Drops every field reference set in bind so the activity no longer holds its views; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.phoneEdit = null;
    target.iCodeEdit = null;
    target.numCodeEdit = null;
    target.iCodeBtn = null;
    target.bindBtn = null;
    target.img = null;
    target.bindBox = null;
    target.agreementLayout = null;
    target.authLayout = null;
    target.editPhoneLayout = null;
    target.tips = null;
    target.tips2 = null;
    target.textPhoneName = null;
    target.userPhone = null;
    target.userService = null;
  }
}
