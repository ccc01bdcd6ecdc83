/*
 * Connects a RegisterActivity to its layout. bind finds each view by resource ID and stores the
 * phone, code, both password views and the code button in the target's fields. It also routes
 * clicks on the code button and the commit view to sendIcode and commit. unbind clears those five
 * fields, and the listeners stay on the views.
 */
package com.rensarix.com.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class RegisterActivity$$ViewBinder<T extends com.rensarix.com.ui.login.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with the given description if the ID is absent, so an incomplete layout
    // fails at bind time.
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneEdit'");
    target.phoneEdit = finder.castView(view, R.id.phone, "field 'phoneEdit'");
    view = finder.findRequiredView(source, R.id.i_code, "field 'iCodeEdit'");
    target.iCodeEdit = finder.castView(view, R.id.i_code, "field 'iCodeEdit'");
    view = finder.findRequiredView(source, R.id.reset_pass1, "field 'pass1'");
    target.pass1 = finder.castView(view, R.id.reset_pass1, "field 'pass1'");
    view = finder.findRequiredView(source, R.id.reset_pass2, "field 'pass2'");
    target.pass2 = finder.castView(view, R.id.reset_pass2, "field 'pass2'");
    view = finder.findRequiredView(source, R.id.i_code_btn, "field 'iCodeBtn' and method 'sendIcode'");
    target.iCodeBtn = finder.castView(view, R.id.i_code_btn, "field 'iCodeBtn'");
    // Debouncing drops a repeated click that arrives before the earlier one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendIcode();
      }
    });
    // The commit view is only a click target, so no field is stored for it and unbind skips it.
    view = finder.findRequiredView(source, R.id.commit, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.phoneEdit = null;
    target.iCodeEdit = null;
    target.pass1 = null;
    target.pass2 = null;
    target.iCodeBtn = null;
  }
}
