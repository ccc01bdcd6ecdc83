/*
 * Renders selectable name chips. A tap makes that row the only selection, stored in selectId,
 * which the base adapter supplies. The optional callback is then told, and a full redraw repaints
 * each row: white text on gray for the selected row, light gray for all others.
 */
package com.rensarix.com.widgit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.bean.ClothesBean;

public class SpecsAdapter extends ARecycleBaseAdapter<ClothesBean> {

    private SpecsCallBack callBack;

    public SpecsAdapter(Context context, int itemLayout) {
        super(context, itemLayout);
    }

    @Override
    public void onItemClick(View convertView, int position) {
        // The redraw is needed because the row that was selected before must also be repainted
        // back to the unselected style.
        selectId = position;
        if(callBack != null){
            // The callback carries no position and fires before the redraw, so a listener that
            // needs the choice has to read it from the adapter.
            callBack.callBack();
        }
        notifyDataSetChanged();
    }

    public void setCallBack(SpecsCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void control(AViewHolder holder, int position, ClothesBean clothesBean) {
        holder.setText(R.id.name, clothesBean.getName());
        if(selectId == position){
            ((TextView)holder.getView(R.id.name)).setTextColor(mContext.getResources().getColor(R.color.white));
            holder.getView(R.id.name).setBackgroundResource(R.drawable.round_gray_20);
        }else{
            holder.getView(R.id.name).setBackgroundResource(R.drawable.round_light_gray_20);
            ((TextView)holder.getView(R.id.name)).setTextColor(mContext.getResources().getColor(R.color._3));
        }
    }

    public interface SpecsCallBack{
        void callBack();
    }

}
