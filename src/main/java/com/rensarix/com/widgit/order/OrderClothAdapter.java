/*
 * Fills each clothes row with its name, a price or an attachment label, its photo and up to two
 * spec tags, and routes taps to the listener. getClothesName searches only the rows the adapter
 * currently holds. An attachment whose parent row is not among them, for example one cut off by a
 * three-row trim, gets a bare label.
 */
package com.rensarix.com.widgit.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.bean.OrderDetailBean;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.ImageLoad;

/**
 * Lists an order's clothes. A tap on a row reports its washing steps, the check button its
 * inspection, both to the listener.
 */
public class OrderClothAdapter extends ARecycleBaseAdapter<OrderDetailBean>{

    /**
     * May be null; then neither row taps nor check taps are reported.
     */
    private OnWashClickListener listener;

    public OrderClothAdapter(Context context, int itemLayout, OnWashClickListener listener) {
        super(context, itemLayout);
        this.listener = listener;
    }

    /**
     * Tapping a row opens its washing steps.
     */
    @Override
    public void onItemClick(View convertView, int position) {
        if(listener != null) {
            listener.onWashClick(getItem(position));
        }
    }

    @Override
    public void control(AViewHolder holder, final int position, OrderDetailBean clothesBean) {
        holder.setText(R.id.item_order_clothes_name, clothesBean.getClothesName());
        // Type 2 rows show the matching parent's name followed by "附件" instead of a price. With no
        // match, only "附件" shows.
        if(clothesBean.getClothesType() == 2){
            holder.setText(R.id.item_order_clothes_amount, getClothesName(clothesBean.getRelationId())+"附件");
        }else {
            holder.setText(R.id.item_order_clothes_amount, "￥" + CommomUtils.longMoney2Str2(clothesBean.getAmount()));
        }
        ImageLoad.loadAllPlaceholder(mContext, clothesBean.getPhotoUrl(), (ImageView)holder.getView(R.id.clothes_pic));
        // An empty or null type name hides the whole remark block.
        if(TextUtils.isEmpty(clothesBean.getClothesTypeName())) {
            holder.getView(R.id.layout_remark).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.layout_remark).setVisibility(View.VISIBLE);
            holder.getView(R.id.specs_1).setVisibility(View.VISIBLE);
            // "a,b,c" shows a and b and drops c. "a," splits to one element because split drops
            // trailing empty strings, so the second tag is hidden.
            if(clothesBean.getClothesTypeName().contains(",")) {
                String[] strs = clothesBean.getClothesTypeName().split(",");
                holder.setText(R.id.specs_1, strs[0]);
                if(strs.length > 1) {
                    holder.getView(R.id.specs_2).setVisibility(View.VISIBLE);
                    holder.setText(R.id.specs_2, strs[1]);
                }else{
                    holder.getView(R.id.specs_2).setVisibility(View.GONE);
                }
            }else {
                holder.setText(R.id.specs_1, clothesBean.getClothesTypeName());
                holder.getView(R.id.specs_2).setVisibility(View.GONE);
            }
        }

        if(listener != null) {
            // A fresh listener is set on each bind, so a recycled row reports its current
            // position, not its old one.
            holder.getView(R.id.item_order_clothes_check).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCheckClick(getItem(position));
                }
            });
        }
    }

    /**
     * Linear scan of the current rows for that id. The first match wins, and the result is "" when
     * none match.
     */
    private String getClothesName(long id){
        String name = "";
        for(int i = 0; i< date.size(); i++){
            if(date.get(i).getId().longValue() == id){
                name = date.get(i).getClothesName();
                break;
            }
        }
        return name;
    }

    public interface OnWashClickListener{
        void onCheckClick(OrderDetailBean clothesBean);
        void onWashClick(OrderDetailBean clothesBean);
    }

}
