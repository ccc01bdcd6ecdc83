/*
 * Butter Knife binder for AccountFragment. bind looks up the amount view and stores it in the
 * fragment's field. It then attaches debounced click listeners that forward taps on the two
 * buttons to chargeList and recharge. unbind clears only the field.
 */
package com.rensarix.com.ui.charge.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

// Generated code from Butter Knife. Do not modify!
public class AccountFragment$$ViewBinder<T extends AccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so the
    // layout must contain all three ids used here.
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.go_charge_list, "method 'chargeList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chargeList();
      }
    });
    view = finder.findRequiredView(source, R.id.go_recharge, "method 'recharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.recharge();
      }
    });
  }

  @Override public void unbind(T target) {
    target.amount = null;
  }
}
