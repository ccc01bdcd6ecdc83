/*
 * Binds clothes items into list rows in one of two modes. By default each row shows wash days and
 * either a specs button or an add icon. The add icon reports the item and the icon's window
 * position to a ClothesAddListener, and a badge shows how many of that item are already in the
 * bag. After setClothesAddCutListener is called, the adapter stays in order-page mode: rows show a
 * count with plus and minus buttons, and a row tap reports the item with the row's right edge.
 * Callers set the listeners and bag data, and control reads them on each bind.
 */
package com.rensarix.com.ui.tab2.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.bean.ClothesBean;
import com.rensarix.com.inter.ClothesAddCutListener;
import com.rensarix.com.inter.ClothesAddListener;
import com.rensarix.com.inter.SpecsClickListener;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.ImageLoad;

public class ClothAdapter extends ARecycleBaseAdapter<ClothesBean> {

    private SpecsClickListener specsClickListener;
    /**
     * 0 for the full list, 1 after setClothesAddCutListener; nothing here sets it back to 0.
     */
    private int type;
    private ClothesAddCutListener clothesAddCutListener;
    private ClothesAddListener clothesAddListener;
    /**
     * Bag contents keyed by clothes id; a non-null entry for an item's id drives the count badge
     * on its row. May be null.
     */
    private LongSparseArray<ClothesBean> clothesPackData;

    public ClothAdapter(Context context, int resId) {
        super(context, resId);
    }

    public void setSpecsClickListener(SpecsClickListener specsClickListener) {
        this.specsClickListener = specsClickListener;
    }

    //当前是下单页
    public void setClothesAddCutListener(ClothesAddCutListener clothesAddCutListener) {
        // Setting this listener is what switches the mode, so it must be called before rows bind
        // if they are to use the order-page layout.
        this.type = 1;
        this.clothesAddCutListener = clothesAddCutListener;
    }

    /**
     * 添加到衣包
     */
    public void setClothesAddListener(ClothesAddListener clothesAddListener) {
        this.clothesAddListener = clothesAddListener;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Row taps act only in order-page mode and only when an add listener is set; in the full
        // list, the add icon handles adding instead.
        if (type == 0 || clothesAddListener == null) {
            return;
        }
        int[] startLoc = new int[2];
        view.getLocationInWindow(startLoc);
        //点击的item右边缘在窗口中的x,y坐标
        startLoc[0] = startLoc[0] + view.getWidth();
        // For example, a row at x=40 with width 600 reports x=640 together with its own y.
        clothesAddListener.addClothes(getItem(position), startLoc);
    }

    @Override
    public void control(AViewHolder holder, final int position, ClothesBean item) {
        // A showPrice of 0 hides the original price; any other value is formatted by intMoney2Str2
        // and drawn struck through.
        if (item.getShowPrice() == 0) {
            holder.getView(R.id.show_clothes_price).setVisibility(View.GONE);
        } else {
            holder.setText(R.id.show_clothes_price, CommomUtils.intMoney2Str2(item.getShowPrice()));
            ((TextView)holder.getView(R.id.show_clothes_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.getView(R.id.show_clothes_price).setVisibility(View.VISIBLE);
        }

        // Rows are recycled, so the badge is hidden on every bind and shown again below only for
        // items found in the bag.
        holder.getView(R.id.circle_count).setVisibility(View.GONE);

        if (type == 1) {  //衣服列表在下单页面转为带数量加减(全部当单件加入的)
            holder.getView(R.id.btn_specs).setVisibility(View.GONE);
            holder.getView(R.id.ic_add_clothes).setVisibility(View.GONE);

            holder.getView(R.id.add_and_cut).setVisibility(View.VISIBLE);
            // The count shows the item's own size value.
            holder.setText(R.id.clothes_count, String.valueOf(item.getSize()));

            if (clothesAddCutListener != null) {
                // These listeners call getItem(position) at click time, so they report whichever
                // item is at that position when the button is tapped.
                holder.getView(R.id.add_count).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clothesAddCutListener.add(getItem(position));
                    }
                });
                holder.getView(R.id.cut_count).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clothesAddCutListener.cut(getItem(position));
                    }
                });
            }
            holder.getView(R.id.clothes_wash_time).setVisibility(View.GONE);
        } else { //全屏衣服列表需要加号添加到衣包
            holder.getView(R.id.clothes_wash_time).setVisibility(View.VISIBLE);
            // For example, washDays 3 gives "清洗时长约3天".
            holder.setText(R.id.clothes_wash_time, String.format("清洗时长约%d天", item.getWashDays()));

            // Items with turnOn equal to 1 get the specs button, which forwards to
            // specsClickListener if one is set; any other value gets the add icon instead.
            if (item.getTurnOn() == 1) {
                holder.getView(R.id.btn_specs).setVisibility(View.VISIBLE);
                holder.getView(R.id.ic_add_clothes).setVisibility(View.GONE);
                holder.getView(R.id.ic_add_clothes).setVisibility(View.GONE);
                holder.getView(R.id.btn_specs).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (specsClickListener != null) {
                            specsClickListener.specsClick(getItem(position));
                        }
                    }
                });
            } else {
                holder.getView(R.id.btn_specs).setVisibility(View.GONE);
                holder.getView(R.id.add_and_cut).setVisibility(View.GONE);
                holder.getView(R.id.ic_add_clothes).setVisibility(View.VISIBLE);
                // The badge shows the bag entry's size for this id; for example, an entry of size
                // 2 shows "2".
                if(clothesPackData != null && clothesPackData.get(item.getId()) != null) {
                    holder.setText(R.id.circle_count, String.valueOf(clothesPackData.get(item.getId()).getSize()));
                    holder.getView(R.id.circle_count).setVisibility(View.VISIBLE);
                }
                //全屏衣服添加到衣包
                holder.getView(R.id.ic_add_clothes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clothesAddListener != null) {
                            // Unlike the row tap, this reports the icon's top-left corner without
                            // adding its width.
                            int[] startLoc = new int[2];
                            v.getLocationInWindow(startLoc);
                            //点击的icon在窗口中的x,y坐标
                            clothesAddListener.addClothes(getItem(position), startLoc);
                        }
                    }
                });
            }
        }


        // The remark area appears only when specs1 is non-empty, and specs2 is shown inside it
        // only when it is non-empty too; an empty specs1 hides both.
        if(!TextUtils.isEmpty(item.getSpecs1())){
            holder.getView(R.id.layout_remark).setVisibility(View.VISIBLE);
            holder.setText(R.id.cloth_remark1, item.getSpecs1());
            if(!TextUtils.isEmpty(item.getSpecs2())){
                holder.setText(R.id.cloth_remark2, item.getSpecs2());
                holder.getView(R.id.cloth_remark2).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.cloth_remark2).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.layout_remark).setVisibility(View.GONE);
        }

        // Name, current price and picture are set on every bind, in both modes.
        holder.setText(R.id.clothes_name, item.getName());
        holder.setText(R.id.clothes_price, CommomUtils.intMoney2Str2(item.getPrice()));
        ImageLoad.loadAllPlaceholder(mContext, item.getImageUrl(), (ImageView) holder.getView(R.id.clothes_pic));
    }

    /**
     * 已选择的从衣包拿的衣服
     *
     * @param clothesPackData
     */
    public void setChoosesClothes(LongSparseArray<ClothesBean> clothesPackData) {
        // Keeps a reference to the caller's map and redraws every row so the badges match it.
        this.clothesPackData = clothesPackData;
        notifyDataSetChanged();
    }
}
