/*
 * Connects AllChargeListActivity's annotated fields to views found in source and wires its clicks:
 * the three tabs call tabClick and the title bar's left image calls back. findRequiredView fails
 * when an id is absent, so the layout must contain all eight ids. DebouncingOnClickListener
 * ignores clicks until its posted re-enable runs, so a quick double tap runs a handler once.
 */
package com.rensarix.com.ui.charge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class AllChargeListActivity$$ViewBinder<T extends AllChargeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tab_pager, "field 'pager'");
    // castView casts to the field's declared type, so tab_pager must be a ViewPager and the tabs
    // TextViews.
    target.pager = finder.castView(view, R.id.tab_pager, "field 'pager'");
    // Each tab is both a field and a click source. All three forward to one tabClick, which tells
    // them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'tabClick'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'tabClick'");
    target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tab3, "field 'tab3' and method 'tabClick'");
    target.tab3 = finder.castView(view, R.id.tab3, "field 'tab3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    // The underline fields are typed as View, so the found view is assigned without a cast.
    view = (View) finder.findRequiredView(source, R.id.xian1, "field 'xian1'");
    target.xian1 = view;
    view = (View) finder.findRequiredView(source, R.id.xian2, "field 'xian2'");
    target.xian2 = view;
    view = (View) finder.findRequiredView(source, R.id.xian3, "field 'xian3'");
    target.xian3 = view;
    // Only a click is bound here; no field keeps this view.
    view = (View) finder.findRequiredView(source, R.id.titlebar_leftimage, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pager = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.xian1 = null;
    target.xian2 = null;
    target.xian3 = null;
  }
}
