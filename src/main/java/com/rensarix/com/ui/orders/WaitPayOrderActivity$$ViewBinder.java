/*
 * Connects WaitPayOrderActivity to its inflated layout. bind finds each required view by id, casts
 * it to the field type and stores it on the target. It then wires three click handlers: the spread
 * area toggles the item list, the cancel button opens the reason popup, and the pay button starts
 * payment. unbind clears every stored view field. Ids, field names and method names mirror the
 * @Bind and @OnClick annotations in the activity, so changes to either side must be matched in the
 * other.
 */
package com.rensarix.com.ui.orders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class WaitPayOrderActivity$$ViewBinder<T extends WaitPayOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent from the source, so the ac_wait_pay layout must
    // contain every id used here.
    view = finder.findRequiredView(source, R.id.address_user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.address_user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.address_content, "field 'addressContent'");
    target.addressContent = finder.castView(view, R.id.address_content, "field 'addressContent'");
    view = finder.findRequiredView(source, R.id.place_order_appointment_time, "field 'sendTime'");
    target.sendTime = finder.castView(view, R.id.place_order_appointment_time, "field 'sendTime'");
    view = finder.findRequiredView(source, R.id.order_detail_view_size, "field 'sizeText'");
    target.sizeText = finder.castView(view, R.id.order_detail_view_size, "field 'sizeText'");
    view = finder.findRequiredView(source, R.id.order_detail_view_amount, "field 'amountText'");
    target.amountText = finder.castView(view, R.id.order_detail_view_amount, "field 'amountText'");
    view = finder.findRequiredView(source, R.id.pay_amount, "field 'payAmount'");
    target.payAmount = finder.castView(view, R.id.pay_amount, "field 'payAmount'");
    view = finder.findRequiredView(source, R.id.account_pay_amount, "field 'accountPayAmount'");
    target.accountPayAmount = finder.castView(view, R.id.account_pay_amount, "field 'accountPayAmount'");
    view = finder.findRequiredView(source, R.id.order_save_amount, "field 'saveAmount'");
    target.saveAmount = finder.castView(view, R.id.order_save_amount, "field 'saveAmount'");
    view = finder.findRequiredView(source, R.id.order_detail_remark, "field 'userRemark'");
    target.userRemark = finder.castView(view, R.id.order_detail_remark, "field 'userRemark'");
    view = finder.findRequiredView(source, R.id.order_detail_inner_no, "field 'innerNoText'");
    target.innerNoText = finder.castView(view, R.id.order_detail_inner_no, "field 'innerNoText'");
    view = finder.findRequiredView(source, R.id.order_create_time, "field 'orderTimeText'");
    target.orderTimeText = finder.castView(view, R.id.order_create_time, "field 'orderTimeText'");
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
    // addressLayout is declared as a plain View, so it is stored without a cast, and showAddress
    // later hides it when no address exists.
    target.addressLayout = view;
    view = finder.findRequiredView(source, R.id.spread_text, "field 'spreadText'");
    target.spreadText = finder.castView(view, R.id.spread_text, "field 'spreadText'");
    view = finder.findRequiredView(source, R.id.spread_img, "field 'spreadImg'");
    target.spreadImg = finder.castView(view, R.id.spread_img, "field 'spreadImg'");
    // spread_layout is the one view that is both kept in a field and given a click handler, which
    // is why its description names both the field and the method.
    view = finder.findRequiredView(source, R.id.spread_layout, "field 'spreadLayout' and method 'spread'");
    target.spreadLayout = view;
    // Debouncing drops rapid repeat taps, so one burst of taps toggles the list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // spread takes no parameter, so the clicked view is not passed on.
        target.spread();
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.count_down, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.count_down, "field 'timeText'");
    // The cancel and pay buttons are bound only for clicks and are not stored in fields.
    view = finder.findRequiredView(source, R.id.order_detail_cancel, "method 'showErrorPop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.showErrorPop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_pay_btn, "method 'payClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // payClick itself checks whether the order has loaded, so a tap before data arrives only
        // shows a toast.
        target.payClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.userName = null;
    target.addressContent = null;
    target.sendTime = null;
    target.sizeText = null;
    target.amountText = null;
    target.payAmount = null;
    target.accountPayAmount = null;
    target.saveAmount = null;
    target.userRemark = null;
    target.innerNoText = null;
    target.orderTimeText = null;
    target.addressLayout = null;
    target.spreadText = null;
    target.spreadImg = null;
    target.spreadLayout = null;
    target.recyclerView = null;
    target.timeText = null;
  }
}
