/*
 * Uses findRequiredView for all six ids, so the layout must contain each of them. castView
 * requires recycler_view to be a RecyclerView, recharge_check_box an ImageView and
 * text_actual_account a TextView. The check box click calls checkChange with no argument, while
 * the other three handlers receive the clicked view. unbind clears only the three fields and
 * leaves the listeners in place.
 */
package com.rensarix.com.ui.charge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

/**
 * Binds the recycler, check box and amount label, and routes back, check box, pay and agreement
 * clicks.
 */
public class ChargeActivity$$ViewBinder<T extends ChargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // This view fills a field and also gets a click handler, since ChargeActivity both reads its
    // selected state and toggles it.
    view = (View) finder.findRequiredView(source, R.id.recharge_check_box, "field 'checkBox' and method 'checkChange'");
    target.checkBox = finder.castView(view, R.id.recharge_check_box, "field 'checkBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkChange();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text_actual_account, "field 'actualAccountText'");
    target.actualAccountText = finder.castView(view, R.id.text_actual_account, "field 'actualAccountText'");
    view = (View) finder.findRequiredView(source, R.id.titlebar_leftimage, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // The pay button and the agreement link are bound for clicks only and kept in no field.
    view = (View) finder.findRequiredView(source, R.id.recharge_now_btn, "method 'charge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.charge(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.recharge_user_agreement, "method 'userAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgreement(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.checkBox = null;
    target.actualAccountText = null;
  }
}
