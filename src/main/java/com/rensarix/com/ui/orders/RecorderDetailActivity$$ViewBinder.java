/*
 * Connects RecorderDetailActivity to its inflated layout. bind looks up each view by id from the
 * source, casts it to the field's declared type and stores it on the target, then sends title-bar
 * left image clicks to target.back. unbind clears the stored view fields. The ids, field names and
 * method name mirror the @Bind and @OnClick annotations in the activity, so both sides must change
 * together.
 */
package com.rensarix.com.ui.orders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class RecorderDetailActivity$$ViewBinder<T extends RecorderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, so every bound id must exist
    // in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.order_content, "field 'orderContent'");
    // orderContent is declared as a plain View, so this field is the only one stored without a
    // castView step.
    target.orderContent = view;
    view = finder.findRequiredView(source, R.id.order_detail_inner_no, "field 'innerNoText'");
    target.innerNoText = finder.castView(view, R.id.order_detail_inner_no, "field 'innerNoText'");
    view = finder.findRequiredView(source, R.id.order_detail_time, "field 'orderTimeText'");
    target.orderTimeText = finder.castView(view, R.id.order_detail_time, "field 'orderTimeText'");
    view = finder.findRequiredView(source, R.id.order_detail_status, "field 'orderStatusText'");
    target.orderStatusText = finder.castView(view, R.id.order_detail_status, "field 'orderStatusText'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.titlebar_leftimage, "method 'back'");
    // The debouncing listener drops repeat taps that arrive in quick succession, so back runs once
    // per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the activity from holding view references after unbinding.
    target.orderContent = null;
    target.innerNoText = null;
    target.orderTimeText = null;
    target.orderStatusText = null;
    target.recyclerView = null;
  }
}
