/*
 * Wires MyAccountActivity's pager, its two tab labels, the two underline views and the back
 * button. bind looks up each id in the source and stores the result on the target. Both tab views
 * get a debounced listener that calls the same tabClick method, which tells them apart by view id.
 * The back button only gets a listener. unbind nulls the five stored views.
 */
package com.rensarix.com.ui.charge;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tab_pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.tab_pager, "field 'pager'");
    // One lookup serves both the field and the listener, so the description names both and a
    // missing id reports each of them.
    view = (View) finder.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'tabClick'");
    target.tab1 = (TextView) finder.castView(view, R.id.tab1, "field 'tab1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.tabClick(p0);
      }
    });
    // tab2 forwards to the same tabClick as tab1; the handler separates them by view id.
    view = (View) finder.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'tabClick'");
    target.tab2 = (TextView) finder.castView(view, R.id.tab2, "field 'tab2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.tabClick(p0);
      }
    });
    // The underline views are kept as plain View, so they are stored without a cast.
    view = (View) finder.findRequiredView(source, R.id.xian1, "field 'xian1'");
    target.xian1 = view;
    view = (View) finder.findRequiredView(source, R.id.xian2, "field 'xian2'");
    target.xian2 = view;
    // The back button is only given a click listener and is not kept on the target.
    view = (View) finder.findRequiredView(source, R.id.titlebar_leftimage, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back(p0);
      }
    });
  }

  /**
   * The click listeners on tab1, tab2 and the back button stay attached; only the fields are
   * cleared.
   */
  @Override public void unbind(T target) {
    target.pager = null;
    target.tab1 = null;
    target.tab2 = null;
    target.xian1 = null;
    target.xian2 = null;
  }
}
