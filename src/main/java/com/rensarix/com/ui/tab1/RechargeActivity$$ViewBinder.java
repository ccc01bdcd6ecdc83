/*
 * Connects RechargeActivity's fields to views in its layout and routes clicks on the three tabs to
 * tabClick. bind must run before the activity touches any of these fields, and unbind clears them
 * all.
 */
package com.rensarix.com.ui.tab1;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class RechargeActivity$$ViewBinder<T extends com.rensarix.com.ui.tab1.RechargeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the layout, and its text names the field in
   * that error. castView checks the view's type against the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tab1, tab2 and tab3 share one pattern: find, cast into the field, then register a
    // DebouncingOnClickListener that calls tabClick with the clicked view.
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'tabClick'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so tabClick is not run twice for a double tap.
        @Override public void doClick(View p0) {
          target.tabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'tabClick'");
    target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab3, "field 'tab3' and method 'tabClick'");
    target.tab3 = finder.castView(view, R.id.tab3, "field 'tab3'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tabClick(p0);
        }
      });
    // The xian fields are declared as View, so they are assigned directly without a cast.
    view = finder.findRequiredView(source, R.id.xian1, "field 'xian1'");
    target.xian1 = view;
    view = finder.findRequiredView(source, R.id.xian2, "field 'xian2'");
    target.xian2 = view;
    view = finder.findRequiredView(source, R.id.xian3, "field 'xian3'");
    target.xian3 = view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  /**
   * Nulls every bound field so the activity no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.xian1 = null;
    target.xian2 = null;
    target.xian3 = null;
    target.pager = null;
  }
}
