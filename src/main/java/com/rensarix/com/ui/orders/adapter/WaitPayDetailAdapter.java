/*
 * Binds each OrderDetailBean row of a pending-payment order detail list: it loads the item photo,
 * sets the name, picks which price texts to show, and splits the type name into up to two spec
 * labels. The price view is struck through and shown only when a lower price replaces it. Rows
 * whose id is in the set given to setWashOrderDetails show the full amount as a saving and a price
 * of ￥0.00. Otherwise a coupon flag or a non-zero member price decides the shown price.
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

import java.util.Set;

/**
 * 待支付详情
 */
public class WaitPayDetailAdapter extends ARecycleBaseAdapter<OrderDetailBean> {

    /**
     * Ids of the items that get the saving display; null until setWashOrderDetails is called, and
     * while null every row takes the coupon or member-price path.
     */
    private Set<Long> washOrderDetails;

    public WaitPayDetailAdapter(Context mContext, int mLayoutId) {
        super(mContext, mLayoutId);
    }

    @Override
    public void onItemClick(View v, int position) {

    }

    public void setWashOrderDetails(Set<Long> washOrderDetails) {
        this.washOrderDetails = washOrderDetails;
        // Rebinds every visible row so rows already drawn pick up the new id set.
        notifyDataSetChanged();
    }

    @Override
    public void control(AViewHolder holder, final int position, OrderDetailBean item) {

        ImageLoad.loadAllPlaceholder(mContext, item.getPhotoUrl(), (ImageView) holder.getView(R.id.clothes_pic));

        // Holders are reused, so the struck-through price, tag and saving views are hidden first,
        // and each branch below turns on only the views it needs.
        TextView tv = (TextView) holder.getView(R.id.item_place_order_amount);
        tv.setVisibility(View.GONE);
        tv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv.setText("￥" + CommomUtils.longMoney2Str2(item.getAmount()));
        holder.getView(R.id.item_place_order_wash_tag).setVisibility(View.GONE);
        holder.getView(R.id.item_place_save_amount).setVisibility(View.GONE);
        holder.setText(R.id.item_order_clothes_name, item.getClothesName());
        // With an id in the set, the row shows the struck-through full amount, the tag, a saving
        // of that same amount and a price of ￥0.00.
        if (washOrderDetails != null && washOrderDetails.contains(item.getId())) {
            tv.setVisibility(View.VISIBLE);
            tv.setText("￥" + CommomUtils.longMoney2Str2(item.getAmount()));
            holder.getView(R.id.item_place_order_wash_tag).setVisibility(View.VISIBLE);
            holder.getView(R.id.item_place_save_amount).setVisibility(View.VISIBLE);
            holder.setText(R.id.item_place_save_amount, "省" + CommomUtils.longMoney2Str2(item.getAmount()));
            holder.setText(R.id.item_place_order_discount_amount, "￥0.00");
        } else {
            // A coupon flag of 1 shows the plain full amount as the price, with no struck-through
            // original, whatever the member price is.
            if (item.getIsUseCoupon() == 1) {
                holder.setText(R.id.item_place_order_discount_amount, "￥" + CommomUtils.longMoney2Str2(item.getAmount()));
            } else {
                // A member price of 0 means there is none, so the full amount is shown alone; any
                // other value is shown under the struck-through full amount.
                if (item.getMemberDiscountPrice() != 0) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("￥" + CommomUtils.longMoney2Str2(item.getAmount()));
                    holder.setText(R.id.item_place_order_discount_amount, "￥" + CommomUtils.longMoney2Str2(item.getMemberDiscountPrice()));
                } else {
                    holder.setText(R.id.item_place_order_discount_amount, "￥" + CommomUtils.longMoney2Str2(item.getAmount()));
                }
            }
        }

        if (TextUtils.isEmpty(item.getClothesTypeName())) {
            holder.getView(R.id.specs_1).setVisibility(View.GONE);
            holder.getView(R.id.specs_2).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.specs_1).setVisibility(View.VISIBLE);
            // For "a,b,c" the labels show "a" and "b" and the rest is dropped. For "a," split
            // drops the trailing empty string and yields only ["a"], so specs_2 stays hidden.
            if (item.getClothesTypeName().contains(",")) {
                final String[] strs = item.getClothesTypeName().split(",");
                holder.setText(R.id.specs_1, strs[0]);
                if (strs.length > 1) {
                    holder.getView(R.id.specs_2).setVisibility(View.VISIBLE);
                    holder.setText(R.id.specs_2, strs[1]);
                } else {
                    holder.getView(R.id.specs_2).setVisibility(View.GONE);
                }
            } else {
                holder.setText(R.id.specs_1, item.getClothesTypeName());
                holder.getView(R.id.specs_2).setVisibility(View.GONE);
            }
        }
    }
}
