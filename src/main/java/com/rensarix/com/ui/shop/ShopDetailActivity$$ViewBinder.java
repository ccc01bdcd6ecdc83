/*
 * Connects the shop detail screen's views to the activity. It looks up eight views (address,
 * phone, hours, name, image, distance, scroll view and map) and casts each into the matching field
 * on the target. Debounced listeners then send map button taps to goNavi with the clicked view,
 * and call button taps to callPhone. findRequiredView throws if an id is missing from the layout,
 * and castView throws if a view's type does not match its field; the quoted text names the field
 * or method in that error.
 */
package com.rensarix.com.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.rensarix.com.R;

public class ShopDetailActivity$$ViewBinder<T extends ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cooperate_shop_address, "field 'address'");
    target.address = finder.castView(view, R.id.cooperate_shop_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.cooperate_shop_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.cooperate_shop_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.cooperate_shop_time, "field 'time'");
    target.time = finder.castView(view, R.id.cooperate_shop_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.cooperate_shop_name, "field 'name'");
    target.name = finder.castView(view, R.id.cooperate_shop_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.cooperate_shop_img, "field 'image'");
    target.image = finder.castView(view, R.id.cooperate_shop_img, "field 'image'");
    view = finder.findRequiredView(source, R.id.cooperate_shop_distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.cooperate_shop_distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    // The two button views are only looked up to attach listeners; they are not stored on the
    // target.
    view = finder.findRequiredView(source, R.id.map_btn, "method 'goNavi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goNavi(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call_shop_phone, "method 'callPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callPhone();
      }
    });
  }

  /**
   * Nulls exactly the eight fields set in bind; the listeners on the map and call buttons stay
   * attached.
   */
  @Override public void unbind(T target) {
    target.address = null;
    target.phone = null;
    target.time = null;
    target.name = null;
    target.image = null;
    target.distance = null;
    target.scrollView = null;
    target.mapView = null;
  }
}
