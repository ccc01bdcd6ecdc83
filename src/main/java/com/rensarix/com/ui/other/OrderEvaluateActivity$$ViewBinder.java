/*
 * Binds the OrderEvaluateActivity views and click handlers. The list, submit button, comment box
 * and inner-number label are stored in fields. The submit button calls postData, and the title
 * bar's left image calls back.
 */
package com.rensarix.com.ui.other;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class OrderEvaluateActivity$$ViewBinder<T extends OrderEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // The submit button is both stored in btn and given the postData listener, so hiding btn later
    // also hides the control that submits.
    view = finder.findRequiredView(source, R.id.order_evaluate_btn, "field 'btn' and method 'postData'");
    target.btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postData(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_evaluate_edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.order_evaluate_edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.order_evaluate_inner_no, "field 'textInnerNo'");
    target.textInnerNo = finder.castView(view, R.id.order_evaluate_inner_no, "field 'textInnerNo'");
    // titlebar_leftimage gets only a click listener and no field. Binding fails if the layout does
    // not contain this id.
    view = finder.findRequiredView(source, R.id.titlebar_leftimage, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  /**
   * Only the four stored fields are cleared. The listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.btn = null;
    target.edit = null;
    target.textInnerNo = null;
  }
}
