/*
 * Butter Knife binder for ChargeListFragment. bind stores the list, the empty-state layout and the
 * refresh container in the fragment's fields, and routes taps on the pay button to recharge,
 * passing the tapped view. unbind nulls the three fields so the fragment keeps no views once its
 * view is gone.
 */
package com.rensarix.com.ui.charge.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class ChargeListFragment$$ViewBinder<T extends ChargeListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.go_pay_btn, "method 'recharge'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // starts the recharge screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.recharge(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.errorLayout = null;
    target.refreshLayout = null;
  }
}
