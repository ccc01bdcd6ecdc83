/*
 * Connects ChargeDetailActivity's annotated fields and its click handler to the views of its
 * inflated layout, and clears those fields again. bind looks up every id with findRequiredView, so
 * a layout lacking any of them fails at bind time, and the quoted field or method name appears in
 * the error. Single TextView fields are cast with castView. The three arrays are built in a fixed
 * order that the activity indexes directly: slot 0 is the title row, slots 1 to 4 are the center
 * rows, and slots 5 and 6 are the bottom rows.
 */
package com.rensarix.com.ui.charge;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class ChargeDetailActivity$$ViewBinder<T extends ChargeDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.charge_detail_center_title_layout, "field 'centerTitle'");
    target.centerTitle = view;
    view = finder.findRequiredView(source, R.id.charge_detail_center_title_name, "field 'centerName'");
    target.centerName = finder.castView(view, R.id.charge_detail_center_title_name, "field 'centerName'");
    view = finder.findRequiredView(source, R.id.charge_detail_center_title_value, "field 'centerValue'");
    target.centerValue = finder.castView(view, R.id.charge_detail_center_title_value, "field 'centerValue'");
    // The left titlebar image has no field, so only its click is wired. The click goes through a
    // debouncing listener that drops repeat taps arriving in quick succession, and the clicked
    // view is passed on to back.
    view = finder.findRequiredView(source, R.id.titlebar_leftimage, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back(p0);
      }
    });
    // This order matches the names and layouts arrays, so index i in all three arrays refers to
    // the same row. For example, values[5], names[5] and layouts[5] all belong to the first bottom
    // row.
    target.values = ButterKnife.Finder.arrayOf(
        finder.findRequiredView(source, R.id.charge_detail_title_value, "field 'values'"), 
        finder.findRequiredView(source, R.id.charge_detail_center1_value, "field 'values'"), 
        finder.findRequiredView(source, R.id.charge_detail_center2_value, "field 'values'"), 
        finder.findRequiredView(source, R.id.charge_detail_center3_value, "field 'values'"), 
        finder.findRequiredView(source, R.id.charge_detail_center4_value, "field 'values'"), 
        finder.findRequiredView(source, R.id.charge_detail_bottom1_value, "field 'values'"), 
        finder.findRequiredView(source, R.id.charge_detail_bottom2_value, "field 'values'"));
    target.names = ButterKnife.Finder.arrayOf(
        finder.findRequiredView(source, R.id.charge_detail_title_name, "field 'names'"), 
        finder.findRequiredView(source, R.id.charge_detail_center1_name, "field 'names'"), 
        finder.findRequiredView(source, R.id.charge_detail_center2_name, "field 'names'"), 
        finder.findRequiredView(source, R.id.charge_detail_center3_name, "field 'names'"), 
        finder.findRequiredView(source, R.id.charge_detail_center4_name, "field 'names'"), 
        finder.findRequiredView(source, R.id.charge_detail_bottom1_name, "field 'names'"), 
        finder.findRequiredView(source, R.id.charge_detail_bottom2_name, "field 'names'"));
    target.layouts = ButterKnife.Finder.arrayOf(
        finder.findRequiredView(source, R.id.charge_detail_title_layout, "field 'layouts'"), 
        finder.findRequiredView(source, R.id.charge_detail_center1_layout, "field 'layouts'"), 
        finder.findRequiredView(source, R.id.charge_detail_center2_layout, "field 'layouts'"), 
        finder.findRequiredView(source, R.id.charge_detail_center3_layout, "field 'layouts'"), 
        finder.findRequiredView(source, R.id.charge_detail_center4_layout, "field 'layouts'"), 
        finder.findRequiredView(source, R.id.charge_detail_bottom1_layout, "field 'layouts'"), 
        finder.findRequiredView(source, R.id.charge_detail_bottom2_layout, "field 'layouts'"));
  }

  /**
   * Only the fields are nulled; the click listener set in bind stays on the titlebar view.
   */
  @Override public void unbind(T target) {
    target.centerTitle = null;
    target.centerName = null;
    target.centerValue = null;
    target.values = null;
    target.names = null;
    target.layouts = null;
  }
}
