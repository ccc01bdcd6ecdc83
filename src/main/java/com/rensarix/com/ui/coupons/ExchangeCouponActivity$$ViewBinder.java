/*
 * Binds two tab labels, two underline views and the pager into ExchangeCouponActivity. Clicks on
 * both tabs go through a debouncing listener to tabClick. No back-image click is bound here; the
 * activity sets its own topbar listener instead.
 */
package com.rensarix.com.ui.coupons;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class ExchangeCouponActivity$$ViewBinder<T extends ExchangeCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'tabClick'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'tabClick'");
    target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xian1, "field 'xian1'");
    // xian1 and xian2 are plain View fields, so the found view is assigned without castView.
    target.xian1 = view;
    view = finder.findRequiredView(source, R.id.xian2, "field 'xian2'");
    target.xian2 = view;
    // The pager is bound last. The order does not matter because bind only stores references and
    // calls nothing on the activity.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  @Override
  public void unbind(T target) {
    // Clears all five fields that bind set. The tab listeners stay attached to their views.
    target.tab1 = null;
    target.tab2 = null;
    target.xian1 = null;
    target.xian2 = null;
    target.pager = null;
  }
}
