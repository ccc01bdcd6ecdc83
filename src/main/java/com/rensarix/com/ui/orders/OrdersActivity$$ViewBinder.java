/*
 * Looks up the order list screen's views by ID in the given source, stores them in the activity's
 * fields and connects the place-order button to goPlaceOrder; unbind later drops those references.
 * Every lookup is required, so a layout that lacks any of these IDs makes binding fail, with the
 * quoted field name in the error message.
 */
package com.rensarix.com.ui.orders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class OrdersActivity$$ViewBinder<T extends com.rensarix.com.ui.orders.OrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
    // The button is stored as a plain View, so it needs no cast, and its debounced listener drops
    // a repeat tap that arrives before the previous tap has been handled.
    view = finder.findRequiredView(source, R.id.go_place_order_btn, "field 'btn' and method 'goPlaceOrder'");
    target.btn = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.goPlaceOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listener set in bind stays attached to
    // the button view.
    target.recyclerView = null;
    target.errorLayout = null;
    target.btn = null;
    target.refreshLayout = null;
  }
}
