/*
 * Copies four views from the ChooseCouponActivity layout into the activity's bound fields, and
 * clears them again on unbind. For each id, the Finder looks the view up in the source and
 * castView casts it to the field's declared type. Butter Knife's findRequiredView fails when the
 * id is missing, and the quoted text names the field in the error. bind must run before the
 * activity reads these fields, and they are null after unbind.
 */
package com.rensarix.com.ui.coupons;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rensarix.com.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ChooseCouponActivity$$ViewBinder<T extends ChooseCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    // castView returns the view as whatever type the target field declares, so a layout view of
    // another type fails here rather than later in the activity.
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.coupon_null_content, "field 'nullContent'");
    target.nullContent = finder.castView(view, R.id.coupon_null_content, "field 'nullContent'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls each field that bind set, so the activity keeps no view references after it.
    target.recyclerView = null;
    target.errorLayout = null;
    target.refreshLayout = null;
    target.nullContent = null;
  }
}
