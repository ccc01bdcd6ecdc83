/*
 * Binds BindPoiActivity's two TextView fields and three click handlers to views in the activity
 * layout. The address and property views are each both a field and a click target. The bind button
 * only gets a listener and has no field, so unbind clears just the two fields. Every listener is a
 * debouncing one, so a fast double tap calls its handler once.
 */
package com.rensarix.com.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rensarix.com.R;

public class BindPoiActivity$$ViewBinder<T extends com.rensarix.com.ui.settings.BindPoiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_address_poi_item, "field 'poiName' and method 'chooseAddress'");
    target.poiName = finder.castView(view, R.id.edit_address_poi_item, "field 'poiName'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.chooseAddress(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_property, "field 'propertyText' and method 'chooseProperty'");
    target.propertyText = finder.castView(view, R.id.choose_property, "field 'propertyText'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.chooseProperty(p0);
      }
    });
    // This view is looked up only to attach the bind handler, but a missing id still fails here.
    view = finder.findRequiredView(source, R.id.bind, "method 'bind'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.bind(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.poiName = null;
    target.propertyText = null;
  }
}
