/*
 * Binds the order list: each row shows where the order came from, its status and payment state,
 * optional times and an activity icon, plus a refund button and one action button. Whether a row
 * uses the new payment flow is decided by a nonzero trade order id, and that flag together with
 * the status code and getStateOfPay picks both the action button's label and the screen it opens.
 * The click handlers reread the item by position when tapped instead of keeping the bound object.
 */
package com.rensarix.com.ui.orders.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.bean.OrderBean;
import com.rensarix.com.ui.charge.ChargeDetailActivity;
import com.rensarix.com.ui.orders.ConfirmOrderActivity;
import com.rensarix.com.ui.orders.OrderDetailActivity;
import com.rensarix.com.ui.orders.WaitPayOrderActivity;
import com.rensarix.com.ui.other.OrderEvaluateActivity;
import com.rensarix.com.ui.pay.PayOrder2Activity;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.ImageLoad;

public class OrderListAdapter extends ARecycleBaseAdapter<OrderBean> {

    public OrderListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onItemClick(View v, int position) {
        // A null or zero trade order id means the order belongs to the older payment flow.
        Long tradeId = getItem(position).getTradeOrderId();


        // The null check runs first, so the comparison with 0 only unboxes a non-null value.
        if (tradeId == null || tradeId == 0) {
            int status = getItem(position).getStatus();
            // In the older flow, orders with status 4, 3, 21 or 22 open nothing when tapped; every
            // other tap opens the order detail by id.
            if (status == 4 || status == 3 || status == 21 || status == 22) {
                return;
            } else {
                mContext.startActivity(new Intent(mContext, OrderDetailActivity.class).putExtra("orderId", getItem(position).getId()));

            }
        } else {
            //新支付体系
            mContext.startActivity(new Intent(mContext, OrderDetailActivity.class).putExtra("orderId", getItem(position).getId()));
        }
    }

    @Override
    public void control(AViewHolder holder, final int position, final OrderBean order) {
        String title = "";
        ImageView iv = (ImageView) holder.getView(R.id.item_order_status_img);
        // All three source layouts are hidden first so only the one matching getSelfSend is shown;
        // a value outside 0 to 3 leaves them all hidden and the title empty.
        holder.getView(R.id.item_order_factory_layout).setVisibility(View.GONE);
        holder.getView(R.id.item_order_shop_layout).setVisibility(View.GONE);
        holder.getView(R.id.item_order_online_layout).setVisibility(View.GONE);
        switch (order.getSelfSend()) {
            case 0:
                holder.getView(R.id.item_order_online_layout).setVisibility(View.VISIBLE);
                title = "用户下单";
                iv.setImageResource(R.mipmap.ic_yonghuxiadan);
                // Address text is set only when the related object exists.
                if (order.getAddress() != null) {
                    holder.setText(R.id.item_order_address, order.getAddress().getLongAddress());
                }
                break;
            case 1:
                holder.getView(R.id.item_order_shop_layout).setVisibility(View.VISIBLE);
                title = "合作点下单";
                iv.setImageResource(R.mipmap.hezuodian);
                if (order.getCollectClothesPoint() != null) {
                    holder.setText(R.id.item_order_shop_address, order.getCollectClothesPoint().getAddress());
                    holder.setText(R.id.item_order_shop_name, order.getCollectClothesPoint().getName() + "   " + order.getCollectClothesPoint().getUserPhone());
                }
                // A send type of 1 shows pick-up at the store; any other value shows return by
                // courier.
                holder.setText(R.id.item_order_shop_send_type, order.getSendType() == 1 ? "门店自取" : "快递员送回");
                break;
            // Cases 2 and 3 share the factory layout and icon but read the address and name from
            // different objects, and case 3 adds the shop phone to the name.
            case 2:
                holder.getView(R.id.item_order_factory_layout).setVisibility(View.VISIBLE);
                title = "工厂下单";
                iv.setImageResource(R.mipmap.mendian);
                holder.setText(R.id.item_order_factory_type, order.getSendType() == 1 ? "门店自取" : "快递员送回");
                if (order.getFactory() != null) {
                    holder.setText(R.id.item_order_factory_address, order.getFactory().getAddress());
                    holder.setText(R.id.item_order_factory_name, order.getFactory().getName());
                }
                break;
            case 3:
                holder.getView(R.id.item_order_factory_layout).setVisibility(View.VISIBLE);
                title = "门店下单";
                iv.setImageResource(R.mipmap.mendian);
                holder.setText(R.id.item_order_factory_type, order.getSendType() == 1 ? "门店自取" : "快递员送回");
                if (order.getComeCooperateShop() != null) {
                    holder.setText(R.id.item_order_factory_address, order.getComeCooperateShop().getLongAddressStr());
                    holder.setText(R.id.item_order_factory_name, order.getComeCooperateShop().getName() + "  " + order.getComeCooperateShop().getUserPhone());
                }
                break;
        }
        holder.setText(R.id.item_order_title, title);
        holder.setText(R.id.item_order_status, CommomUtils.orderStatus(order.getStatus()));
        holder.setText(R.id.item_order_num, order.getInnerNo());
        holder.setText(R.id.item_order_time, order.getCreateTime());
        holder.setText(R.id.item_order_status_of_pay, CommomUtils.orderStatusOfPay(order.getStateOfPay()));

        // The estimate, activity icon and appointment rows are each shown only when their string
        // is non-empty, and explicitly hidden otherwise so recycled views do not keep old values.
        if (TextUtils.isEmpty(order.getEstimateSendTime())) {
            holder.getView(R.id.item_order_estimate_send_time_layout).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.item_order_estimate_send_time_layout).setVisibility(View.VISIBLE);
            holder.setText(R.id.item_order_estimate_send_time, order.getEstimateSendTime());
        }

        if (TextUtils.isEmpty(order.getActivityIconUrl())) {
            holder.getView(R.id.item_order_activity_icon).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.item_order_activity_icon).setVisibility(View.VISIBLE);
            ImageLoad.loadAllPlaceholder(mContext, order.getActivityIconUrl(), (ImageView) holder.getView(R.id.item_order_activity_icon));
        }

        String appointmentTime = order.getAppointmentTime();
        if(TextUtils.isEmpty(appointmentTime)){
            holder.getView(R.id.item_order_appointment_time_layout).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.item_order_appointment_time_layout).setVisibility(View.VISIBLE);
            holder.setText(R.id.item_order_appointment_time,order.getAppointmentTime());
        }

        final int status = order.getStatus();
        final Long tradeId = order.getTradeOrderId();
        // Same rule as in onItemClick: a nonzero trade order id marks the new payment flow.
        boolean isNewPay = false;
        if (tradeId != null && tradeId != 0) {
            isNewPay = true;
        }
        // Only a getIsRefundFill value of 2 shows the refund button; it passes the item's refund
        // trade order as a Parcelable under the key TradeOrderBean.
        if (order.getIsRefundFill() == 2) {
            holder.getView(R.id.item_order_refund_btn).setVisibility(View.VISIBLE);
            holder.getView(R.id.item_order_refund_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext,ChargeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("TradeOrderBean",getItem(position).getRefundTradeOrder());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.getView(R.id.item_order_refund_btn).setVisibility(View.GONE);
        }

        // The button shows for statuses 13 and 14, for new-flow orders with payment state 0 or 6
        // and a non-negative status, or for any order with payment state 0 and a status from 3 to
        // 12. For example an old-flow order with status 5 and payment state 0 qualifies by the
        // last test.
        if (status == 13 || status == 14 || ((order.getStateOfPay() == 0 || order.getStateOfPay() == 6) && order.getStatus() >= 0 && isNewPay) || (status <= 12 && status >= 3 && order.getStateOfPay() == 0)) {
            holder.getView(R.id.item_order_btn).setVisibility(View.VISIBLE);
            // Statuses 3 and 4 get 确认订单 only in the old flow; new-flow ones read as the default.
            switch (status) {
                case 3:
                case 4:
                    if (!isNewPay) {
                        holder.setText(R.id.item_order_btn, "确认订单");
                    } else {
                        holder.setText(R.id.item_order_btn, order.getStateOfPay() == 6 ? "去补款" : "去支付");
                    }
                    break;
                case 13:
                    holder.setText(R.id.item_order_btn, "去评价");
                    break;
                case 14:
                    holder.setText(R.id.item_order_btn, "查看评价");
                    break;
                // Any other qualifying status gets a payment label: a payment state of 6 shows the
                // balance payment label, anything else the pay label; status 5 in the example
                // above therefore reads as pay.
                default:
                    if(order.getStateOfPay() == 6){
                        holder.setText(R.id.item_order_btn,"去补款");
                    }else{
                        holder.setText(R.id.item_order_btn, "去支付");
                    }
                    break;
            }
            // A new listener is set on every bind, replacing the one left by the view's earlier
            // item.
            holder.getView(R.id.item_order_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Status, payment state and trade id are read again from the current item at
                    // tap time rather than from the values captured when the row was bound.
                    int currentStatus = getItem(position).getStatus();
                    int statusOfPay = getItem(position).getStateOfPay();
                    Long tradeId = getItem(position).getTradeOrderId();
                    boolean isNewPay = false;
                    if (tradeId != null && tradeId != 0) {
                        isNewPay = true;
                    }
                    // Status 13 opens evaluation with type 0 and status 14 with type 1, passing
                    // the order id, send type, source and number.
                    if (currentStatus == 13 || currentStatus == 14) {
                        mContext.startActivity(new Intent(mContext, OrderEvaluateActivity.class)
                                .putExtra("orderId", getItem(position).getId())
                                .putExtra("sendType", getItem(position).getSendType())
                                .putExtra("selfSend", getItem(position).getSelfSend())
                                .putExtra("type", currentStatus == 13 ? 0 : 1)
                                .putExtra("innerNo", getItem(position).getInnerNo()));
                    } else if (statusOfPay == 0 && currentStatus >= 0 && isNewPay) {
                        mContext.startActivity(new Intent(mContext, WaitPayOrderActivity.class)
                                .putExtra("orderId", getItem(position).getId()));
                    } else if (statusOfPay == 0 && currentStatus <= 12 && currentStatus >= 3 && !isNewPay) {
                        mContext.startActivity(new Intent(mContext, ConfirmOrderActivity.class)
                                .putExtra("orderId", getItem(position).getId()));
                    }else if (statusOfPay == 6){
                        mContext.startActivity(new Intent(mContext, PayOrder2Activity.class)
                                .putExtra("orderId", getItem(position).getId()));
                    }
                }
            });
        } else {
            holder.getView(R.id.item_order_btn).setVisibility(View.GONE);
        }

        // The right arrow is hidden only while the payment state is 0.
        if(order.getStateOfPay() == 0){
            holder.getView(R.id.right_icon).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.right_icon).setVisibility(View.VISIBLE);
        }
    }
}
