/*
 * Shows a paged, pull-to-refresh list of trade orders. createPresenter reads the "type" extra and
 * hands it to ChargeListPresenter. initData sets up the adapter, layout manager, title bar and
 * refresh callbacks, then asks the presenter for the first page. The presenter answers through
 * refreshData, which replaces the rows, and loadMoreData, which appends them. An empty first page
 * shows errorLayout, and an empty later page turns load-more off until the next refresh.
 */
package com.rensarix.com.ui.charge;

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
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.TradeOrderBean;
import com.rensarix.com.ui.charge.adapter.TradeOrderAdapter;
import com.rensarix.com.ui.tab1.RechargeActivity;
import com.rensarix.com.util.RefreshUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

public class ChargeListActivity extends BaseActivity<ChargeListPresenter> implements ChargeListView {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.error_layout)
    LinearLayout errorLayout;
    @Bind(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Holds the "type" extra; it is only read here to be passed to the presenter.
     */
    private int type;
    /**
     * Declared as the base adapter type because only update and addAll are called on it.
     */
    private ARecycleBaseAdapter<TradeOrderBean> adapter;

    @OnClick(R.id.titlebar_leftimage)
    public void back(View v) {
        onBackPressed();
    }

    @OnClick(R.id.go_pay_btn)
    public void recharge(View view) {
        startActivity(new Intent(this, RechargeActivity.class));
    }


    @Override
    protected ChargeListPresenter createPresenter() {
        // getIntExtra yields 0 when the extra is missing, so the presenter receives type 0 in that
        // case.
        type = getIntent().getIntExtra("type", 0);
        return new ChargeListPresenter(this, type);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.activity_recharge_list;
    }

    @Override
    protected void initData() {

        adapter = new TradeOrderAdapter(this, R.layout.item_recharge_list);

        // RecyclerView lays out nothing without a layout manager, so one is set right after the
        // adapter.
        recyclerView.setAdapter(adapter);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        getTopbar().setTitle("账户明细");
        getTopbar().setLeftImageVisibility(View.VISIBLE);

        // Pull-down goes to the presenter's refreshData and pull-up to its loadMoreData; their
        // results come back through the view methods below.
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


        // The first page is requested without waiting for a pull gesture, and its result arrives
        // through refreshData(List).
        mPresenter.refreshData(mContext);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNull() {

    }

    @Override
    public void refreshData(List<TradeOrderBean> data) {
        // Load-more is re-enabled here because loadMoreData turns it off after an empty page, and
        // a fresh refresh starts paging over.
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.finishRefreshing();
        // A null list and an empty list are handled the same way: the empty panel shows, and the
        // adapter keeps whatever rows it already had.
        if (data == null || data.size() == 0) {
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
            adapter.update(data);
        }
    }

    @Override
    public void loadMoreData(List<TradeOrderBean> data) {
        // The footer spinner is stopped before the data is checked, so it also stops when nothing
        // came back.
        refreshLayout.finishLoadmore();
        if (data == null || data.size() == 0) {
            // An empty or null page is taken as the end of the data, and pull-up stays off until
            // the next refreshData.
            refreshLayout.setEnableLoadmore(false);
        } else {
            adapter.addAll(data);
        }
    }

    @Override
    public void finishRefresh(boolean isFresh) {
        // isFresh picks which animation to end: true ends the pull-down spinner, false ends the
        // load-more footer.
        if (isFresh) {
            refreshLayout.finishRefreshing();
        } else {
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
