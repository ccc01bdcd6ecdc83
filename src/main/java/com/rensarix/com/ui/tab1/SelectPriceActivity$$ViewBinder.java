/*
 * Connects SelectPriceActivity's annotated fields and click handlers to the views of its inflated
 * layout. bind looks up each required id in source, casts the view to the field's type and stores
 * it on target. For five of the ids it also attaches a debouncing click listener that forwards to
 * a target method. unbind later drops the stored view references.
 */
package com.rensarix.com.ui.tab1;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;
import com.rensarix.com.widgit.ClearableEditText;

/**
 * T is bounded by SelectPriceActivity so the generated code can write that class's package-private
 * fields directly.
 */
public class SelectPriceActivity$$ViewBinder<T extends SelectPriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is absent from source, so a
    // layout missing any of these views stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.cloth_class, "field 'cloth_class'");
    target.cloth_class = finder.castView(view, R.id.cloth_class, "field 'cloth_class'");
    view = finder.findRequiredView(source, R.id.cloth, "field 'clothList'");
    target.clothList = finder.castView(view, R.id.cloth, "field 'clothList'");
    view = finder.findRequiredView(source, R.id.search_ed, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_ed, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.p_lin, "field 'p_lin'");
    target.p_lin = finder.castView(view, R.id.p_lin, "field 'p_lin'");
    view = finder.findRequiredView(source, R.id.cloth2, "field 'cloth2'");
    target.cloth2 = finder.castView(view, R.id.cloth2, "field 'cloth2'");
    view = finder.findRequiredView(source, R.id.sort_up_arrow, "field 'sortUpArrow'");
    target.sortUpArrow = finder.castView(view, R.id.sort_up_arrow, "field 'sortUpArrow'");
    view = finder.findRequiredView(source, R.id.sort_up_text, "field 'sortUpText'");
    target.sortUpText = finder.castView(view, R.id.sort_up_text, "field 'sortUpText'");
    view = finder.findRequiredView(source, R.id.sort_down_text, "field 'sortDownText'");
    target.sortDownText = finder.castView(view, R.id.sort_down_text, "field 'sortDownText'");
    view = finder.findRequiredView(source, R.id.sort_down_arrow, "field 'sortDownArrow'");
    target.sortDownArrow = finder.castView(view, R.id.sort_down_arrow, "field 'sortDownArrow'");
    // The same looked-up view is stored in clothesPack and given the click listener, so the basket
    // icon both shows state and opens the basket; DebouncingOnClickListener drops a second tap
    // arriving in quick succession.
    view = finder.findRequiredView(source, R.id.ic_clothes_pack, "field 'clothesPack' and method 'showClothesPack'");
    target.clothesPack = finder.castView(view, R.id.ic_clothes_pack, "field 'clothesPack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showClothesPack();
      }
    });
    view = finder.findRequiredView(source, R.id.all_money, "field 'allMoney'");
    target.allMoney = finder.castView(view, R.id.all_money, "field 'allMoney'");
    view = finder.findRequiredView(source, R.id.clothes_size_tv, "field 'clothesSizeTv'");
    target.clothesSizeTv = finder.castView(view, R.id.clothes_size_tv, "field 'clothesSizeTv'");
    view = finder.findRequiredView(source, R.id.place_order, "field 'placeBtn' and method 'placeOrder'");
    target.placeBtn = finder.castView(view, R.id.place_order, "field 'placeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.placeOrder(view);
      }
    });
    view = finder.findRequiredView(source, R.id.center_layout, "field 'centerLayout'");
    target.centerLayout = finder.castView(view, R.id.center_layout, "field 'centerLayout'");
    // Both sort layouts share one handler, and sort tells them apart by the clicked view's id.
    // These layouts, like search_bt, get no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.sort_down_layout, "method 'sort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.sort(view);
      }
    });
    view = finder.findRequiredView(source, R.id.sort_up_layout, "method 'sort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.sort(view);
      }
    });
    view = finder.findRequiredView(source, R.id.search_bt, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.search(view);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.cloth_class = null;
    target.clothList = null;
    target.searchEdit = null;
    target.p_lin = null;
    target.cloth2 = null;
    target.sortUpArrow = null;
    target.sortUpText = null;
    target.sortDownText = null;
    target.sortDownArrow = null;
    target.clothesPack = null;
    target.allMoney = null;
    target.clothesSizeTv = null;
    target.placeBtn = null;
    target.centerLayout = null;
  }
}
