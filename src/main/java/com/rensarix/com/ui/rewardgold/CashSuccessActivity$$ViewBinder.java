/*
 * Attaches debounced click listeners to the service_tel and commit views, which call serviceTel
 * and commit on CashSuccessActivity. No view is stored in a field, so unbind has nothing to clear.
 * bind throws if either id is absent from source.
 */
package com.rensarix.com.ui.rewardgold;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class CashSuccessActivity$$ViewBinder<T extends com.rensarix.com.ui.rewardgold.CashSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_tel, "method 'serviceTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceTel();
      }
    });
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
  }
}
