/*
 * Binds the pager, two tab labels and two underline views into CouponsActivity, and routes clicks
 * to its methods. Both tab labels send their clicks to tabClick with the clicked view, and the
 * topbar's left image sends its click to back. Each listener is a Butter Knife
 * DebouncingOnClickListener, which ignores rapid repeat clicks.
 */
package com.rensarix.com.ui.coupons;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class CouponsActivity$$ViewBinder<T extends CouponsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.tab_pager, "field 'pager'");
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
    // xian1 and xian2 are plain View fields, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.xian1, "field 'xian1'");
    target.xian1 = view;
    view = finder.findRequiredView(source, R.id.xian2, "field 'xian2'");
    target.xian2 = view;
    // The left image is found only to attach its click listener; no field holds it. So unbind has
    // nothing to clear for it, and the listener stays on the view.
    view = finder.findRequiredView(source, R.id.titlebar_leftimage, "method 'back'");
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
    target.xian1 = null;
    target.xian2 = null;
  }
}
