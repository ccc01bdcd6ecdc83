/*
 * Shows clothes category names in a list and highlights one selected row. A tap, or a call to
 * onItemClick2 with a position, passes that position to ItemClick, records it as selected and
 * redraws the list. control then gives the selected row a visible line, dark text and a white
 * background, and greys out the others.
 */
package com.rensarix.com.ui.tab2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rensarix.com.MVP.view.ItemClick;
import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.bean.ClothesBean;

public class ClothClassAdapter extends ARecycleBaseAdapter<ClothesBean> {
    private Context context;
    private ItemClick itemClick;
    /**
     * Position of the highlighted row; it starts at 0, so the first row is highlighted before any
     * tap.
     */
    private int selected;

    public ClothClassAdapter(Context context, final int resId,final ItemClick itemClick) {
        super(context, resId);
        this.context=context;
        this.itemClick=itemClick;
    }

    @Override
    public void onItemClick(View view, final int position) {
        if (itemClick != null) {
            itemClick.itemClick(position);
            // selected changes only when an ItemClick exists, but the list is redrawn either way.
            selected=position;
        }
        notifyDataSetChanged();

    }
    /**
     * Lets callers select a position in code with the same effect as a tap.
     */
    public void  onItemClick2(final int position){
        if (itemClick != null) {
            itemClick.itemClick(position);
            selected=position;
        }
        notifyDataSetChanged();
    }

    @Override
    public void control(final AViewHolder holder, final int position, ClothesBean item) {

        String sname = item.getName();
        holder.setText(R.id.class_name,sname);
        if(selected == position) {
            holder.getView(R.id.cline).setVisibility(View.VISIBLE);
            ((TextView)holder.getView(R.id.class_name)).setTextColor(mContext.getResources().getColor(R.color._3));
            holder.getView(R.id.item).setBackgroundColor(0xFFFFFFFF);
        }else {
            holder.getView(R.id.cline).setVisibility(View.INVISIBLE);
            ((TextView)holder.getView(R.id.class_name)).setTextColor(mContext.getResources().getColor(R.color._8c));
            holder.getView(R.id.item).setBackgroundColor(context.getResources().getColor(R.color.f2));
        }

    }


}
