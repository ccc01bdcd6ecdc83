/*
 * Lists cooperating shops, one row per CooperateShopBean, on top of ARecycleBaseAdapter, which
 * supplies the view holder, mContext and getItem. control fills each row with the shop's full
 * address, opening time, name, optional image and a distance label, and wires a phone button to
 * the dialer. A tap on the row sends the whole bean to ShopDetailActivity as a Serializable extra
 * under "shopBean".
 */
package com.rensarix.com.ui.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.bean.CooperateShopBean;
import com.rensarix.com.ui.shop.ShopDetailActivity;
import com.rensarix.com.util.ImageLoad;

import java.math.BigDecimal;

/**
 * 合作门店列表适配器
 */

public class CooperateShopAdapter extends ARecycleBaseAdapter<CooperateShopBean> {


    /**
     * Passes the row layout id to the base adapter, which inflates it for each row.
     */
    public CooperateShopAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Row tap: the bean at this position goes to ShopDetailActivity under the key "shopBean", so
     * that screen must read the same key.
     */
    @Override
    public void onItemClick(View v, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopBean", getItem(position));
        mContext.startActivity(new Intent(mContext, ShopDetailActivity.class).putExtras(bundle));
    }

    @Override
    public void control(ARecycleBaseAdapter.AViewHolder holder, int position, final CooperateShopBean cooperateShopBean) {

        // Joins the parts with no separators; a null part would appear as the text "null".
        holder.setText(R.id.item_cooperate_shop_address, cooperateShopBean.getProvince() + cooperateShopBean.getCity() + cooperateShopBean.getCounty() + cooperateShopBean.getAddress());
        holder.setText(R.id.item_cooperate_shop_time, cooperateShopBean.getShopTime());
        holder.setText(R.id.item_cooperate_shop_name, cooperateShopBean.getName());
        // The image is loaded only when a URL is present; with none, ImageLoad is not called for
        // this row.
        if (!TextUtils.isEmpty(cooperateShopBean.getImageUrl())) {
            ImageLoad.loadAllPlaceholder(mContext, cooperateShopBean.getImageUrl(), (ImageView) holder.getView(R.id.shop_img));
        }
        // A distance of exactly 0 is taken as unknown and shows an empty label rather than "0.00km
        // | ".
        if (cooperateShopBean.getDistance() != 0) {
            // Treats distance as metres and rounds up to two decimals. For example, 1234 shows
            // "1.24km | ".
            holder.setText(R.id.item_cooperate_shop_distance, new BigDecimal(cooperateShopBean.getDistance()).divide(new BigDecimal(1000), 2, BigDecimal.ROUND_CEILING).toString() + "km | ");
        } else {
            holder.setText(R.id.item_cooperate_shop_distance, "");
        }

        // Reads the bean again through getItem(position) when the button is clicked, rather than
        // using the bean passed to control.
        holder.getView(R.id.call_shop_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getItem(position).getUserPhone()));
                // NEW_TASK lets startActivity work even when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }
}
