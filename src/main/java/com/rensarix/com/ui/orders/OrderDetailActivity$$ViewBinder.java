/*
 * Connects OrderDetailActivity to its layout. bind looks up each view by resource id in source,
 * casts it when the target field is narrower than View, and stores it on the target. It also
 * attaches debounced click listeners that forward to the activity's handler methods. unbind clears
 * the same field references afterwards. The fields stay null until bind runs, so it must run
 * before the activity touches any of them.
 */
package com.rensarix.com.ui.orders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;
import com.rensarix.com.widgit.order.MyOrderDetailView;
import com.rensarix.com.widgit.order.OrderFlowView;

// Generated code from Butter Knife. Do not modify!
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids fails the
   * whole bind with an error naming the field or method from the description string, rather than
   * leaving a field null. The single view local is reused for each id in turn. Each click listener
   * captures target, not view, so reusing the local does not change what the listeners call.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field type; a view with this id that is not an
    // OrderFlowView makes bind fail with the same description.
    view = (View) finder.findRequiredView(source, R.id.order_flow_view, "field 'orderFlowView'");
    target.orderFlowView = (OrderFlowView) finder.castView(view, R.id.order_flow_view, "field 'orderFlowView'");
    view = (View) finder.findRequiredView(source, R.id.order_detail_address_user_name, "field 'userName'");
    target.userName = (TextView) finder.castView(view, R.id.order_detail_address_user_name, "field 'userName'");
    view = (View) finder.findRequiredView(source, R.id.order_detail_address_content, "field 'addressContent'");
    target.addressContent = (TextView) finder.castView(view, R.id.order_detail_address_content, "field 'addressContent'");
    view = (View) finder.findRequiredView(source, R.id.order_detail_remark, "field 'userRemark'");
    target.userRemark = (TextView) finder.castView(view, R.id.order_detail_remark, "field 'userRemark'");
    view = (View) finder.findRequiredView(source, R.id.order_detail_address_layout, "field 'addressLayout'");
    // Fields declared as plain View need no cast, so the found view is assigned directly.
    target.addressLayout = view;
    // This id serves both a field and a click handler, so one lookup feeds both, and the
    // description names both so an error covers either use.
    view = (View) finder.findRequiredView(source, R.id.order_detail_recorder_layout, "field 'recorderLayout' and method 'goRecorder'");
    target.recorderLayout = view;
    // The debouncing listener drops a click that arrives while a previous debounced click is still
    // being handled, so a rapid double tap calls goRecorder only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goRecorder(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.order_detail_recorder_title, "field 'recorderTitle'");
    target.recorderTitle = (TextView) finder.castView(view, R.id.order_detail_recorder_title, "field 'recorderTitle'");
    view = (View) finder.findRequiredView(source, R.id.order_detail_recorder_time, "field 'recorderTime'");
    target.recorderTime = (TextView) finder.castView(view, R.id.order_detail_recorder_time, "field 'recorderTime'");
    view = (View) finder.findRequiredView(source, R.id.order_detail_inner_no, "field 'innerNoText'");
    target.innerNoText = (TextView) finder.castView(view, R.id.order_detail_inner_no, "field 'innerNoText'");
    view = (View) finder.findRequiredView(source, R.id.order_detail_send_time, "field 'sendTime'");
    target.sendTime = (TextView) finder.castView(view, R.id.order_detail_send_time, "field 'sendTime'");
    // Cancel follows the same field-plus-method pattern; its field keeps the plain View type, so
    // no cast is made.
    view = (View) finder.findRequiredView(source, R.id.order_detail_cancel, "field 'cancelBtn' and method 'cancel'");
    target.cancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancel(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.order_detail_time, "field 'orderTimeText'");
    target.orderTimeText = (TextView) finder.castView(view, R.id.order_detail_time, "field 'orderTimeText'");
    view = (View) finder.findRequiredView(source, R.id.pay_type, "field 'payTypeText'");
    target.payTypeText = (TextView) finder.castView(view, R.id.pay_type, "field 'payTypeText'");
    view = (View) finder.findRequiredView(source, R.id.order_detail_view, "field 'orderDetailView'");
    target.orderDetailView = (MyOrderDetailView) finder.castView(view, R.id.order_detail_view, "field 'orderDetailView'");
    view = (View) finder.findRequiredView(source, R.id.order_detail_change_layout, "field 'changeLayout'");
    target.changeLayout = view;
    view = (View) finder.findRequiredView(source, R.id.refund_layout, "field 'refundLayout'");
    target.refundLayout = view;
    view = (View) finder.findRequiredView(source, R.id.order_detail_change_size, "field 'changeSize'");
    target.changeSize = (TextView) finder.castView(view, R.id.order_detail_change_size, "field 'changeSize'");
    // The RecyclerView is only looked up here; the activity sets its layout manager and adapter
    // later, and only when change records exist.
    view = (View) finder.findRequiredView(source, R.id.recycler_view_change_list, "field 'changeList'");
    target.changeList = (RecyclerView) finder.castView(view, R.id.recycler_view_change_list, "field 'changeList'");
    view = (View) finder.findRequiredView(source, R.id.change_amount_title, "field 'changeAmountTitle'");
    target.changeAmountTitle = (TextView) finder.castView(view, R.id.change_amount_title, "field 'changeAmountTitle'");
    view = (View) finder.findRequiredView(source, R.id.change_amount, "field 'changeAmount'");
    target.changeAmount = (TextView) finder.castView(view, R.id.change_amount, "field 'changeAmount'");
    view = (View) finder.findRequiredView(source, R.id.confirm_order_pay_text, "field 'payText'");
    target.payText = (TextView) finder.castView(view, R.id.confirm_order_pay_text, "field 'payText'");
    view = (View) finder.findRequiredView(source, R.id.place_order_pay_money, "field 'payMoney'");
    target.payMoney = (TextView) finder.castView(view, R.id.place_order_pay_money, "field 'payMoney'");
    view = (View) finder.findRequiredView(source, R.id.pay_text_layout, "field 'payTextLayout'");
    target.payTextLayout = view;
    view = (View) finder.findRequiredView(source, R.id.order_detail_pay, "field 'replenishmentBtn' and method 'replenishment'");
    // Here the field is a TextView, so the cast happens, but the listener below is set on the same
    // uncast view object.
    target.replenishmentBtn = (TextView) finder.castView(view, R.id.order_detail_pay, "field 'replenishmentBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.replenishment(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.order_detail_refund, "field 'refundBtn' and method 'refund'");
    target.refundBtn = (TextView) finder.castView(view, R.id.order_detail_refund, "field 'refundBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.refund(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.order_content, "field 'orderContentLayout'");
    target.orderContentLayout = view;
    // Method-only bindings: the back arrow, the service phone button and the copy button get
    // listeners but no field, so unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.titlebar_leftimage, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.order_detail_customer_service_phone_btn, "method 'phoneClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.phoneClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.copy_btn, "method 'copyOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.copyOrder(p0);
      }
    });
  }

  /**
   * Clears only the field references set in bind, so the activity stops holding its views. The
   * click listeners stay attached to those views, and the handler methods remain reachable through
   * them for as long as the views exist.
   */
  @Override public void unbind(T target) {
    target.orderFlowView = null;
    target.userName = null;
    target.addressContent = null;
    target.userRemark = null;
    target.addressLayout = null;
    target.recorderLayout = null;
    target.recorderTitle = null;
    target.recorderTime = null;
    target.innerNoText = null;
    target.sendTime = null;
    target.cancelBtn = null;
    target.orderTimeText = null;
    target.payTypeText = null;
    target.orderDetailView = null;
    target.changeLayout = null;
    target.refundLayout = null;
    target.changeSize = null;
    target.changeList = null;
    target.changeAmountTitle = null;
    target.changeAmount = null;
    target.payText = null;
    target.payMoney = null;
    target.payTextLayout = null;
    target.replenishmentBtn = null;
    target.refundBtn = null;
    target.orderContentLayout = null;
  }
}
