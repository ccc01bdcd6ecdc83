/*
 * Fills MyOrderDetailView's nine view fields from the given source by resource id and wires the
 * expand row's taps to the view's spread method. unbind clears the same nine fields. Each lookup
 * uses findRequiredView, so a layout lacking any of these ids makes binding fail. The quoted text
 * names the field in that failure message. castView converts each found view to the field's
 * declared type.
 */
package com.rensarix.com.widgit.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class MyOrderDetailView$$ViewBinder<T extends com.rensarix.com.widgit.order.MyOrderDetailView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.order_detail_view_size, "field 'sizeText'");
    target.sizeText = finder.castView(view, R.id.order_detail_view_size, "field 'sizeText'");
    view = finder.findRequiredView(source, R.id.order_detail_view_amount, "field 'amountText'");
    target.amountText = finder.castView(view, R.id.order_detail_view_amount, "field 'amountText'");
    view = finder.findRequiredView(source, R.id.account_pay_amount, "field 'accountPayAmount'");
    target.accountPayAmount = finder.castView(view, R.id.account_pay_amount, "field 'accountPayAmount'");
    view = finder.findRequiredView(source, R.id.order_detail_save_amount, "field 'saveAmount'");
    target.saveAmount = finder.castView(view, R.id.order_detail_save_amount, "field 'saveAmount'");
    view = finder.findRequiredView(source, R.id.order_detail_view_no_clothes, "field 'noClothes'");
    target.noClothes = finder.castView(view, R.id.order_detail_view_no_clothes, "field 'noClothes'");
    view = finder.findRequiredView(source, R.id.spread_text, "field 'spreadText'");
    target.spreadText = finder.castView(view, R.id.spread_text, "field 'spreadText'");
    view = finder.findRequiredView(source, R.id.spread_img, "field 'spreadImg'");
    target.spreadImg = finder.castView(view, R.id.spread_img, "field 'spreadImg'");
    // The message names both the field and the click method, because this one view feeds both.
    view = finder.findRequiredView(source, R.id.spread_layout, "field 'spreadLayout' and method 'spread'");
    // Stored without castView because the field is declared as a plain View.
    target.spreadLayout = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap does not toggle
    // the list open and shut again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.spread();
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listener stays on the view. The target must not
   * touch these fields after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.sizeText = null;
    target.amountText = null;
    target.accountPayAmount = null;
    target.saveAmount = null;
    target.noClothes = null;
    target.spreadText = null;
    target.spreadImg = null;
    target.spreadLayout = null;
  }
}
