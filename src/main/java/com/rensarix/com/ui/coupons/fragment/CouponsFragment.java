/*
 * Shows one page of coupons whose kind comes from the integer "type" argument. createPresenter
 * reads that argument, and initData uses it to choose the list adapter and to start the first
 * load. The presenter answers through the view callbacks: refreshData replaces the list,
 * loadMoreData appends to it, showError handles an empty result or a message, and finishRefresh
 * stops the matching spinner.
 */
package com.rensarix.com.ui.coupons.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.CouponsFgPresenter;
import com.rensarix.com.MVP.view.CouponsFgView;
import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.base.BaseFragment;
import com.rensarix.com.bean.CouponBean;
import com.rensarix.com.ui.coupons.ChooseCouponActivity;
import com.rensarix.com.ui.coupons.adapter.ClothesCouponsListAdapter;
import com.rensarix.com.ui.coupons.adapter.CouponsListAdapter;
import com.rensarix.com.util.RefreshUtil;
import com.rensarix.com.util.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

public class CouponsFragment extends BaseFragment<CouponsFgPresenter> implements CouponsFgView {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.error_layout)
    LinearLayout errorLayout;
    @Bind(R.id.coupon_null_content)
    TextView nullContent;
    private ARecycleBaseAdapter<CouponBean> adapter;
    @Bind(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    @Override
    protected CouponsFgPresenter createPresenter() {
        // The fragment must be created with an arguments bundle, or this dereference fails. A
        // missing "type" key gives 0, which initData treats like any value other than 1. initData
        // and showError both depend on this assignment having already run.
        type = getArguments().getInt("type");
        return new CouponsFgPresenter(this,type);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.fg_coupons_layout;
    }

    @Override
    protected void initData() {
        // Only type 1 gets CouponsListAdapter with item_coupons. Any other value, for example 3 or
        // 0 from a missing key, gets ClothesCouponsListAdapter with item_clothes_coupon.
        if (type == 1)
            adapter = new CouponsListAdapter(getContext(), R.layout.item_coupons, 0);
        else
            adapter = new ClothesCouponsListAdapter(getContext(), R.layout.item_clothes_coupon, 0);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // The first load is requested before the refresh listener is attached. Its result arrives
        // through refreshData or showError, the same path a pull-down uses.
        mPresenter.refreshData(mActivity);
        // A pull-down fetches the list again and replaces it, while loading more appends the next
        // results through loadMoreData.
        RefreshUtil.initRefresh(getContext(), refreshLayout, true).setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                mPresenter.refreshData(mActivity);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                mPresenter.loadMoreData(mActivity);
            }
        });
    }


    /**
     * Set in createPresenter; 1 selects the coupon wording and adapter, and every other value
     * selects the clothes ones.
     */
    private int type;

    @OnClick(R.id.invalid_coupons)
    public void invalidClick() {
        // Opens ChooseCouponActivity with this fragment's type and status 1.
        startActivity(new Intent(mActivity, ChooseCouponActivity.class).putExtra("type", type).putExtra("status", 1));
    }


    @Override
    public void showError(String msg) {
        // The exact text "NULL" means there are no coupons. In that case the empty layout is
        // shown, the old rows are cleared, and a tip chosen by type is displayed. Any other
        // message is shown as a short toast.
        switch (msg) {
            case "NULL":
                errorLayout.setVisibility(View.VISIBLE);
                adapter.clear();
                nullContent.setText(type == 1 ? R.string.no_coupons_tip : R.string.no_wash_coupons_tip);
                break;
            default:
                ToastUtils.showShort(msg);
        }
    }

    @Override
    public void refreshData(List<CouponBean> data) {
        // update replaces the rows and addAll below appends them. Both hide the empty layout that
        // showError may have shown.
        adapter.update(data);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void loadMoreData(List<CouponBean> data) {
        adapter.addAll(data);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void closeRefresh() {

    }

    @Override
    public void closeLoadMore() {

    }

    @Override
    public void finishRefresh(boolean isFresh) {
        // true ends a pull-down refresh, and false ends a load-more. For example, after a
        // loadMoreData call the presenter would pass false.
        if (isFresh)
            refreshLayout.finishRefreshing();
        else
            refreshLayout.finishLoadmore();
    }

}
