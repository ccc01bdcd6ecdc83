/*
 * Renders each TradeOrderBean row in the trade list and opens a detail screen when a row is
 * tapped. control picks the icon and the amount to show from the bean's type, then sets the type
 * label and creation time on every row. Every amount is formatted by CommomUtils.longMoney2Str2
 * behind a "￥" prefix. onItemClick sends the tapped bean and a title derived from its type to
 * ChargeDetailActivity.
 */
package com.rensarix.com.ui.charge.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.bean.TradeOrderBean;
import com.rensarix.com.ui.charge.ChargeDetailActivity;
import com.rensarix.com.util.CommomUtils;

public class TradeOrderAdapter extends ARecycleBaseAdapter<TradeOrderBean> {
    public TradeOrderAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onItemClick(View v, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("TradeOrderBean", getItem(position));
        String title = CommomUtils.tradeOrderTypeTitle(getItem(position).getType());
        bundle.putString("title", title);
        mContext.startActivity(new Intent(mContext, ChargeDetailActivity.class).putExtras(bundle));
    }

    @Override
    public void control(AViewHolder holder, int position, TradeOrderBean bean) {

        // Types 1 and 6 use the recharge icon, 2 and 5 use ic_pay2, and 3 uses the refund icon.
        // Any other type falls back to the recharge icon and the plain money value.
        switch (bean.getType()) {
            case 1:case 6:
                ((ImageView) holder.getView(R.id.item_recharge_logo)).setImageResource(R.mipmap.recharge_icon);

                // A money value of 0 is read as "not set", and the PingtaiPayMoney amount is shown
                // instead.
                if (bean.getMoney() != 0) {
                    holder.setText(R.id.item_recharge_money, "￥" + CommomUtils.longMoney2Str2(bean.getMoney()));
                }else{
                    holder.setText(R.id.item_recharge_money, "￥" + CommomUtils.longMoney2Str2(bean.getPingtaiPayMoney()));
                }

                break;

            case 2:case 5:
                ((ImageView) holder.getView(R.id.item_recharge_logo)).setImageResource(R.mipmap.ic_pay2);

                if (bean.getMoney() != 0) {
                    // The PingtaiPayMoney part is taken off the total, so money 1000 with
                    // PingtaiPayMoney 300 shows longMoney2Str2(700).
                    holder.setText(R.id.item_recharge_money, "￥" + CommomUtils.longMoney2Str2(bean.getMoney()-bean.getPingtaiPayMoney()));
                }else if ((bean.getAccountPayMoney() != 0)||bean.getCardPayMoney()!=0){
                    holder.setText(R.id.item_recharge_money, "￥" + CommomUtils.longMoney2Str2(bean.getAccountPayMoney()+bean.getCardPayMoney()));
                }else{
                    holder.setText(R.id.item_recharge_money, "￥" + CommomUtils.longMoney2Str2(bean.getPingtaiPayMoney()));
                }
                break;
            case 3:
                ((ImageView) holder.getView(R.id.item_recharge_logo)).setImageResource(R.mipmap.ic_refund);
                holder.setText(R.id.item_recharge_money, "￥" + CommomUtils.longMoney2Str2(bean.getMoney()));
                break;
            default:
                holder.setText(R.id.item_recharge_money, "￥" + CommomUtils.longMoney2Str2(bean.getMoney()));
                ((ImageView) holder.getView(R.id.item_recharge_logo)).setImageResource(R.mipmap.recharge_icon);
                break;
        }
        // The type label and time are set after the switch, so they apply to every type, including
        // the default case.
        holder.setText(R.id.item_recharge_type, CommomUtils.tradeOrderType(bean.getType()));
        holder.setText(R.id.item_recharge_time, bean.getCreateTime());

    }
}
