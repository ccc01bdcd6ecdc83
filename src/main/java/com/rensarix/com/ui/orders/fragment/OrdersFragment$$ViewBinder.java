/*
 * Wires an OrdersFragment's layout views to its fields and connects the place-order button to
 * goPlaceOrder. bind fills each field from the source view tree, and unbind sets those fields back
 * to null so the fragment stops holding the views.
 */
package com.rensarix.com.ui.orders.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class OrdersFragment$$ViewBinder<T extends OrdersFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
    // The same view fills btn and receives the click listener, so the field and its handler refer
    // to one button.
    view = finder.findRequiredView(source, R.id.go_place_order_btn, "field 'btn' and method 'goPlaceOrder'");
    target.btn = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // runs goPlaceOrder only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPlaceOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  /**
   * Only the fields are cleared here. The click listener set in bind stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.errorLayout = null;
    target.btn = null;
    target.refreshLayout = null;
  }
}
