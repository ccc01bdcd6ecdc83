/*
 * Connects the navigation screen's views to the activity. It stores the shop name, distance and
 * map views on the target, and attaches debounced listeners that pass the clicked view to back and
 * navigation. Debouncing drops a second tap that arrives before the first one has been handled.
 */
package com.rensarix.com.ui.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.rensarix.com.R;

public class NaviRouteActivity$$ViewBinder<T extends NaviRouteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cooperate_shop_name, "field 'name'");
    target.name = finder.castView(view, R.id.cooperate_shop_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.cooperate_shop_distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.cooperate_shop_distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.navigation_back_btn, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.navigation_btn, "method 'navigation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.navigation(p0);
      }
    });
  }

  /**
   * Nulls the three stored views so the activity no longer holds them; the click listeners on the
   * two buttons are not removed.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.distance = null;
    target.mapView = null;
  }
}
