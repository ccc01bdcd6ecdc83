/*
 * Connects the washing-step screen's layout to its activity. bind finds six required views by id,
 * casts each one to its field type (a RecyclerView and five TextViews) and stores it. unbind nulls
 * those same six fields. No click listeners are set here.
 */
package com.rensarix.com.ui.orders.clothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rensarix.com.R;

public class ClothesStepActivity$$ViewBinder<T extends com.rensarix.com.ui.orders.clothes.ClothesStepActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.clothes_step_innerNo, "field 'innerNoText'");
    target.innerNoText = finder.castView(view, R.id.clothes_step_innerNo, "field 'innerNoText'");
    view = finder.findRequiredView(source, R.id.item_order_clothes_name, "field 'clothesNameText'");
    target.clothesNameText = finder.castView(view, R.id.item_order_clothes_name, "field 'clothesNameText'");
    view = finder.findRequiredView(source, R.id.item_order_clothes_amount, "field 'clothesAmountText'");
    target.clothesAmountText = finder.castView(view, R.id.item_order_clothes_amount, "field 'clothesAmountText'");
    view = finder.findRequiredView(source, R.id.item_order_clothes_code, "field 'clothesCodeText'");
    target.clothesCodeText = finder.castView(view, R.id.item_order_clothes_code, "field 'clothesCodeText'");
    view = finder.findRequiredView(source, R.id.item_order_clothes_insurance, "field 'clothesInsuranceText'");
    target.clothesInsuranceText = finder.castView(view, R.id.item_order_clothes_insurance, "field 'clothesInsuranceText'");
  }

  /**
   * Clears the six references set by bind, so nothing in the activity points at the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.innerNoText = null;
    target.clothesNameText = null;
    target.clothesAmountText = null;
    target.clothesCodeText = null;
    target.clothesInsuranceText = null;
  }
}
