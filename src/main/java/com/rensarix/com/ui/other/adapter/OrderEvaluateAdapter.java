/*
 * Shows a list of items that each have three options (0, 1 and 2) and highlights the option
 * matching the item's value by selecting its image and colouring its text. When `type` is 0,
 * tapping an option writes that value into the item and redraws the list. Any other `type`
 * disables the options, so the list is read-only. `getMap` collects every item's key and current
 * value for sending on.
 */
package com.rensarix.com.ui.other.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public class OrderEvaluateAdapter extends ARecycleBaseAdapter<OrderEvaluateDataBean> {


    /**
     * Chosen once in the constructor: 0 makes the options tappable, any other value disables them.
     */
    private int type;

    @Override
    public void onItemClick(View v, int position) {

    }

    /**
     * Builds one entry per item in the adapter's `date` list, with the value turned into a string,
     * e.g. value 2 becomes "2". If two items share a key, the later item overwrites the earlier
     * one.
     */
    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        for (OrderEvaluateDataBean evaluateDataBean : date)
            map.put(evaluateDataBean.getKey(), evaluateDataBean.getValue() + "");
        return map;
    }

    public OrderEvaluateAdapter(Context mContext, int res, int type) {
        super(mContext, res);
        this.type = type;
    }

    @Override
    public void control(AViewHolder holder, final int position, final OrderEvaluateDataBean item) {
        holder.setText(R.id.text_name, item.getName());
        // All three options are reset before one is highlighted, so a view never keeps a highlight
        // from earlier data. A value outside 0–2 leaves no option highlighted.
        holder.getView(R.id.radio_0_img).setSelected(false);
        holder.getView(R.id.radio_1_img).setSelected(false);
        holder.getView(R.id.radio_2_img).setSelected(false);
        ((TextView) holder.getView(R.id.radio_0_text)).setTextColor(0xFF282828);
        ((TextView) holder.getView(R.id.radio_1_text)).setTextColor(0xFF282828);
        ((TextView) holder.getView(R.id.radio_2_text)).setTextColor(0xFF282828);
        switch (item.getValue()) {
            case 0:
                holder.getView(R.id.radio_0_img).setSelected(true);
                ((TextView) holder.getView(R.id.radio_0_text)).setTextColor(0xFFD7A223);
                break;
            case 1:
                ((TextView) holder.getView(R.id.radio_1_text)).setTextColor(0xFFD7A223);
                holder.getView(R.id.radio_1_img).setSelected(true);
                break;
            case 2:
                ((TextView) holder.getView(R.id.radio_2_text)).setTextColor(0xFFD7A223);
                holder.getView(R.id.radio_2_img).setSelected(true);
                break;
        }
        // Each listener captures this row's position and changes that item's value.
        // `notifyDataSetChanged` then runs `control` again, which moves the highlight to the new
        // choice.
        if (type == 0) {
            holder.getView(R.id.radio_0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getItem(position).setValue(0);
                    notifyDataSetChanged();
                }
            });
            holder.getView(R.id.radio_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getItem(position).setValue(1);
                    notifyDataSetChanged();
                }
            });
            holder.getView(R.id.radio_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getItem(position).setValue(2);
                    notifyDataSetChanged();
                }
            });
        } else {
            // In read-only mode the option views are disabled, so taps do not change the stored
            // values.
            holder.getView(R.id.radio_0).setEnabled(false);
            holder.getView(R.id.radio_1).setEnabled(false);
            holder.getView(R.id.radio_2).setEnabled(false);
        }
    }

    private int getChecked(int check) {
        int id = R.id.radio_0;
        switch (check) {
            case 1:
                id = R.id.radio_1;
                break;
            case 2:
                id = R.id.radio_2;
                break;
        }
        return id;
    }
}
