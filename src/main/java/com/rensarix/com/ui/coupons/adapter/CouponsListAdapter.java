/*
 * Renders general coupon rows in a usable mode (status 0) or an expired/used mode (status 1),
 * chosen at construction. The overridden control method sets the mode-specific background, name
 * colour, status icon and use button. It then sets the expiry date, type label and name, and fills
 * the amount and condition text differently for discount coupons (type 4) and for all other types.
 * One constructor also takes an ItemClick that receives row taps; the other leaves taps unhandled.
 */
package com.rensarix.com.ui.coupons.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensarix.com.MVP.view.ItemClick;
import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.bean.CouponBean;
import com.rensarix.com.ui.clothes.SelectPriceActivity;
import com.rensarix.com.util.CommomUtils;

import java.math.BigDecimal;

public class CouponsListAdapter extends ARecycleBaseAdapter<CouponBean> {
    /**
     * 0 = usable, 1 = expired or used; other values skip the mode branch entirely.
     */
    private int status;

    public CouponsListAdapter(Context mContext, int itemLayoutId, int status) {
        super(mContext, itemLayoutId);
        this.status = status;
    }

    /**
     * Use this constructor when row taps must be reported; with the other one itemClick is not set
     * here.
     */
    public CouponsListAdapter(Context mContext, int itemLayoutId, int status, ItemClick itemClick) {
        super(mContext, itemLayoutId);
        this.itemClick = itemClick;
        this.status = status;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Without a listener, tapping a row does nothing.
        if (itemClick != null) {
            itemClick.itemClick(position);
        }
    }

    @Override
    public void control(AViewHolder holder, int position, CouponBean couponBean) {
        TextView name = ((TextView) holder.getView(R.id.coupons_name));
        switch (status) {
            case 0: {
                //可使用
                holder.getView(R.id.item_coupons_icon).setVisibility(View.GONE);
                holder.getView(R.id.item_coupons_btn).setVisibility(View.VISIBLE);
                // Discount coupons get their own background in usable mode; in expired/used mode
                // all types share the gray one.
                if (couponBean.getType() == 4) {
                    holder.getView(R.id.item_root).setBackgroundResource(R.mipmap.ic_discount);
                } else {
                    holder.getView(R.id.item_root).setBackgroundResource(R.mipmap.bg_coupons_yellow);
                }
                name.setTextColor(mContext.getResources().getColor(R.color.yellow));
                holder.getView(R.id.item_coupons_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, SelectPriceActivity.class));
                    }
                });
            }
            break;
            case 1: {
                //已过期或已使用
                name.setTextColor(mContext.getResources().getColor(R.color._6));
                holder.getView(R.id.item_coupons_icon).setVisibility(View.VISIBLE);
                holder.getView(R.id.item_coupons_btn).setVisibility(View.GONE);
                holder.getView(R.id.item_root).setBackgroundResource(R.mipmap.bg_coupons_gray);
                // getUse() of 0 means expired; any other value is shown as used.
                if (couponBean.getUse() == 0) {
                    //已过期
                    ((ImageView) holder.getView(R.id.item_coupons_icon)).setImageResource(R.mipmap.icon_overdate);
                } else {
                    //已使用
                    ((ImageView) holder.getView(R.id.item_coupons_icon)).setImageResource(R.mipmap.icon_used);
                }
            }
            break;
        }

        // The expiry date is shown in both modes, even for used coupons.
        holder.setText(R.id.item_coupons_time, "有效期至:  "
                + CommomUtils.date2date("yyyy年MM月dd日", couponBean.getDeadline()));
        holder.setText(R.id.coupons_type, "类型: " + type2Str(couponBean.getType()));
        holder.setText(R.id.coupons_name, couponBean.getName());
        //设置金额
        TextView amountTv = ((TextView) holder.getView(R.id.item_coupons_amount));

        // Discount coupons show getDiscount() divided by 10 plus a small unit; e.g. 85 gives
        // "8.5". Dividing by 10 always ends in a finite decimal, so BigDecimal.divide without a
        // scale succeeds.
        if (couponBean.getType() == 4) {
            //折扣券，特殊处理
            amountTv.setText(Html.fromHtml(BigDecimal.valueOf(couponBean.getDiscount()).divide(BigDecimal.valueOf(10L)).toString() + "<small><small><small>折</small></small></small>"));
            holder.setText(R.id.item_coupons_content, "使用条件：仅限单独使用");
        } else {
            // Other types show the amount from getAmount(), and the minimum spend from
            // getMinCost(), in the condition line. The triple <small> tags shrink the unit text
            // relative to the number.
            amountTv.setText(Html.fromHtml(CommomUtils.longMoney2Str(couponBean.getAmount().longValue()) + "<small><small><small>元</small></small></small>"));
            holder.setText(R.id.item_coupons_content, "使用条件：金额满" + CommomUtils.longMoney2Str2(couponBean.getMinCost()) + "元");
        }
    }

    /**
     * 优惠券类型（1-满减券 2-免洗券 3-洗衣券 4-折扣券）
     */
    private String type2Str(int type) {
        // Covers types 1 to 4; any other type gives an empty label after the "类型: " prefix.
        String s = "";
        switch (type) {
            case 1:
                s = "满减券";
                break;
            case 2:
                s = "免洗券";
                break;
            case 3:
                s = "洗衣券";
                break;
            case 4:
                s = "折扣券";
                break;
        }
        return s;
    }
}
