/*
 * Binds a fragment's layout to its fields and click handlers. bind looks up each required view by
 * id in source, casts it to the field's type unless the field is a plain View, and attaches
 * debounced click listeners that call the fragment's methods. unbind later clears the same eleven
 * view fields. bind has to run after the layout is inflated and before the fragment reads any of
 * these fields.
 */
package com.rensarix.com.ui.tab1.fg;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class FgNew1$$ViewBinder<T extends com.rensarix.com.ui.tab1.fg.FgNew1> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.list, "field 'clothesList'");
    target.clothesList = finder.castView(view, R.id.list, "field 'clothesList'");
    view = finder.findRequiredView(source, R.id.location_address, "field 'locationAddress'");
    target.locationAddress = finder.castView(view, R.id.location_address, "field 'locationAddress'");
    view = finder.findRequiredView(source, R.id.location_city, "field 'locationCity'");
    target.locationCity = finder.castView(view, R.id.location_city, "field 'locationCity'");
    view = finder.findRequiredView(source, R.id.shop_error_msg, "field 'shopErrorMsg'");
    target.shopErrorMsg = finder.castView(view, R.id.shop_error_msg, "field 'shopErrorMsg'");
    // shop_error_btn is both a bound field and a click source, so its description names both uses.
    // Its clicks go to pickCity, the same handler that pick_city uses further down.
    view = finder.findRequiredView(source, R.id.shop_error_btn, "field 'shopErrorBtn' and method 'pickCity'");
    target.shopErrorBtn = finder.castView(view, R.id.shop_error_btn, "field 'shopErrorBtn'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.pickCity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shop_list, "field 'shopList'");
    target.shopList = finder.castView(view, R.id.shop_list, "field 'shopList'");
    view = finder.findRequiredView(source, R.id.shop_error_layout, "field 'shopErrorLayout'");
    // shopErrorLayout and moreShop are declared as plain View, so the found view is assigned
    // directly without castView.
    target.shopErrorLayout = view;
    view = finder.findRequiredView(source, R.id.more_shop, "field 'moreShop'");
    target.moreShop = view;
    view = finder.findRequiredView(source, R.id.location_img, "field 'locationIamge'");
    target.locationIamge = finder.castView(view, R.id.location_img, "field 'locationIamge'");
    // From here on the views are only click sources and get no field. cooperateShopClick is
    // reached from both go_cooperate_shop and all_shop.
    view = finder.findRequiredView(source, R.id.go_place_order_btn, "method 'placeOder'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.placeOder(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pick_city, "method 'pickCity'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.pickCity(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.go_cooperate_shop, "method 'cooperateShopClick'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.cooperateShopClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.all_shop, "method 'cooperateShopClick'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.cooperateShopClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.guide, "method 'guide'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.guide(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.all_clothes, "method 'allClothes'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.allClothes(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.all_clothes2, "method 'lookOverClothes'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.lookOverClothes(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recharge3, "method 'recharge3'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.recharge3(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.banner = null;
    target.clothesList = null;
    target.locationAddress = null;
    target.locationCity = null;
    target.shopErrorMsg = null;
    target.shopErrorBtn = null;
    target.shopList = null;
    target.shopErrorLayout = null;
    target.moreShop = null;
    target.locationIamge = null;
  }
}
