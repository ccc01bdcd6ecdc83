/*
 * Renders clothes-coupon rows in one of two modes fixed at construction: status 0 for usable
 * coupons, status 1 for expired or used ones. The overridden control method sets the background,
 * icons, button and date line for the mode. It then sets the type label, name, clothes list and
 * clothes count. When the joined clothes list is longer than nine characters, a "more" view
 * appears, and tapping it opens a popup with the full list. The popup is placed above the view for
 * the last row and below it otherwise. Row taps are forwarded to itemClick when it has been set.
 */
package com.rensarix.com.ui.coupons.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.bean.CouponBean;
import com.rensarix.com.ui.clothes.SelectPriceActivity;
import com.rensarix.com.util.CommomUtils;

import java.util.List;

public class ClothesCouponsListAdapter extends ARecycleBaseAdapter<CouponBean> {
    /**
     * 0 = usable, 1 = expired or used; any other value skips the mode branch and only the shared
     * fields below are set.
     */
    private int status;

    public ClothesCouponsListAdapter(Context mContext, int itemLayoutId, int status) {
        super(mContext, itemLayoutId);
        this.status = status;
    }

    @Override
    public void onItemClick(View v, int position) {
        if(itemClick != null) {
            itemClick.itemClick(position);
        }
    }

    @Override
    public void control(AViewHolder holder, int position, CouponBean couponBean) {
        // Each branch sets the visibility of both the button and the status icon, because recycled
        // row views may still show the other mode's state.
        switch (status) {
            case 0: {
                //可使用
                holder.getView(R.id.item_root).setBackgroundResource(R.mipmap.clothes_coupon_bg);
                ((ImageView) holder.getView(R.id.icon_free)).setImageResource(R.mipmap.ic_free);
                holder.getView(R.id.item_coupons_icon).setVisibility(View.GONE);
                holder.getView(R.id.item_coupons_btn).setVisibility(View.VISIBLE);
                // The use button only opens SelectPriceActivity; it does not pass this coupon to
                // it.
                holder.getView(R.id.item_coupons_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, SelectPriceActivity.class));
                    }
                });
                holder.setText(R.id.item_coupons_time, "有效期至:  "
                        + CommomUtils.date2date("yyyy年MM月dd日", couponBean.getDeadline()));
            }
            break;
            case 1: {
                //已过期或已使用
                holder.getView(R.id.item_coupons_btn).setVisibility(View.GONE);
                ((ImageView) holder.getView(R.id.icon_free)).setImageResource(R.mipmap.ic_free_un);
                holder.getView(R.id.item_root).setBackgroundResource(R.mipmap.clothes_coupon_gray_bg);
                holder.getView(R.id.item_coupons_icon).setVisibility(View.VISIBLE);
                // getUse() of 0 is treated as expired and shows the deadline; any other value is
                // treated as used and shows getUseTime() instead.
                if (couponBean.getUse() == 0) {
                    //已过期
                    ((ImageView) holder.getView(R.id.item_coupons_icon)).setImageResource(R.mipmap.ic_coupon_clothes_over);
                    holder.setText(R.id.item_coupons_time, "失效时间:  "
                            + CommomUtils.date2date("yyyy年MM月dd日", couponBean.getDeadline()));
                } else {
                    //已使用
                    ((ImageView) holder.getView(R.id.item_coupons_icon)).setImageResource(R.mipmap.ic_coupon_clothes_used);
                    holder.setText(R.id.item_coupons_time, "使用时间:  "
                            + CommomUtils.date2date("yyyy年MM月dd日", couponBean.getUseTime()));
                }
            }
            break;
        }
        holder.setText(R.id.coupons_type, type2Str(couponBean.getType()));
        holder.setText(R.id.coupons_name, couponBean.getName());
        String txt = list2Str(couponBean.getClothesNameList());
        holder.setText(R.id.coupons_clothes_names, txt);
        // Nine characters is the cut-off for showing the "more" view; a list like "衬衫、裤子" (5
        // chars) fits and hides it.
        if (txt.length() > 9) {
            //需要显示更多
            holder.getView(R.id.coupons_more).setTag(position);
            holder.getView(R.id.coupons_more).setVisibility(View.VISIBLE);
            holder.getView(R.id.coupons_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    // The last-row check compares against getItemCount() - 1, so the popup opens
                    // upward for whichever row is last at tap time.
                    showPop(v, list2Str(getItem(pos).getClothesNameList()), pos == getItemCount() - 1);
                }
            });
        } else {
            holder.getView(R.id.coupons_more).setVisibility(View.GONE);
        }
        holder.setText(R.id.coupons_clothes_count, couponBean.getClothesCount() + "件");
    }

    //弹窗显示完整的衣物列表，最后一项时弹窗显示在上方
    private void showPop(View view, String txt, boolean isLast) {
        // A new PopupWindow, 250dp wide and wrap-content high, is built on every tap.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_content_tips, null);
        TextView contentText = (TextView) contentView.findViewById(R.id.text);
        contentText.setText(txt);
        PopupWindow window = new PopupWindow(contentView, CommomUtils.dip2px(mContext, 250),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // A fully transparent background, together with focusable and outside-touchable, lets a
        // tap outside the popup close it.
        window.setBackgroundDrawable(new ColorDrawable(0));
        //最后一项显示下方的三角
        if (isLast) {
            contentView.findViewById(R.id.ic_triangle).setVisibility(View.GONE);
            contentView.findViewById(R.id.ic_triangle_down).setVisibility(View.VISIBLE);
        }
        //最后一项时弹窗在上边，这个值为负
        int offY = 0;
        if (isLast) {
            // The upward shift grows by 12dp for every 16 characters, plus a base. For example, a
            // 40-character text gives 40/16 = 2, then (2 + 2) * 12 = 48, then 25 + 48 = 73dp, so
            // offY = -73dp.
            offY = 0 - CommomUtils.dip2px(mContext, 25 + (txt.length() / 16 + 2) * 12);
        }
        // Shifts the popup 180dp to the left of the anchor's left edge.
        window.showAsDropDown(view, CommomUtils.dip2px(mContext, -180), offY);
    }

    private String list2Str(List<String> list) {
        String s = "";
        if (list != null && list.size() != 0) {
            StringBuilder builder = new StringBuilder();
            for (String str : list) {
                builder.append(str).append("、");
            }
            // Removes the last "、" added by the loop. Null or empty lists skip this step and
            // return "".
            s = builder.substring(0, builder.length() - 1);
        }
        return s;
    }

    /**
     * 优惠券类型（1-满减券 2-免洗券 3-一次性洗衣券）
     */
    private String type2Str(int type) {
        // Maps types 1 to 3 to labels; any other type, including 4, yields an empty label.
        String s = "";
        switch (type) {
            case 1:
                s = "满减券";
                break;
            case 2:
                s = "免洗券";
                break;
            case 3:
                s = "一次性洗衣券";
                break;
        }
        return s;
    }
}
