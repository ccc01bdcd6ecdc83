/*
 * Connects the clothes-detail screen's layout to its activity. bind looks up fourteen text, image
 * and list views by id, casts them to the activity's field types and stores them. It also stores
 * three more plain views, then wires three clickable views to the activity's payStandard, goOrder
 * and userCenter methods. unbind clears the sixteen stored fields. The activity reads those fields
 * in its own setup code, so bind has to finish first.
 */
package com.rensarix.com.ui.orders.clothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class ClothesDetailActivity$$ViewBinder<T extends com.rensarix.com.ui.orders.clothes.ClothesDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which raises an error naming the field or method in its
   * description string if the id is missing from the inflated layout. That means a layout change
   * that drops one of these ids fails at bind time rather than later with a null view. castView
   * then casts the found view to the declared field type, such as RecyclerView, ImageView or
   * TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'clothesList'");
    target.clothesList = finder.castView(view, R.id.recycler_view, "field 'clothesList'");
    view = finder.findRequiredView(source, R.id.clothes_pic, "field 'clothesImg'");
    target.clothesImg = finder.castView(view, R.id.clothes_pic, "field 'clothesImg'");
    view = finder.findRequiredView(source, R.id.cloth_detail_name, "field 'clothesName'");
    target.clothesName = finder.castView(view, R.id.cloth_detail_name, "field 'clothesName'");
    view = finder.findRequiredView(source, R.id.cloth_preferential, "field 'clothesPreferential'");
    target.clothesPreferential = finder.castView(view, R.id.cloth_preferential, "field 'clothesPreferential'");
    view = finder.findRequiredView(source, R.id.cloth_detail_price, "field 'clothesPrice'");
    target.clothesPrice = finder.castView(view, R.id.cloth_detail_price, "field 'clothesPrice'");
    view = finder.findRequiredView(source, R.id.ironing_price, "field 'ironingPrice'");
    target.ironingPrice = finder.castView(view, R.id.ironing_price, "field 'ironingPrice'");
    view = finder.findRequiredView(source, R.id.ironing_price_old, "field 'ironingPriceOld'");
    target.ironingPriceOld = finder.castView(view, R.id.ironing_price_old, "field 'ironingPriceOld'");
    view = finder.findRequiredView(source, R.id.special_price, "field 'specialPrice'");
    target.specialPrice = finder.castView(view, R.id.special_price, "field 'specialPrice'");
    view = finder.findRequiredView(source, R.id.special_price_old, "field 'specialPriceOld'");
    target.specialPriceOld = finder.castView(view, R.id.special_price_old, "field 'specialPriceOld'");
    view = finder.findRequiredView(source, R.id.save_price, "field 'savePrice'");
    target.savePrice = finder.castView(view, R.id.save_price, "field 'savePrice'");
    view = finder.findRequiredView(source, R.id.cloth_price_old, "field 'clothPriceOld'");
    target.clothPriceOld = finder.castView(view, R.id.cloth_price_old, "field 'clothPriceOld'");
    view = finder.findRequiredView(source, R.id.clothes_promotion_text, "field 'promotionText'");
    target.promotionText = finder.castView(view, R.id.clothes_promotion_text, "field 'promotionText'");
    // These four views are stored as plain View with no cast, since the activity only toggles or
    // keeps their visibility and never reads anything type-specific from them.
    view = finder.findRequiredView(source, R.id.clothes_promotion_label, "field 'clothesPromotionLabel'");
    target.clothesPromotionLabel = view;
    view = finder.findRequiredView(source, R.id.cloth_detail_charge_vip, "field 'topRightLayout1'");
    target.topRightLayout1 = view;
    view = finder.findRequiredView(source, R.id.cloth_detail_up_vip, "field 'topRightLayout2'");
    target.topRightLayout2 = view;
    view = finder.findRequiredView(source, R.id.cloth_detail_crown, "field 'topRightLayout3'");
    target.topRightLayout3 = view;
    // Each click listener is a DebouncingOnClickListener, which drops repeated taps that arrive
    // before it re-enables itself. A quick double tap therefore does not open the target screen
    // twice. The views used only for clicks are not kept as fields.
    view = finder.findRequiredView(source, R.id.btn_pay_standard, "method 'payStandard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.payStandard();
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_layout, "method 'goOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.goOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.user_center, "method 'userCenter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.userCenter();
        }
      });
  }

  /**
   * Only the stored fields are nulled; the three click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.clothesList = null;
    target.clothesImg = null;
    target.clothesName = null;
    target.clothesPreferential = null;
    target.clothesPrice = null;
    target.ironingPrice = null;
    target.ironingPriceOld = null;
    target.specialPrice = null;
    target.specialPriceOld = null;
    target.savePrice = null;
    target.clothPriceOld = null;
    target.promotionText = null;
    target.clothesPromotionLabel = null;
    target.topRightLayout1 = null;
    target.topRightLayout2 = null;
    target.topRightLayout3 = null;
  }
}
