/*
 * Renders coupon rows for a coupon picker and marks the row whose id equals the coupon id passed
 * at construction. The overridden control method fills each row from its CouponBean: type 1, 3 and
 * 4 coupons each set their own amount, note, colour and icon. The selection mark, name and expiry
 * date are set for every row afterwards. Row taps go to the ItemClick given to the constructor.
 */
package com.rensarix.com.ui.coupons.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensarix.com.MVP.view.ItemClick;
import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.bean.CouponBean;
import com.rensarix.com.util.CommomUtils;

import java.util.List;

public class ChooseCouponAdapter extends ARecycleBaseAdapter<CouponBean> {
    /**
     * Id of the coupon to show as chosen; it is fixed at construction, so this adapter does not
     * move the mark itself when another row is tapped.
     */
    private long couponId;

    public ChooseCouponAdapter(Context mContext, int itemLayoutId, long couponId, ItemClick itemClick) {
        super(mContext, itemLayoutId);
        this.itemClick = itemClick;
        this.couponId = couponId;
    }

    @Override
    public void onItemClick(View v, int position) {
        if(itemClick != null){
            itemClick.itemClick(position);
        }
    }

    @Override
    public void control(AViewHolder holder, int position, final CouponBean couponBean) {
        // Only types 1, 3 and 4 have a branch; for any other type this method leaves the amount,
        // names, count and icon views as they already were.
        switch (couponBean.getType()) {
            case 1:
                //满减券
                holder.setText(R.id.coupon_amount, "");
                holder.setText(R.id.coupons_clothes_names, "消费满" + CommomUtils.longMoney2Str2(couponBean.getMinCost()) + "元使用");
                ((TextView) holder.getView(R.id.coupons_clothes_names)).setTextColor(0xff999999);
                holder.setText(R.id.coupons_clothes_count, "");
                ((ImageView) holder.getView(R.id.coupon_icon)).setImageResource(R.mipmap.ic_youhuiquan);
                break;
            case 3:
                //洗衣券
                holder.setText(R.id.coupons_clothes_count, "可洗" + couponBean.getClothesCount() + "件");
                holder.setText(R.id.coupon_amount, "省" + CommomUtils.longMoney2Str2(couponBean.getTotalSaveAmount()) + "元");
                holder.setText(R.id.coupons_clothes_names, "可洗衣物：" + list2Str(couponBean.getClothesNameList()));
                ((TextView) holder.getView(R.id.coupons_clothes_names)).setTextColor(0xff01999d);
                ((ImageView) holder.getView(R.id.coupon_icon)).setImageResource(R.mipmap.xiyiquan);
                break;
            case 4:
                //折扣券
                holder.setText(R.id.coupon_amount, "");
                holder.setText(R.id.coupons_clothes_names, "仅限单独使用");
                ((TextView) holder.getView(R.id.coupons_clothes_names)).setTextColor(0xff999999);
                holder.setText(R.id.coupons_clothes_count, "");
                ((ImageView) holder.getView(R.id.coupon_icon)).setImageResource(R.mipmap.ic_youhuiquan);
                break;
        }
        // A row's check box is selected only when its id matches couponId, so each row is decided
        // again on every bind and only matching rows are marked.
        holder.getView(R.id.coupons_check_box).setSelected(couponId == couponBean.getId());
        holder.setText(R.id.coupons_name, couponBean.getName());
        holder.setText(R.id.item_coupons_time, "有效期至:"
                + CommomUtils.date2date("yyyy年MM月dd日", couponBean.getDeadline()));
    }

    /**
     * Joins names with the "、" separator, e.g. ["A", "B"] gives "A、B"; a null or empty list gives
     * "".
     */
    private String list2Str(List<String> list) {
        String s = "";
        if (list != null && list.size() != 0) {
            StringBuilder builder = new StringBuilder();
            for (String str : list) {
                builder.append(str).append("、");
            }
            // Drops the one trailing separator character left by the loop, which is why a
            // non-empty list is required first.
            s = builder.substring(0, builder.length() - 1);
        }
        return s;
    }
}
