/*
 * RecyclerView adapter for a home-screen category list. Each HomeClassBean supplies a name and a
 * drawable resource id. Every row shows the name and one of two image views, and a tap on the row
 * reports its position to the ItemClick callback. Rows are inflated from home_class_layout, and
 * their views are bound through ButterKnife in MyViewHolder.
 */
package com.rensarix.com.ui.tab1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rensarix.com.MVP.view.ItemClick;
import com.rensarix.com.R;
import com.rensarix.com.bean.HomeClassBean;

import java.util.List;

public class HomeClassAdapter extends RecyclerView.Adapter<HomeClassAdapter.MyViewHolder> {

    private Context context;

    private List<HomeClassBean> classBeans;

    private LayoutInflater layoutInflater;

    /**
     * Optional tap callback; clicks are ignored when it is null.
     */
    private ItemClick itemClick;


    /**
     * Keeps the caller's list itself, so edits to it show up after the usual notify calls.
     */
    public HomeClassAdapter(Context context, List<HomeClassBean> classBeans, ItemClick itemClick) {
        this.context = context;
        this.classBeans = classBeans;
        layoutInflater = LayoutInflater.from(context);
        this.itemClick = itemClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = layoutInflater.inflate(R.layout.home_class_layout, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(v);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.class_name.setText(classBeans.get(position).getName());
        // Both image views get the same drawable, and the position decides which one is shown.
        holder.class_img.setImageResource(classBeans.get(position).getImgId());
        holder.class_img2.setImageResource(classBeans.get(position).getImgId());

        // Only the last row uses class_img2. With 5 items, position 4 shows class_img2, and
        // positions 0 to 3 show class_img. Both branches set both visibilities, so a recycled row
        // never keeps the other state.
        if(position==classBeans.size()-1){
            holder.class_img2.setVisibility(View.VISIBLE);
            holder.class_img.setVisibility(View.GONE);
        }else {
            holder.class_img2.setVisibility(View.GONE);
            holder.class_img.setVisibility(View.VISIBLE);
        }

        // The listener captures the position from bind time, and a new listener replaces it each
        // time the row is bound.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClick != null) {
                    itemClick.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, or size() throws here.
        return classBeans.size();
    }

    /**
     * Its fields are filled by the matching ViewBinder when ButterKnife.bind runs in the
     * constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.class_name)
        public TextView class_name;
        @Bind(R.id.class_img)
        public ImageView class_img;

        @Bind(R.id.class_img2)
        public ImageView class_img2;

        @Bind(R.id.item)
        LinearLayout item;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
