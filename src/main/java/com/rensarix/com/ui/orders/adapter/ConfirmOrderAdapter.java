/*
 * Binds each garment row of an order-confirmation list and chooses which discount to show from two
 * ids the screen sets on the adapter. A matching wash coupon takes priority over a general coupon,
 * which takes priority over a member discount; with none of these the plain price is shown. Both
 * setters rebind every row, so the ids hold for the whole list rather than for one item.
 */
package com.rensarix.com.ui.orders.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.bean.OrderDetailBean;
import com.rensarix.com.util.CommomUtils;

public class ConfirmOrderAdapter extends ARecycleBaseAdapter<OrderDetailBean> {

    /**
     * Zero means no wash coupon is chosen; a row counts as covered only when its
     * getMemberWashCouponId equals this id.
     */
    private long washCouponId;
    /**
     * Any nonzero value switches every row that is not wash-coupon-covered to the plain-price
     * layout.
     */
    private long couponId;

    public ConfirmOrderAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onItemClick(View v, int position) {
    }

    public void setWashCouponId(long id) {
        this.washCouponId = id;
        // The chosen coupon changes every row's pricing, so the whole list is rebound rather than
        // one item.
        notifyDataSetChanged();
    }

    public void setCouponId(long id) {
        this.couponId = id;
        notifyDataSetChanged();
    }

    @Override
    public void control(AViewHolder holder, int position, OrderDetailBean orderDetailBean) {
        TextView tv = (TextView) holder.getView(R.id.item_confirm_order_recorder_amount);
        // Each branch below starts from this default, the struck-through original price shown; the
        // coupon and plain branches hide it again.
        tv.setVisibility(View.VISIBLE);
        // This call replaces all paint flags of the view rather than adding one.
        tv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv.setVisibility(View.VISIBLE);
        tv.setText("￥" + CommomUtils.longMoney2Str2(orderDetailBean.getAmount()));
        // Both tags are reset before the branches, so a row rebound in a recycled view never keeps
        // a tag from its earlier item.
        holder.getView(R.id.item_confirm_order_vip_tag).setVisibility(View.GONE);
        holder.getView(R.id.item_confirm_order_xiyi_tag).setVisibility(View.GONE);
        if (washCouponId != 0 && washCouponId == orderDetailBean.getMemberWashCouponId()){
            holder.getView(R.id.item_confirm_order_service_layout).setVisibility(View.VISIBLE);
            holder.getView(R.id.item_confirm_order_xiyi_tag).setVisibility(View.VISIBLE);
            // A wash coupon covers the whole garment, so the saving is the full amount and the
            // payable price is zero.
            holder.setText(R.id.item_confirm_order_service_amount, "省" + CommomUtils.longMoney2Str2(orderDetailBean.getAmount()));
            holder.setText(R.id.item_confirm_order_discount_amount, "￥0.00");
        } else if (couponId != 0 ){
            // With a general coupon the row shows no per-item saving; the full amount is shown as
            // the price.
            holder.getView(R.id.item_confirm_order_service_layout).setVisibility(View.GONE);
            holder.setText(R.id.item_confirm_order_service_amount, "省0.00");
            holder.setText(R.id.item_confirm_order_discount_amount, "￥" + CommomUtils.longMoney2Str2(orderDetailBean.getAmount()));
            tv.setVisibility(View.GONE);
        }else if (orderDetailBean.getMemberDiscountAmount() != 0){
            holder.getView(R.id.item_confirm_order_service_layout).setVisibility(View.VISIBLE);
            holder.getView(R.id.item_confirm_order_vip_tag).setVisibility(View.VISIBLE);
            // The saving is the amount minus the member price; for example amount 5000 and member
            // discount amount 3500 give a saving of 1500, with 3500 shown as the price.
            holder.setText(R.id.item_confirm_order_service_amount, "省" + CommomUtils.longMoney2Str2(orderDetailBean.getAmount()-orderDetailBean.getMemberDiscountAmount()));
            holder.setText(R.id.item_confirm_order_discount_amount, "￥" + CommomUtils.longMoney2Str2(orderDetailBean.getMemberDiscountAmount()));
        } else {
            holder.getView(R.id.item_confirm_order_service_layout).setVisibility(View.GONE);
            holder.setText(R.id.item_confirm_order_service_amount, "省0.00");
            holder.setText(R.id.item_confirm_order_discount_amount, "￥" + CommomUtils.longMoney2Str2(orderDetailBean.getAmount()));
            tv.setVisibility(View.GONE);
        }
        holder.setText(R.id.item_confirm_order_recorder_name, orderDetailBean.getClothesName());
        holder.setText(R.id.item_confirm_order_wash_method, orderDetailBean.getWashMethod());
        holder.setText(R.id.item_confirm_order_recorder_code, orderDetailBean.getCode());
        holder.setText(R.id.item_confirm_order_recorder_insurance, "￥" + CommomUtils.longMoney2Str2(orderDetailBean.getInsuranceAmount()));
        holder.setText(R.id.item_confirm_order_expedited_amount, "￥" + CommomUtils.longMoney2Str2(orderDetailBean.getExpeditedAmount()));

    }
}
