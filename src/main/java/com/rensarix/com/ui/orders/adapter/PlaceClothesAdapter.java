/*
 * Binds each garment row when placing an order: photo, name, up to two style labels, and a price
 * whose form depends on the wash coupon and coupon ids set on the adapter. A matching wash coupon
 * wins over a general coupon, which wins over a member discount; otherwise the full amount is the
 * price. Both setters rebind every row.
 */
package com.rensarix.com.ui.orders.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.bean.OrderDetailBean;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.ImageLoad;

public class PlaceClothesAdapter extends ARecycleBaseAdapter<OrderDetailBean> {

    /**
     * Zero means no wash coupon; a row is covered only when its getMemberWashCouponId equals this
     * id.
     */
    private long washCouponId;
    private long couponId;

    public PlaceClothesAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onItemClick(View v, int position) {
    }

    public void setWashCouponId(long id) {
        this.washCouponId = id;
        notifyDataSetChanged();
    }

    public void setCouponId(long id) {
        this.couponId = id;
        notifyDataSetChanged();
    }

    @Override
    public void control(AViewHolder holder, int position, OrderDetailBean orderDetailBean) {
        ImageLoad.loadAllPlaceholder(mContext, orderDetailBean.getPhotoUrl(), (ImageView) holder.getView(R.id.clothes_pic));
        TextView tv = (TextView) holder.getView(R.id.item_place_order_amount);
        // Unlike the confirm-order row, the struck-through original price starts hidden and is
        // shown only in the wash-coupon and member-discount branches.
        tv.setVisibility(View.GONE);
        // This call replaces all paint flags of the view rather than adding one.
        tv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv.setText("￥" + CommomUtils.longMoney2Str2(orderDetailBean.getAmount()));
        // The wash tag and saving label are reset before the branches so a recycled view never
        // keeps them from another item.
        holder.getView(R.id.item_place_order_wash_tag).setVisibility(View.GONE);
        holder.getView(R.id.item_place_save_amount).setVisibility(View.GONE);
        if (washCouponId != 0 && washCouponId == orderDetailBean.getMemberWashCouponId()) {
            tv.setVisibility(View.VISIBLE);
            tv.setText("￥" + CommomUtils.longMoney2Str2(orderDetailBean.getAmount()));
            holder.getView(R.id.item_place_order_wash_tag).setVisibility(View.VISIBLE);
            holder.getView(R.id.item_place_save_amount).setVisibility(View.VISIBLE);
            // The whole amount is the saving and the payable price is zero.
            holder.setText(R.id.item_place_save_amount, "省" + CommomUtils.longMoney2Str2(orderDetailBean.getAmount()));
            holder.setText(R.id.item_place_order_discount_amount, "￥0.00");
        } else if (couponId != 0) {
            holder.setText(R.id.item_place_order_discount_amount, "￥" + CommomUtils.longMoney2Str2(orderDetailBean.getAmount()));
        } else if (orderDetailBean.getMemberDiscountAmount() != 0 && orderDetailBean.getMemberDiscountAmount()<orderDetailBean.getAmount()) {
            tv.setVisibility(View.VISIBLE);
            tv.setText("￥" + CommomUtils.longMoney2Str2(orderDetailBean.getAmount()));
            holder.setText(R.id.item_place_order_discount_amount, "￥" + CommomUtils.longMoney2Str2(orderDetailBean.getMemberDiscountAmount()));
        } else {
            holder.setText(R.id.item_place_order_discount_amount, "￥" + CommomUtils.longMoney2Str2(orderDetailBean.getAmount()));
        }

        holder.setText(R.id.item_order_clothes_name, orderDetailBean.getClothesName());

        // An empty type name hides both style labels.
        if(TextUtils.isEmpty(orderDetailBean.getClothesTypeName())){
            holder.getView(R.id.specs_1).setVisibility(View.GONE);
            holder.getView(R.id.specs_2).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.specs_1).setVisibility(View.VISIBLE);
            //展示款式
            if(orderDetailBean.getClothesTypeName().contains(",")){
                 String[] splitStr = orderDetailBean.getClothesTypeName().split(",");
                holder.setText(R.id.specs_1, splitStr[0]);
                if(splitStr.length > 1)
                {
                    holder.getView(R.id.specs_2).setVisibility(View.VISIBLE);
                    holder.setText(R.id.specs_2, splitStr[1]);
                }
                else
                {
                    holder.getView(R.id.specs_2).setVisibility(View.GONE);
                }
            }else{
                holder.setText(R.id.specs_1,orderDetailBean.getClothesTypeName());
                holder.getView(R.id.specs_2).setVisibility(View.GONE);
            }
        }
    }
}
