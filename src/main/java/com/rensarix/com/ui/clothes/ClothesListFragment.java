/*
 * Shows a list of clothes handed over in the fragment's arguments. initData reads the parcelable
 * list under "clothes", builds an adapter whose rows show each item's picture, name and formatted
 * price, attaches it to clothesList with a vertical layout and then fills it. Tapping a row starts
 * ClothesDetailActivity with that item's id under "clothesId".
 */
package com.rensarix.com.ui.clothes;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.base.BaseFragment;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.ClothesBean;
import com.rensarix.com.ui.orders.clothes.ClothesDetailActivity;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.ImageLoad;
import com.rensarix.com.util.ToastUtils;

import java.util.List;

/**
 * One category page of the price list: the clothes in argument "clothes". A row opens the
 * clothes detail.
 */
public class ClothesListFragment extends BaseFragment<BasePresenter> implements BaseView {

    @Bind(R.id.clothes_list)
    RecyclerView clothesList;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.fg_clothes_list;
    }

    @Override
    protected void initData() {
        // The fragment needs arguments holding this list before initData runs; the key must be
        // "clothes".
        List<ClothesBean> clothes = getArguments().getParcelableArrayList("clothes");
        ARecycleBaseAdapter<ClothesBean> adapter = new ARecycleBaseAdapter<ClothesBean>(mActivity, R.layout.item_clothes_list) {
            @Override
            public void control(AViewHolder holder, int pos, ClothesBean data) {
                ImageLoad.loadAllPlaceholder(mContext, data.getImageUrl(), (ImageView) holder.getView(R.id.clothes_pic));
                holder.setText(R.id.clothes_name, data.getName());
                // The int price is turned into display text by CommomUtils.intMoney2Str2.
                holder.setText(R.id.clothes_price, CommomUtils.intMoney2Str2(data.getPrice()));
            }

            @Override
            public void onItemClick(View v, int position) {
                // The item is read from the adapter at tap time, so the id belongs to the row as
                // currently shown.
                startActivity(new Intent(mContext, ClothesDetailActivity.class).putExtra("clothesId", getItem(position).getId()));
            }
        };
        clothesList.setLayoutManager(new LinearLayoutManager(mActivity));
        clothesList.setAdapter(adapter);
        // The adapter is attached first, so the rows appear as soon as update hands the list over.
        adapter.update(clothes);
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToast(error);
    }
}
