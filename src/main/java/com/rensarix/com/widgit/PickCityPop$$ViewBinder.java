/*
 * Wires the city picker's layout to a PickCityPop: bind looks up five views into its fields and
 * attaches click listeners that forward to its confirm, choose and cancel methods, and unbind
 * clears those fields again. bind must run against a view tree holding every listed id, because
 * each lookup here is a required one.
 */
package com.rensarix.com.widgit;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class PickCityPop$$ViewBinder<T extends PickCityPop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so a layout missing
    // any of these views fails at bind time; the string names the member in that error message.
    view = finder.findRequiredView(source, R.id.bd_box, "field 'bdBox'");
    target.bdBox = view;
    view = finder.findRequiredView(source, R.id.bd_text, "field 'bdText'");
    // castView casts to the field's declared TextView type and fails with a message naming the
    // field if the view is of another type.
    target.bdText = finder.castView(view, R.id.bd_text, "field 'bdText'");
    view = finder.findRequiredView(source, R.id.sjz_box, "field 'sjzBox'");
    target.sjzBox = view;
    view = finder.findRequiredView(source, R.id.sjz_text, "field 'sjzText'");
    target.sjzText = finder.castView(view, R.id.sjz_text, "field 'sjzText'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.pop_confirm, "method 'confirm'");
    // DebouncingOnClickListener drops clicks that follow each other too closely, so a quick double
    // tap reaches confirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bd_layout, "method 'bdChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bdChoose(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sjz_layout, "method 'sjzChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sjzChoose(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pop_cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancel(p0);
      }
    });
    // Both the pop_cancel and cancel_btn views route to the same cancel method.
    view = finder.findRequiredView(source, R.id.cancel_btn, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancel(p0);
      }
    });
  }

  /**
   * Only the bound fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.bdBox = null;
    target.bdText = null;
    target.sjzBox = null;
    target.sjzText = null;
    target.tips = null;
  }
}
