/*
 * Wires ChargeListActivity's list, empty-state panel and refresh container to its fields, and
 * hooks the back and pay buttons to its click methods. bind looks up each id in the given source,
 * casts the view to the field's type and stores it on the target. It also installs debounced click
 * listeners that forward the tapped view to back or recharge. unbind clears the view fields again.
 */
package com.rensarix.com.ui.charge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ChargeListActivity$$ViewBinder<T extends ChargeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent, so a layout missing any
    // of these views breaks at bind time rather than later with a null field.
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = (LinearLayout) finder.castView(view, R.id.error_layout, "field 'errorLayout'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (TwinklingRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.titlebar_leftimage, "method 'back'");
    // target is final so the anonymous listener can capture it; the debouncing base class guards
    // against rapid double taps reaching back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back(p0);
      }
    });
    // The pay button is looked up only to attach a listener and is not stored on the target.
    view = (View) finder.findRequiredView(source, R.id.go_pay_btn, "method 'recharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.recharge(p0);
      }
    });
  }

  /**
   * Only the three stored view fields are nulled; the click listeners set in bind remain attached
   * to their views.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.errorLayout = null;
    target.refreshLayout = null;
  }
}
