/*
 * Wires the activity's view fields to views found in a source and clears them again. In bind, each
 * field is looked up by its resource id with findRequiredView, then cast to the field's type with
 * castView; the description string names the field in the error raised when a view is missing or
 * of the wrong type. The fields hold usable views only between bind and unbind.
 */
package com.rensarix.com.ui.orders.clothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rensarix.com.R;

public class ClothesCheckActivity$$ViewBinder<T extends com.rensarix.com.ui.orders.clothes.ClothesCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_title, "field 'msgTitle'");
    target.msgTitle = finder.castView(view, R.id.msg_title, "field 'msgTitle'");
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
    // errorLayout is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = view;
  }

  /**
   * Nulls every field bound above, so code that reads one of them after this call gets null.
   */
  @Override public void unbind(T target) {
    target.msgTitle = null;
    target.recyclerView = null;
    target.innerNoText = null;
    target.clothesNameText = null;
    target.clothesAmountText = null;
    target.clothesCodeText = null;
    target.clothesInsuranceText = null;
    target.errorLayout = null;
  }
}
