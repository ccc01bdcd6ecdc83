/*
 * Binds the place-order screen. Each ID is looked up in the source hierarchy, views that back
 * fields are cast and stored in the activity, and clickable views get debounced listeners that
 * call the matching activity method with the tapped view. All lookups are required, so a missing
 * ID stops binding, with the quoted description in the error. unbind only nulls the stored fields;
 * the listeners stay on their views.
 */
package com.rensarix.com.ui.orders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class PlaceOrderActivity$$ViewBinder<T extends com.rensarix.com.ui.orders.PlaceOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // addAddressBtn is declared as a View, so it is stored without a castView type check.
    view = finder.findRequiredView(source, R.id.add_address_btn, "field 'addAddressBtn' and method 'addAddress'");
    target.addAddressBtn = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.addAddress(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_content, "field 'editContent'");
    // castView checks the view against the field's declared type and fails with the quoted name if
    // the types do not match.
    target.editContent = finder.castView(view, R.id.edit_content, "field 'editContent'");
    view = finder.findRequiredView(source, R.id.place_order_appointment_time, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.place_order_appointment_time, "field 'timeText'");
    // The address card is both a field, whose visibility showAddress toggles, and the click target
    // that opens the address picker.
    view = finder.findRequiredView(source, R.id.place_order_address_layout, "field 'addressLayout' and method 'changeAddress'");
    target.addressLayout = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.changeAddress(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_phone_num, "field 'addressPhone'");
    target.addressPhone = finder.castView(view, R.id.address_phone_num, "field 'addressPhone'");
    view = finder.findRequiredView(source, R.id.address_content, "field 'addressContent'");
    target.addressContent = finder.castView(view, R.id.address_content, "field 'addressContent'");
    view = finder.findRequiredView(source, R.id.address_user_name, "field 'addressUserName'");
    target.addressUserName = finder.castView(view, R.id.address_user_name, "field 'addressUserName'");
    // placeLayout and successLayout are plain Views that postSuccess swaps, so they are kept
    // without casting.
    view = finder.findRequiredView(source, R.id.place_layout, "field 'placeLayout'");
    target.placeLayout = view;
    view = finder.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.successLayout = view;
    // select_one is cast to RelativeLayout and then given its listener; the field and the listener
    // use the same looked-up view.
    view = finder.findRequiredView(source, R.id.select_one, "field 'select_one' and method 'selectOneClick'");
    target.select_one = finder.castView(view, R.id.select_one, "field 'select_one'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.selectOneClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yuji_time, "field 'yuji_time'");
    target.yuji_time = finder.castView(view, R.id.yuji_time, "field 'yuji_time'");
    // From here on the views are only click targets with no field, so the local view is not stored
    // and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.place_order_appointment_time_layout, "method 'timeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.timeClick(p0);
      }
    });
    // The title-bar back image is looked up in the same source, so the title bar has to be part of
    // the bound view hierarchy.
    view = finder.findRequiredView(source, R.id.titlebar_leftimage, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_orders, "method 'goOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.goOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.place_order_tips, "method 'reminder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.reminder(p0);
      }
    });
    // Taps on the submit button go to commitOrder, which checks the address and pickup time before
    // showing the confirmation pop-up; debouncing drops a second tap that arrives before the first
    // has been handled.
    view = finder.findRequiredView(source, R.id.commit_order, "method 'commitOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.commitOrder(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // These fields are cleared so the activity no longer holds references to its views after
    // unbinding.
    target.addAddressBtn = null;
    target.editContent = null;
    target.timeText = null;
    target.addressLayout = null;
    target.addressPhone = null;
    target.addressContent = null;
    target.addressUserName = null;
    target.placeLayout = null;
    target.successLayout = null;
    target.select_one = null;
    target.yuji_time = null;
  }
}
