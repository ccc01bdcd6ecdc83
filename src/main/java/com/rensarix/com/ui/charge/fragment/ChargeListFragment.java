/*
 * Lists trade orders of one type, with pull-to-refresh and paging. The type comes from the
 * fragment arguments and is handed to the presenter. initData sets up the adapter and refresh
 * layout, wires the pull and load-more gestures to the presenter and requests the first page.
 * Pages come back through refreshData, which replaces the rows, and loadMoreData, which appends
 * them.
 */
package com.rensarix.com.ui.charge.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.ChargeListPresenter;
import com.rensarix.com.MVP.view.ChargeListView;
import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.base.BaseFragment;
import com.rensarix.com.bean.TradeOrderBean;
import com.rensarix.com.ui.charge.adapter.TradeOrderAdapter;
import com.rensarix.com.ui.tab1.RechargeActivity;
import com.rensarix.com.util.RefreshUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

public class ChargeListFragment extends BaseFragment<ChargeListPresenter> implements ChargeListView {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.error_layout)
    LinearLayout errorLayout;
    @Bind(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    private ARecycleBaseAdapter<TradeOrderBean> adapter;

    /**
     * Order type read from the "type" argument, or 0 when absent; it is set in createPresenter and
     * passed to the presenter.
     */
    private int type;
    @OnClick(R.id.go_pay_btn)
    public void recharge(View view){
        startActivity(new Intent(mActivity, RechargeActivity.class));
    }

    @Override
    protected ChargeListPresenter createPresenter() {
        // getArguments must be non-null here, so the fragment has to be created with an arguments
        // bundle even when the type is 0.
        type = getArguments().getInt("type", 0);
        return new ChargeListPresenter(this, type);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.fg_charge_list;
    }

    @Override
    protected void initData() {
        adapter = new TradeOrderAdapter(mActivity, R.layout.item_recharge_list);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);

        RefreshUtil.initRefresh(mActivity, refreshLayout, true)
                .setOnRefreshListener(new RefreshListenerAdapter() {
                    @Override
                    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                        mPresenter.refreshData(mActivity);
                    }

                    @Override
                    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                        mPresenter.loadMoreData(mActivity);
                    }
                });

        // Loads the first page at once instead of waiting for a pull gesture.
        mPresenter.refreshData(mActivity);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNull() {

    }

    @Override
    public void refreshData(List<TradeOrderBean> data) {
        // Turns load more back on, since loadMoreData switches it off after an empty page; paging
        // works again once the list is refreshed.
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.finishRefreshing();
        // An empty or null first page shows the error layout and clears the rows shown before.
        if(data == null || data.size() == 0){
            errorLayout.setVisibility(View.VISIBLE);
            adapter.update(data);
        }else {
            errorLayout.setVisibility(View.GONE);
            adapter.update(data);
        }
    }

    @Override
    public void loadMoreData(List<TradeOrderBean> data) {
        refreshLayout.finishLoadmore();
        if(data == null || data.size() == 0){
            // An empty page means there is no more data, so load more stays off until the next
            // refreshData.
            refreshLayout.setEnableLoadmore(false);
        }else {
            adapter.addAll(data);
        }
    }

    @Override
    public void finishRefresh(boolean isFresh) {
        // isFresh picks which indicator to stop: true ends the pull-to-refresh spinner and false
        // ends the load-more footer.
        if(isFresh){
            refreshLayout.finishRefreshing();
        }else {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void closeRefresh() {

    }

    @Override
    public void closeLoadMore() {

    }
}
