/*
 * Connects the four fields of HomeClassAdapter.MyViewHolder to views inside one inflated row, and
 * clears them again in unbind.
 */
package com.rensarix.com.ui.tab1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rensarix.com.R;

public class HomeClassAdapter$MyViewHolder$$ViewBinder<T extends com.rensarix.com.ui.tab1.adapter.HomeClassAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view must exist in the row layout, or findRequiredView throws. castView checks it against
   * the field's type: TextView, ImageView, ImageView and LinearLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.class_name, "field 'class_name'");
    target.class_name = finder.castView(view, R.id.class_name, "field 'class_name'");
    view = finder.findRequiredView(source, R.id.class_img, "field 'class_img'");
    target.class_img = finder.castView(view, R.id.class_img, "field 'class_img'");
    view = finder.findRequiredView(source, R.id.class_img2, "field 'class_img2'");
    target.class_img2 = finder.castView(view, R.id.class_img2, "field 'class_img2'");
    view = finder.findRequiredView(source, R.id.item, "field 'item'");
    target.item = finder.castView(view, R.id.item, "field 'item'");
  }

  /**
   * Drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.class_name = null;
    target.class_img = null;
    target.class_img2 = null;
    target.item = null;
  }
}
