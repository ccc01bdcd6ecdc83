/*
 * Shows one list of coupons chosen by the "status" and "type" intent extras, and has the presenter
 * fill it. initData reads both extras, picks an adapter by type, wires up the RecyclerView and
 * asks the presenter for coupons. The presenter answers through showCoupons or showError. initData
 * uses the bound view fields, so binding must already have happened when it runs.
 */
package com.rensarix.com.ui.coupons;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rensarix.com.MVP.presenter.ChooseCouponPresenter;
import com.rensarix.com.MVP.view.ChooseCouponView;
import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.CouponBean;
import com.rensarix.com.ui.coupons.adapter.ClothesCouponsListAdapter;
import com.rensarix.com.ui.coupons.adapter.CouponsListAdapter;
import com.rensarix.com.util.ToastUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

/**
 * 优惠券选择
 */
public class ChooseCouponActivity extends BaseActivity<ChooseCouponPresenter> implements ChooseCouponView {
    /**
     * Both come from intent extras and default to 0. They are passed on to the adapter and the
     * presenter, and type 3 also picks the clothes coupon list.
     */
    private int status, type;
    private ARecycleBaseAdapter<CouponBean> adapter;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.error_layout)
    LinearLayout errorLayout;
    @Bind(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @Bind(R.id.coupon_null_content)
    TextView nullContent;

    @Override
    protected ChooseCouponPresenter createPresenter() {
        return new ChooseCouponPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.ac_choose_coupon;
    }

    @Override
    protected void initData() {
        status = getIntent().getIntExtra("status", 0);
        type = getIntent().getIntExtra("type", 0);
        initTitle();
        // For example, type 3 gives ClothesCouponsListAdapter with item_clothes_coupon and the
        // wash-coupon empty text. Any other type, including the default 0, gives
        // CouponsListAdapter, and nullContent keeps its layout text.
        if (type == 3) {
            nullContent.setText(R.string.no_wash_coupons_tip);
            adapter = new ClothesCouponsListAdapter(mContext, R.layout.item_clothes_coupon, status);
        } else {
            adapter = new CouponsListAdapter(mContext, R.layout.item_coupons, status);
        }
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh and load-more are both switched off below, so this single presenter
        // request is the only time the list loads.
        mPresenter.getCoupons(this, status, type);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
    }

    private void initTitle() {
        // The title is fixed text whatever status and type were passed. The back image finishes
        // the activity.
        getTopbar().setTitle("失效券");
        getTopbar().setLeftImage(R.mipmap.icon_white_back);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showCoupons(List<CouponBean> coupons) {
        // A null or empty result hides the list and shows errorLayout. Otherwise errorLayout is
        // hidden and the adapter receives the coupons.
        if (coupons == null || coupons.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
            adapter.update(coupons);
        }
    }
}
