/*
 * Shows the user's orders in a pull-to-refresh list driven by OrdersTabPresenter, which is built
 * with the status extra from the launching intent. initData sets up the adapter, the layout
 * manager and the refresh callbacks, then asks for the first page. The presenter answers through
 * the view methods: refreshData replaces the rows, loadMoreData appends to them, finishRefresh
 * stops whichever indicator is running, and showError reveals the empty-state layout.
 */
package com.rensarix.com.ui.orders;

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
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.OrderBean;
import com.rensarix.com.ui.clothes.SelectPriceActivity;
import com.rensarix.com.ui.orders.adapter.OrderListAdapter;
import com.rensarix.com.util.RefreshUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

public class OrdersActivity extends BaseActivity<OrdersTabPresenter> implements OrdersTabView {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.error_layout)
    LinearLayout errorLayout;

    @Bind(R.id.go_place_order_btn)
    View btn;

    @Bind(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Created in initData; the view callbacks below use it, so they must not arrive before
     * initData has run.
     */
    private ARecycleBaseAdapter<OrderBean> adapter;

    /**
     * Opens SelectPriceActivity and finishes this screen, so pressing back from there does not
     * return to the order list.
     */
    @OnClick(R.id.go_place_order_btn)
    public void goPlaceOrder(View view) {
        mContext.startActivity(new Intent(mContext, SelectPriceActivity.class));
        mContext.finish();
    }


    @Override
    protected OrdersTabPresenter createPresenter() {
        // getStringExtra returns null when the launching intent carries no status extra, and that
        // null is passed to the presenter unchanged.
        return new OrdersTabPresenter(this, getIntent().getStringExtra("status"));
    }

    @Override
    protected Integer getLayout() {
        return R.layout.ac_orders;
    }

    @Override
    protected void initData() {
        initTitles();
        // The place-order button starts hidden here, before any data has arrived.
        btn.setVisibility(View.GONE);
        adapter = new OrderListAdapter(this, R.layout.item_orders);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The first page is requested before the refresh listener is attached, so this initial
        // load does not go through onRefresh.
        mPresenter.setType(1);
        mPresenter.refreshData(this);
        // Pulling down reloads from the start and pulling up fetches the next page; both go
        // through the presenter with the activity as context.
        RefreshUtil.initRefresh(this, refreshLayout, true).setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                mPresenter.refreshData(mContext);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                mPresenter.loadMoreData(mContext);
            }
        });
    }

    private void initTitles() {
        getTopbar().setTitle("我的订单");
        getTopbar().setLeftImage(R.mipmap.ic_left);
        getTopbar().setLeftImageVisibility(View.VISIBLE);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void showError(String msg) {
        // "NULL" signals that there are no orders to show
        if (TextUtils.equals(msg, "NULL")) {
            errorLayout.setVisibility(View.VISIBLE);
            // Clearing the adapter keeps stale rows from showing alongside the empty-state layout.
            adapter.clear();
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
        // A reload can finish while a load-more indicator is still spinning, so that indicator is
        // stopped before the rows are replaced.
        refreshLayout.finishLoadmore();
        adapter.update(data);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void loadMoreData(List<OrderBean> data) {
        // Appends rather than replaces, so the rows already loaded stay; any arriving data hides
        // the empty-state layout again.
        adapter.addAll(data);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void finishRefresh(boolean isFresh) {
        // true ends the pull-down refresh animation; false ends the load-more one.
        if (isFresh) {
            refreshLayout.finishRefreshing();
        } else {
            refreshLayout.finishLoadmore();
        }
    }
}
