/*
 * Binds ConfirmOrderActivity's views and click handlers to its inflated layout through
 * ButterKnife. bind looks up each view by id and casts it into the activity's package-visible
 * fields. It also attaches debounced click listeners that forward to payClick, showErrorPop,
 * coupon and clothesCoupon on the activity. unbind clears the same fields afterwards; the
 * clothes-coupon row has only a listener and no field, so nothing of it is cleared.
 */
package com.rensarix.com.ui.orders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each result is used before the next lookup
        // overwrites it.
        View view;
        // findRequiredView fails when the id is absent from the layout, and the description string
        // names the field and method in that error, so it should match the activity's members.
        view = (View) finder.findRequiredView(source, R.id.confirm_order_confirm, "field 'confirmBtn' and method 'payClick'");
        target.confirmBtn = (TextView) finder.castView(view, R.id.confirm_order_confirm, "field 'confirmBtn'");
        // DebouncingOnClickListener drops a repeat click while the first is still being handled,
        // so a quick double tap reaches payClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.payClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.confirm_order_cancel, "field 'errorBtn' and method 'showErrorPop'");
        target.errorBtn = (TextView) finder.castView(view, R.id.confirm_order_cancel, "field 'errorBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showErrorPop(p0);
            }
        });
        // Views with no click method are only found and cast, and castView fails if the view in
        // the layout is not a RecyclerView or TextView respectively.
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.confirm_order_amount, "field 'laundryAmount'");
        target.laundryAmount = (TextView) finder.castView(view, R.id.confirm_order_amount, "field 'laundryAmount'");
        view = (View) finder.findRequiredView(source, R.id.confirm_order_size, "field 'orderSize'");
        target.orderSize = (TextView) finder.castView(view, R.id.confirm_order_size, "field 'orderSize'");
        view = (View) finder.findRequiredView(source, R.id.confirm_order_coupons_size, "field 'couponsSize'");
        target.couponsSize = (TextView) finder.castView(view, R.id.confirm_order_coupons_size, "field 'couponsSize'");
        view = (View) finder.findRequiredView(source, R.id.confirm_order_clothes_coupons_size, "field 'clothesCouponsSize'");
        target.clothesCouponsSize = (TextView) finder.castView(view, R.id.confirm_order_clothes_coupons_size, "field 'clothesCouponsSize'");
        view = (View) finder.findRequiredView(source, R.id.confirm_order_pay_money, "field 'payMoney'");
        target.payMoney = (TextView) finder.castView(view, R.id.confirm_order_pay_money, "field 'payMoney'");
        view = (View) finder.findRequiredView(source, R.id.confirm_order_pay_text, "field 'payText'");
        target.payText = (TextView) finder.castView(view, R.id.confirm_order_pay_text, "field 'payText'");
        view = (View) finder.findRequiredView(source, R.id.confirm_order_pay_money_2, "field 'offerMoney'");
        target.offerMoney = (TextView) finder.castView(view, R.id.confirm_order_pay_money_2, "field 'offerMoney'");
        view = (View) finder.findRequiredView(source, R.id.confirm_order_service_all, "field 'serviceAll'");
        target.serviceAll = (TextView) finder.castView(view, R.id.confirm_order_service_all, "field 'serviceAll'");
        // The coupon row is kept as a plain View, so no cast is needed, and its listener calls
        // coupon() without passing the view.
        view = (View) finder.findRequiredView(source, R.id.confirm_order_coupons_layout, "field 'couponsLayout' and method 'coupon'");
        target.couponsLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.coupon();
            }
        });
        // Only a listener is attached here, because the activity declares no field for this row.
        view = (View) finder.findRequiredView(source, R.id.confirm_order_clothes_coupons_layout, "method 'clothesCoupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clothesCoupon();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.confirmBtn = null;
        target.errorBtn = null;
        target.recyclerView = null;
        target.laundryAmount = null;
        target.orderSize = null;
        target.couponsSize = null;
        target.clothesCouponsSize = null;
        target.payMoney = null;
        target.payText = null;
        target.offerMoney = null;
        target.serviceAll = null;
        target.couponsLayout = null;
    }

}
