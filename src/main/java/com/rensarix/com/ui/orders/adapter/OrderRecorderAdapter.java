/*
 * Binds the rows of an order's progress timeline, each with a step title and its time. The title
 * is built by the item from the order source passed in at construction, and the connector lines
 * are hidden at the two ends of the list.
 */
package com.rensarix.com.ui.orders.adapter;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.bean.OrderRecorderBean;

public class OrderRecorderAdapter extends ARecycleBaseAdapter<OrderRecorderBean> {

    /**
     * Order source code passed to every row's step2Span, so all rows of one list use the same
     * value.
     */
    private int selfSend;

    public OrderRecorderAdapter(Context context, int layoutId, int selfSend) {
        super(context, layoutId);
        this.selfSend = selfSend;
    }

    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    public void control(AViewHolder holder, int position, OrderRecorderBean orderRecorderBean) {
        holder.setText(R.id.item_order_recorder_title, orderRecorderBean.step2Span(selfSend));
        TextView textView = (TextView) holder.getView(R.id.item_order_recorder_title);
        // LinkMovementMethod lets clickable spans in the title respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        holder.setText(R.id.item_order_recorder_time, orderRecorderBean.getCreateTime());
        // INVISIBLE rather than GONE keeps the row's spacing while removing the line above the
        // first entry and below the last; a list of one item hides both.
        holder.getView(R.id.item_order_recorder_top_line).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.getView(R.id.item_order_recorder_bottom_line).setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }
}
