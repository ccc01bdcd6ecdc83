/*
 * Shows a refreshable, pageable list of orders filtered by a compositeStatus argument that
 * defaults to "1-12". initData builds the list adapter, asks the presenter for the first page, and
 * sends pull-to-refresh and load-more gestures to the presenter. The presenter answers through
 * refreshData, loadMoreData, showError and finishRefresh. The place-order button appears only for
 * the "1-12" status and leaves this screen for price selection.
 */
package com.rensarix.com.ui.orders.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.OrdersTabPresenter;
import com.rensarix.com.MVP.view.OrdersTabView;
import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.base.BaseFragment;
import com.rensarix.com.bean.OrderBean;
import com.rensarix.com.ui.clothes.SelectPriceActivity;
import com.rensarix.com.ui.orders.adapter.OrderListAdapter;
import com.rensarix.com.util.RefreshUtil;
import com.rensarix.com.util.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

public class OrdersFragment extends BaseFragment<OrdersTabPresenter> implements OrdersTabView {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.error_layout)
    LinearLayout errorLayout;
    @Bind(R.id.go_place_order_btn)
    View btn;
    @Bind(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Created in initData. showError, refreshData and loadMoreData use it without a null check, so
     * they rely on initData having run first.
     */
    private ARecycleBaseAdapter<OrderBean> adapter;

    @OnClick(R.id.go_place_order_btn)
    public void goPlaceOrder(View view) {
        mActivity.startActivity(new Intent(mActivity, SelectPriceActivity.class));
        // Finishing the host activity after starting the price screen means Back from that screen
        // does not return here.
        mActivity.finish();
    }

    @Override
    protected OrdersTabPresenter createPresenter() {
        // getArguments() must be non-null here. A missing compositeStatus key falls back to
        // "1-12", the same default that initData compares against.
        return new OrdersTabPresenter(this, getArguments().getString("compositeStatus", "1-12"));
    }

    @Override
    protected Integer getLayout() {
        return R.layout.fg_orders_layout;
    }

    @Override
    protected void initData() {
        // With compositeStatus "3" the button is hidden. With "1-12", or with no compositeStatus
        // set, it stays visible.
        if(!getArguments().getString("compositeStatus", "1-12").equals("1-12")){
            btn.setVisibility(View.GONE);
        }
        adapter = new OrderListAdapter(getContext(), R.layout.item_orders);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The first page is requested directly, before the refresh layout and its listener are
        // configured.
        mPresenter.refreshData(getContext());
        RefreshUtil.initRefresh(getContext(), refreshLayout, true)
                .setOnRefreshListener(new RefreshListenerAdapter() {
                    @Override
                    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                        mPresenter.refreshData(getContext());
                    }

                    @Override
                    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                        mPresenter.loadMoreData(getContext());
                    }
                });
    }

    @Override
    public void showError(String msg) {
        // "NULL" marks an empty result: it shows the error layout and empties the list instead of
        // toasting. Any other message, including null, is shown as a toast.
        if (TextUtils.equals(msg, "NULL")) {
            errorLayout.setVisibility(View.VISIBLE);
            adapter.clear();
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void closeRefresh() {

    }

    @Override
    public void closeLoadMore() {

    }

    @Override
    public void showRefresh() {
        refreshLayout.onRefresh(refreshLayout);
    }

    @Override
    public void refreshData(List<OrderBean> data) {
        // update replaces the list contents, while loadMoreData below appends with addAll. Both
        // hide the error layout because data has arrived.
        adapter.update(data);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void loadMoreData(List<OrderBean> data) {
        adapter.addAll(data);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void finishRefresh(boolean isFresh) {
        // isFresh picks which indicator to stop: true ends the pull-down refresh and false ends
        // load-more.
        if (isFresh) {
            refreshLayout.finishRefreshing();
        } else {
            refreshLayout.finishLoadmore();
        }
    }
}
