/*
 * Lists cities in a RecyclerView. A row whose section starts with "#" draws a header with two
 * fixed city buttons and a current-location button, and every other row shows one city name. Taps
 * on either kind of row end in InnerListener.choose with a position and a City, and header choices
 * always pass position 0. The location text comes from User.THIS's AMapLocation. If it is missing
 * when the header binds, stateChanged is set, and a later refreshLocationItem call rebinds row 0
 * if it is on screen. setLayoutManager must be called before refreshLocationItem or
 * scrollToSection.
 */
package com.rensarix.com.ui.address.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.R;
import com.rensarix.com.bean.city.City;
import com.rensarix.com.ui.address.intf.InnerListener;

import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.BaseViewHolder> {

    /**
     * Returned by getItemViewType for header rows; other rows get the default type from super,
     * which RecyclerView.Adapter returns as 0.
     */
    private static final int VIEW_TYPE_HOT = 11;

    private Context mContext;
    private List<City> mData;

    private InnerListener mInnerListener;
    private LinearLayoutManager mLayoutManager;

    /**
     * Set when the header was bound without a location; cleared only when refreshLocationItem
     * rebinds row 0.
     */
    private boolean stateChanged;
    public CityListAdapter(Context context, List<City> data) {
        mData = data;
        mContext = context;
    }
    public void setLayoutManager (LinearLayoutManager manager){
        mLayoutManager = manager;
    }
    public void refreshLocationItem(){
        // The flag stays set while row 0 is off screen, so a later call can still refresh it. A
        // header scrolled back into view is rebound by the RecyclerView anyway.
        if (stateChanged && mLayoutManager.findFirstVisibleItemPosition() == 0){
            stateChanged = false;
            notifyItemChanged(0);
        }
    }

    public void scrollToSection(String index) {
        if (mData==null || mData.isEmpty() || TextUtils.isEmpty(index))return;
        int size = mData.size();
        for (int i = 0; i < size; i++) {
            // Only the first character of index and of each section is compared, and the first
            // match is scrolled to the top with offset 0. Example: index "B" jumps to the first
            // city whose section starts with "B". Every section must have at least one character
            // for substring(0,1).
            if (TextUtils.equals(index.substring(0,1), mData.get(i).getSection().substring(0,1))
                    && mLayoutManager!=null) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_HOT:
                View view = LayoutInflater.from(mContext).inflate(R.layout.cp_title, parent, false);
                holder = new HotViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.cp_list_item_default_layout, parent, false);
                holder = new DefaultViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        if (holder instanceof DefaultViewHolder){
            // The click handler below captures this position and City at bind time, and passes
            // them to the listener unchanged.
            final int pos = holder.getAdapterPosition();
            final City data = mData.get(pos);
            // A null entry leaves the holder's text and click handler untouched.
            if (data == null) return;
            ((DefaultViewHolder)holder).name.setText(data.getName());
            ((DefaultViewHolder)holder).name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mInnerListener != null) {
                        mInnerListener.choose(pos,data);
                    }
                }
            });
        }
        // Header row. Without a location, the location button gets no handler and shows
        // placeholder text until refreshLocationItem rebinds the row.
        if (holder instanceof HotViewHolder){
            ((HotViewHolder)holder).sjzBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Header buttons build a fixed City and report position 0 through choose(),
                    // which also checks for a missing listener.
                    choose(0,new City("石家庄","河北省","shijiazhuang","0311"));
                }
            });
            ((HotViewHolder)holder).bd_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    choose(0,new City("保定","河北省","baoding","0312"));
                }
            });
            //定位
            if (User.THIS.getAMapLocation()!=null){
                ((HotViewHolder)holder).localCity.setText(User.THIS.getAMapLocation().getCity());
                ((HotViewHolder)holder).localBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The location is read again at click time rather than captured at bind,
                        // so the latest fix is used. The pinyin field is passed empty.
                        AMapLocation location = User.THIS.getAMapLocation();
                        if (location!=null) {
                            choose(0,new City(location.getCity(),location.getProvince(),"",location.getCityCode()));
                        }
                    }
                });
            }else {
                ((HotViewHolder)holder).localCity.setText("位置正在获取中...");
                // Marks the header for refreshLocationItem to redraw once a location is available.
                stateChanged = true;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty, but getItemViewType and onBindViewHolder index mData without
        // a null check.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a section "#" gives VIEW_TYPE_HOT (11), and a section "A" gives 0, the default
        // city row.
        return TextUtils.equals("#",mData.get(position).getSection().substring(0,1)) ? VIEW_TYPE_HOT : super.getItemViewType(position);
    }
    /**
     * Views of the cp_title header: two fixed city buttons, the location button and its city text.
     */
    public static class HotViewHolder extends BaseViewHolder {

        View sjzBtn;
        View bd_btn;
        View localBtn;
        TextView localCity;

        HotViewHolder(View itemView) {
            super(itemView);
            sjzBtn = itemView.findViewById(R.id.sjz_btn);
            bd_btn = itemView.findViewById(R.id.bd_btn);
            localBtn = itemView.findViewById(R.id.location_btn);
            localCity = itemView.findViewById(R.id.location_city);
        }
    }

    public static class DefaultViewHolder extends BaseViewHolder {

        TextView name;

        DefaultViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.cp_list_item_name);
        }
    }

    /**
     * Shared base type, so onCreateViewHolder can return either holder from one switch.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setInnerListener(InnerListener listener){
        mInnerListener = listener;
    }

    /**
     * Public entry used by the header buttons; does nothing when no InnerListener is set.
     */
    public void choose(int pos , City city){
        if (mInnerListener!=null){
            mInnerListener.choose(pos,city);
        }
    }
}
