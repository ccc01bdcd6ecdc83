/*
 * Connects MyOrdersActivity to its layout. bind looks up each view by resource id, casts it and
 * stores it in the activity's package-visible fields, and attaches click listeners that forward to
 * tabClick or back. unbind later nulls the same stored fields.
 */
package com.rensarix.com.ui.orders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class MyOrdersActivity$$ViewBinder<T extends MyOrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so a layout change shows up here rather than as a later null.
    view = finder.findRequiredView(source, R.id.tab_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.tab_pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'tabClick'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
    // All three tabs get the same debounced listener that calls tabClick, which tells them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'tabClick'");
    target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab3, "field 'tab3' and method 'tabClick'");
    target.tab3 = finder.castView(view, R.id.tab3, "field 'tab3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xian1, "field 'xian1'");
    target.xian1 = view;
    view = finder.findRequiredView(source, R.id.xian2, "field 'xian2'");
    target.xian2 = view;
    view = finder.findRequiredView(source, R.id.xian3, "field 'xian3'");
    target.xian3 = view;
    // The back image is looked up only to attach its listener and is never stored, so unbind has
    // no field to clear for it.
    view = finder.findRequiredView(source, R.id.titlebar_leftimage, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.pager = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.xian1 = null;
    target.xian2 = null;
    target.xian3 = null;
  }
}
