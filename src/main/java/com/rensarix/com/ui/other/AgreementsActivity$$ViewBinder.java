/*
 * Attaches debounced click listeners to the privacy, pay-standard and registration buttons of an
 * AgreementsActivity, each calling its matching target method. No fields are bound, so unbind has
 * nothing to clear.
 */
package com.rensarix.com.ui.other;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class AgreementsActivity$$ViewBinder<T extends AgreementsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.privacy, "method 'privacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy();
      }
    });
    view = finder.findRequiredView(source, R.id.pay_btn, "method 'payStandard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payStandard();
      }
    });
    // register_btn is routed to the method binBtn. The name in the description string must match
    // that method.
    view = finder.findRequiredView(source, R.id.register_btn, "method 'binBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.binBtn();
      }
    });
  }

  /**
   * Left empty because bind stores no view references on the target.
   */
  @Override
  public void unbind(T target) {
  }
}
