/*
 * Connects CouponPop to its inflated layout. bind finds four typed views and the title bar by id,
 * assigns them to the popup's fields, and sends clicks on the no-coupon row to noChoose. A missing
 * id fails at bind time with the quoted field or method in the message, and unbind clears the five
 * view fields.
 */
package com.rensarix.com.widgit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class CouponPop$$ViewBinder<T extends com.rensarix.com.widgit.CouponPop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_choose_text1, "field 'noChooseText1'");
    target.noChooseText1 = finder.castView(view, R.id.no_choose_text1, "field 'noChooseText1'");
    view = finder.findRequiredView(source, R.id.no_choose_text2, "field 'noChooseText2'");
    target.noChooseText2 = finder.castView(view, R.id.no_choose_text2, "field 'noChooseText2'");
    view = finder.findRequiredView(source, R.id.no_choose_check, "field 'noChooseCheck'");
    target.noChooseCheck = finder.castView(view, R.id.no_choose_check, "field 'noChooseCheck'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'topbar'");
    // topbar stays an untyped View because CouponPop wraps it in a TopbarView itself.
    target.topbar = view;
    view = finder.findRequiredView(source, R.id.no_choose_layout, "method 'noChoose'");
    // Debounced, so a quick double tap on the row does not send two no-coupon choices.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noChoose();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.noChooseText1 = null;
    target.noChooseText2 = null;
    target.noChooseCheck = null;
    target.recyclerView = null;
    target.topbar = null;
  }
}
