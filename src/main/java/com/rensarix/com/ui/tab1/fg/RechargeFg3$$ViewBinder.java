/*
 * Connects RechargeFg3's views to its fields and click handlers. bind looks up each required view
 * by id, casts the password field and check box into the target, and attaches debounced click
 * listeners that forward to checkChange, charge and userAgreement; unbind clears only the two view
 * fields.
 */
package com.rensarix.com.ui.tab1.fg;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class RechargeFg3$$ViewBinder<T extends RechargeFg3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so every id listed here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.edit_password, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_password, "field 'editText'");
    view = finder.findRequiredView(source, R.id.recharge_check_box, "field 'checkBox' and method 'checkChange'");
    target.checkBox = finder.castView(view, R.id.recharge_check_box, "field 'checkBox'");
    // DebouncingOnClickListener drops a click that follows another one too closely, so a quick
    // double tap on the check box does not toggle it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkChange();
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_now_btn, "method 'charge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.charge(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_user_agreement, "method 'userAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgreement(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay attached to the views; only the field references are released here.
    target.editText = null;
    target.checkBox = null;
  }
}
