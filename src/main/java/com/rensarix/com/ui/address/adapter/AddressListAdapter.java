/*
 * Shows saved addresses (name, full address, phone) through the base adapter's holder and marks
 * one row's check box as chosen. The chosen row starts as the one whose id equals the id given to
 * the third constructor, then follows the row last tapped, kept in the base class field selectId.
 * Taps on a row, its delete button or its edit button reach an OnItemEventListener as that row's
 * AddressBean. Without a listener, rows ignore taps and get no delete or edit handlers.
 */
package com.rensarix.com.ui.address.adapter;

import android.content.Context;
import android.view.View;

import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.bean.AddressBean;

public class AddressListAdapter extends ARecycleBaseAdapter<AddressBean> {

    private OnItemEventListener listener;

    /**
     * Stays 0 with the two constructors that take no id, so only an address whose getId() is 0
     * could be preselected.
     */
    private long chooseId;      //已选择id

    public AddressListAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public AddressListAdapter(Context context, int layoutId, OnItemEventListener listener) {
        super(context, layoutId);
        this.listener = listener;
    }

    public AddressListAdapter(Context context,long id, int layoutId, OnItemEventListener listener) {
        super(context, layoutId);
        this.listener = listener;
        this.chooseId = id;
    }

    @Override
    public void onItemClick(View v, int position) {
        if (listener != null) {
            // Storing the position before notifyDataSetChanged makes control() redraw every row
            // with only this one checked.
            selectId = position;
            listener.onItemClick(getItem(position));
            notifyDataSetChanged();
        }
    }

    @Override
    public void control(AViewHolder holder, final int position, AddressBean addressBean) {
        holder.setText(R.id.address_user_name, addressBean.getName());
        holder.setText(R.id.address_content, addressBean.getLongAddress());
        holder.setText(R.id.address_phone_num, addressBean.getPhone());
        if (listener != null) {
            holder.getView(R.id.item_address_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteClick(getItem(position));
                }
            });
            holder.getView(R.id.item_address_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEditClick(getItem(position));
                }
            });
        }

        // The preset id only applies while nothing is selected (selectId -1) or this row already
        // holds the selection. A match pins selectId, so later binds use the branch below.
        // Example: chooseId 7 sits at row 2 and selectId is -1, so row 2 is checked and selectId
        // becomes 2.
        if (chooseId == addressBean.getId() && (selectId ==-1 || selectId == position)){
            holder.getView(R.id.address_check_box).setSelected(true);
            selectId = position;
        }

        // Once a selection exists, every bind sets the check box explicitly, so a recycled holder
        // from the selected row is unchecked when it shows another row.
        if (selectId != -1){
            holder.getView(R.id.address_check_box).setSelected(selectId == position);
        }
    }


    public interface OnItemEventListener {
        void onEditClick(AddressBean address);
        void onDeleteClick(AddressBean address);
        void onItemClick(AddressBean address);
    }
}
