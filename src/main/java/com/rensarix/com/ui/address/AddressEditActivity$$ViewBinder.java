/*
 * Connects the address-edit layout to AddressEditActivity. bind looks up six views by id, casts
 * each to its field's type and stores it on the activity. It then attaches debounced click
 * listeners that forward taps on five views to the activity's handlers. unbind clears only the six
 * view fields. The quoted description strings name the field or method in the error ButterKnife
 * raises when a required view is missing from source.
 */
package com.rensarix.com.ui.address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class AddressEditActivity$$ViewBinder<T extends AddressEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are assigned before any listener is attached, so a handler that runs later can rely on
   * every bound view field being set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_address_phone, "field 'phoneEdit'");
    target.phoneEdit = finder.castView(view, R.id.edit_address_phone, "field 'phoneEdit'");
    view = finder.findRequiredView(source, R.id.edit_address_poi_item, "field 'textPoi'");
    target.textPoi = finder.castView(view, R.id.edit_address_poi_item, "field 'textPoi'");
    view = finder.findRequiredView(source, R.id.edit_address_user_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.edit_address_user_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.edit_address_build, "field 'editBuild'");
    target.editBuild = finder.castView(view, R.id.edit_address_build, "field 'editBuild'");
    view = finder.findRequiredView(source, R.id.radio_gentleman_img, "field 'gentlemanImg'");
    target.gentlemanImg = finder.castView(view, R.id.radio_gentleman_img, "field 'gentlemanImg'");
    view = finder.findRequiredView(source, R.id.radio_lady_img, "field 'ladyImg'");
    target.ladyImg = finder.castView(view, R.id.radio_lady_img, "field 'ladyImg'");
    // The one local view is reused for each lookup; a handler lookup only sets a listener and
    // stores nothing on the activity.
    view = finder.findRequiredView(source, R.id.titlebar_leftimage, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    // The gentleman and lady rows share one handler, which tells them apart by the id of the view
    // passed as p0.
    view = finder.findRequiredView(source, R.id.radio_gentleman, "method 'gentlemanOrLady'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gentlemanOrLady(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radio_lady, "method 'gentlemanOrLady'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gentlemanOrLady(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_and_use, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_address_choose, "method 'goSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goSearch(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay on their views and still hold the target
   * until those views are released.
   */
  @Override public void unbind(T target) {
    target.phoneEdit = null;
    target.textPoi = null;
    target.textName = null;
    target.editBuild = null;
    target.gentlemanImg = null;
    target.ladyImg = null;
  }
}
