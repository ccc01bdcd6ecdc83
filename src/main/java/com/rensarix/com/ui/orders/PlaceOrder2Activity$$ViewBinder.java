/*
 * Connects the order-placing screen's layout to PlaceOrder2Activity. Each view is looked up by
 * resource id, stored in the matching package-visible field, and in some cases given a click
 * handler that forwards to an activity method. bind runs these lookups in a fixed sequence against
 * whatever source the Finder is given. Any required id missing from the layout stops binding with
 * an exception, and the description string names the field or method involved. unbind is the
 * counterpart: it drops the stored view references so the activity stops holding them.
 */
package com.rensarix.com.ui.orders;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

/**
 * Generic over T, so the same binder serves PlaceOrder2Activity and any subclass, writing straight
 * into its non-private fields.
 */
public class PlaceOrder2Activity$$ViewBinder<T extends PlaceOrder2Activity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each step reuses the local view variable: find the view, cast it to the field's type where
     * needed, then attach a debounced listener where needed. No later lookup depends on an earlier
     * one.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null, so every id here must exist in the
        // inflated layout. The description string only feeds the error message.
        view = finder.findRequiredView(source, R.id.add_address_btn, "field 'addAddressBtn' and method 'addAddress'");
        // The field is typed as a plain View, so no cast is needed, unlike the TextView and other
        // typed fields below.
        target.addAddressBtn = view;
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has been released on the main thread. This keeps a quick double tap from running a
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.addAddress(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_content, "field 'editContent'");
        // castView converts the found View to the field's declared type. A layout element of a
        // different class makes binding fail here rather than later.
        target.editContent = finder.castView(view, R.id.edit_content, "field 'editContent'");
        view = finder.findRequiredView(source, R.id.place_order_appointment_time, "field 'timeText'");
        target.timeText = finder.castView(view, R.id.place_order_appointment_time, "field 'timeText'");
        view = finder.findRequiredView(source, R.id.place_order_address_layout, "field 'addressLayout' and method 'changeAddress'");
        target.addressLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.changeAddress(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.address_phone_num, "field 'addressPhone'");
        target.addressPhone = finder.castView(view, R.id.address_phone_num, "field 'addressPhone'");
        view = finder.findRequiredView(source, R.id.address_content, "field 'addressContent'");
        target.addressContent = finder.castView(view, R.id.address_content, "field 'addressContent'");
        view = finder.findRequiredView(source, R.id.address_user_name, "field 'addressUserName'");
        target.addressUserName = finder.castView(view, R.id.address_user_name, "field 'addressUserName'");
        view = finder.findRequiredView(source, R.id.place_layout, "field 'placeLayout'");
        target.placeLayout = view;
        view = finder.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
        target.successLayout = view;
        view = finder.findRequiredView(source, R.id.select_one, "field 'select_one' and method 'selectOneClick'");
        // select_one is both cast into its RelativeLayout field and given a listener, because the
        // field and the selectOneClick handler share one id.
        target.select_one = finder.castView(view, R.id.select_one, "field 'select_one'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectOneClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.yuji_time, "field 'yuji_time'");
        target.yuji_time = finder.castView(view, R.id.yuji_time, "field 'yuji_time'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.clothes_count, "field 'sizeText'");
        target.sizeText = finder.castView(view, R.id.clothes_count, "field 'sizeText'");
        view = finder.findRequiredView(source, R.id.coupon_amount, "field 'couponsSize'");
        target.couponsSize = finder.castView(view, R.id.coupon_amount, "field 'couponsSize'");
        view = finder.findRequiredView(source, R.id.wash_coupon_amount, "field 'clothesCouponsSize'");
        target.clothesCouponsSize = finder.castView(view, R.id.wash_coupon_amount, "field 'clothesCouponsSize'");
        view = finder.findRequiredView(source, R.id.order_detail_view_amount, "field 'allAmount'");
        target.allAmount = finder.castView(view, R.id.order_detail_view_amount, "field 'allAmount'");
        view = finder.findRequiredView(source, R.id.place_order_pay_money, "field 'payMoney'");
        target.payMoney = finder.castView(view, R.id.place_order_pay_money, "field 'payMoney'");
        view = finder.findRequiredView(source, R.id.offer_money, "field 'offerMoney'");
        target.offerMoney = finder.castView(view, R.id.offer_money, "field 'offerMoney'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.spread_layout, "field 'spreadLayout' and method 'spread'");
        target.spreadLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // spread takes no View argument, so the clicked view passed to doClick is dropped.
                // coupon and clothesCoupon below are called the same way.
                target.spread();
            }
        });
        view = finder.findRequiredView(source, R.id.spread_text, "field 'spreadText'");
        target.spreadText = finder.castView(view, R.id.spread_text, "field 'spreadText'");
        view = finder.findRequiredView(source, R.id.spread_img, "field 'spreadImg'");
        target.spreadImg = finder.castView(view, R.id.spread_img, "field 'spreadImg'");
        view = finder.findRequiredView(source, R.id.big_king_card_layout, "field 'cardLayout' and method 'chargeCard'");
        target.cardLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.chargeCard(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.big_king_card_money, "field 'cardMoney'");
        target.cardMoney = finder.castView(view, R.id.big_king_card_money, "field 'cardMoney'");
        view = finder.findRequiredView(source, R.id.big_king_card_text, "field 'cardText'");
        target.cardText = finder.castView(view, R.id.big_king_card_text, "field 'cardText'");
        view = finder.findRequiredView(source, R.id.big_king_card_up, "field 'cardUp'");
        target.cardUp = finder.castView(view, R.id.big_king_card_up, "field 'cardUp'");
        view = finder.findRequiredView(source, R.id.big_king_card_img, "field 'cardImg'");
        target.cardImg = finder.castView(view, R.id.big_king_card_img, "field 'cardImg'");
        view = finder.findRequiredView(source, R.id.zhunshi_layout, "field 'zhunshiLayout' and method 'zhunshi'");
        target.zhunshiLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.zhunshi(p0);
            }
        });
        // From here down, views that only carry a handler are not kept in any field. Each listener
        // holds the target reference instead.
        view = finder.findRequiredView(source, R.id.place_order_appointment_time_layout, "method 'timeClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.timeClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.titlebar_leftimage, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.back(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.go_orders, "method 'goOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.goOrder(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.place_order_tips, "method 'reminder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.reminder(p0);
            }
        });
        // Like every handler here, the commit button goes through the debounce, so a rapid second
        // tap is ignored rather than calling commitOrder again.
        view = finder.findRequiredView(source, R.id.commit_order, "method 'commitOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.commitOrder(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.place_order_choose_coupon, "method 'coupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.coupon();
            }
        });
        view = finder.findRequiredView(source, R.id.place_order_choose_wash_coupon, "method 'clothesCoupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clothesCoupon();
            }
        });
    }

    /**
     * Clears only the fields assigned in bind, in the same order. The listeners set on the views
     * stay in place and still reference the target.
     */
    @Override public void unbind(T target) {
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
        target.recyclerView = null;
        target.sizeText = null;
        target.couponsSize = null;
        target.clothesCouponsSize = null;
        target.allAmount = null;
        target.payMoney = null;
        target.offerMoney = null;
        target.scrollView = null;
        target.spreadLayout = null;
        target.spreadText = null;
        target.spreadImg = null;
        target.cardLayout = null;
        target.cardMoney = null;
        target.cardText = null;
        target.cardUp = null;
        target.cardImg = null;
        target.zhunshiLayout = null;
    }
}
