/*
 * Builds the Butter Knife binding for PerfectingInfoActivity. bind looks up each required view in
 * the source by id, casts it into the matching target field, and attaches click listeners that
 * call the activity's picker and navigation methods. unbind clears those fields so the activity no
 * longer holds views once the binding is released.
 */
package com.rensarix.com.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class PerfectingInfoActivity$$ViewBinder<T extends PerfectingInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails at bind time if the layout lacks the id. The quoted
   * description names the field or method in that error, so a renamed id shows up as soon as the
   * screen opens.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sex, "field 'sexText'");
    target.sexText = finder.castView(view, R.id.sex, "field 'sexText'");
    view = finder.findRequiredView(source, R.id.profession, "field 'professionText'");
    target.professionText = finder.castView(view, R.id.profession, "field 'professionText'");
    view = finder.findRequiredView(source, R.id.birthday, "field 'birthdayText'");
    target.birthdayText = finder.castView(view, R.id.birthday, "field 'birthdayText'");
    // The bing_poi view is stored as a field and also made clickable; it has no cast because the
    // field is a plain View.
    view = finder.findRequiredView(source, R.id.bing_poi, "field 'bindPoiLayout' and method 'bindPoi'");
    target.bindPoiLayout = view;
    // Butter Knife's DebouncingOnClickListener filters rapid repeat taps, so a double tap does not
    // open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPoi();
      }
    });
    view = finder.findRequiredView(source, R.id.property_text, "field 'propertyText'");
    target.propertyText = finder.castView(view, R.id.property_text, "field 'propertyText'");
    // This row and the two below only get listeners and have no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.bind_birthday, "method 'showTimePicker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTimePicker(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_sex, "method 'showSexPicker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSexPicker();
      }
    });
    view = finder.findRequiredView(source, R.id.bind_profession, "method 'bindProfession'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindProfession();
      }
    });
  }

  /**
   * Only the five fields are nulled here; click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.sexText = null;
    target.professionText = null;
    target.birthdayText = null;
    target.bindPoiLayout = null;
    target.propertyText = null;
  }
}
