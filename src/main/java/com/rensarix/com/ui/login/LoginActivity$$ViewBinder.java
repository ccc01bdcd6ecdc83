/*
 * Connects a LoginActivity instance to its inflated layout. bind looks up each view by resource
 * ID, casts it into the matching target field, and attaches click listeners that call the
 * activity's handlers. unbind clears the same five view fields so the activity no longer holds
 * them. bind must run after the layout is set and before any handler reads a field.
 */
package com.rensarix.com.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class LoginActivity$$ViewBinder<T extends com.rensarix.com.ui.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that includes the description string when the ID is
    // missing from the layout, so a missing view fails at bind time instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneEdit'");
    target.phoneEdit = finder.castView(view, R.id.phone, "field 'phoneEdit'");
    view = finder.findRequiredView(source, R.id.i_code, "field 'iCodeEdit'");
    target.iCodeEdit = finder.castView(view, R.id.i_code, "field 'iCodeEdit'");
    // This view is both a field and a click target, so the one lookup result is stored and also
    // given the listener.
    view = finder.findRequiredView(source, R.id.i_code_btn, "field 'iCodeBtn' and method 'sendIcode'");
    target.iCodeBtn = finder.castView(view, R.id.i_code_btn, "field 'iCodeBtn'");
    // The debouncing listener drops a repeated click that arrives before the earlier one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendIcode();
      }
    });
    view = finder.findRequiredView(source, R.id.num_code_img, "field 'img' and method 'changeImg'");
    target.img = finder.castView(view, R.id.num_code_img, "field 'img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeImg();
      }
    });
    view = finder.findRequiredView(source, R.id.num_code, "field 'numCodeEdit'");
    target.numCodeEdit = finder.castView(view, R.id.num_code, "field 'numCodeEdit'");
    // The back, login and WeChat views are click targets only, so no field is assigned and unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back_icon, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.login, "method 'goToLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.weixin_login, "method 'weixinLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixinLogin();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the listeners set in bind stay on the views.
    target.phoneEdit = null;
    target.iCodeEdit = null;
    target.iCodeBtn = null;
    target.img = null;
    target.numCodeEdit = null;
  }
}
