/*
 * Fills each row of a clothes-exchange list with the garment before and after the exchange and
 * their prices, each formatted by CommomUtils.longMoney2Str2. Row taps do nothing here.
 */
package com.rensarix.com.ui.orders.adapter;

import android.content.Context;
import android.view.View;

import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.bean.ChangeBean;
import com.rensarix.com.util.CommomUtils;

public class ChangeClothesAdapter extends ARecycleBaseAdapter<ChangeBean> {


    public ChangeClothesAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    public void control(AViewHolder holder, int position, ChangeBean changeBean) {

        holder.setText(R.id.item_order_clothes_name, changeBean.getBeforeClothesName());
        holder.setText(R.id.item_order_clothes_amount, "￥" + CommomUtils.longMoney2Str2(changeBean.getBeforeClothesPrice()));

        holder.setText(R.id.item_order_clothes_change_name, changeBean.getAfterClothesName());
        holder.setText(R.id.item_order_clothes_change_amount, "￥" + CommomUtils.longMoney2Str2(changeBean.getAfterClothesPrice()));

        // Unlike the two prices above, the change amount is written without the ￥ prefix, so the
        // layout must supply any currency label.
        holder.setText(R.id.change_amount, CommomUtils.longMoney2Str2(changeBean.getChangeAmount()));
    }
}
