/*
 * Binds each CooperateShopBean to a list row, filling the address, hours, phone and name, plus a
 * distance from the device location passed to setAmapLocation. Taps reach onItemClick with a
 * position, which is turned into its bean and handed to the listener from the constructor.
 */
package com.rensarix.com.ui.orders.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.bean.CooperateShopBean;
import com.rensarix.com.util.LocationDistance;

public class CooperateShopAdapter extends ARecycleBaseAdapter<CooperateShopBean> {

    /**
     * Null until setAmapLocation runs; control checks it because distance reads it without a
     * check.
     */
    private AMapLocation amapLocation;

    public CooperateShopAdapter(Context context, int layoutId, OnItemClickListener itemClick) {
        super(context, layoutId);
        this.itemClick = itemClick;
    }

    /**
     * Calling toStr on the argument means a null location throws here; the refresh redraws rows so
     * distances appear.
     */
    public void setAmapLocation(AMapLocation amapLocation) {
        this.amapLocation = amapLocation;
        Log.e("测试定位:",amapLocation.toStr());
        Log.e("测试定位:",amapLocation.getLatitude()+"---"+amapLocation.getLongitude());
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, CooperateShopBean shopBean);
    }

    private OnItemClickListener itemClick;


    @Override
    public void onItemClick(View v, int position) {
        // With no listener set, taps are ignored.
        if (null != itemClick) {
            itemClick.onItemClick(v, getItem(position));
        }
    }

    @Override
    public void control(AViewHolder holder, int position, CooperateShopBean cooperateShopBean) {
        holder.setText(R.id.item_cooperate_shop_address, cooperateShopBean.getProvince() + cooperateShopBean.getCity() + cooperateShopBean.getCounty() + cooperateShopBean.getAddress());
        holder.setText(R.id.item_cooperate_shop_time, cooperateShopBean.getShopTime());
        holder.setText(R.id.item_cooperate_shop_phone, cooperateShopBean.getUserPhone());
        holder.setText(R.id.item_cooperate_shop_name, cooperateShopBean.getName());
        if (amapLocation != null) {
            holder.setText(R.id.item_cooperate_shop_distance, distance(cooperateShopBean.getLocation()));
        }else{
            // Clearing the text stops a recycled row from keeping another shop's distance.
            holder.setText(R.id.item_cooperate_shop_distance, "");
        }
    }

    // location is given as "longitude,latitude"
    private String distance(String location) {
        String distance = "";
        if (TextUtils.isEmpty(location)) return distance;
        // Text without a comma gives an empty distance; non-numeric parts make parseDouble throw.
        if (location.contains(",")) {
            String[] locationArray = location.split(",");
            // For "116.4,39.9", lat becomes 39.9 and lng becomes 116.4.
            double lat = Double.parseDouble(locationArray[1]);
            double lng = Double.parseDouble(locationArray[0]);
            distance = LocationDistance.distance(amapLocation.getLatitude(), amapLocation.getLongitude(), lat, lng);
        }
        return distance;
    }
}
