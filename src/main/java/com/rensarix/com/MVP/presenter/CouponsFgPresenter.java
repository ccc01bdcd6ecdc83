package com.rensarix.com.MVP.presenter;

import android.content.Context;

import com.rensarix.com.MVP.view.CouponsFgView;
import com.rensarix.com.base.BaseRefreshPresenter;
import com.rensarix.com.bean.CouponBean;
import com.rensarix.com.retrofit.ApiCallback;

import java.util.List;

/**
 * One instance per coupon tab; type 1 lists coupons, 3 wash coupons. Only usable coupons
 * (status 0) are listed here.
 */
public class CouponsFgPresenter extends BaseRefreshPresenter<CouponsFgView> {

    /**
     * Last requested page, starting at 1; set before each request so the callbacks can tell a
     * refresh from a load-more.
     */
    private volatile int page = 1;

    private static final int rows = 10;

    private static final int status = 0;

    private int type;

    public CouponsFgPresenter(CouponsFgView view, int type) {
        super(view);
        this.type = type;
    }

    /**
     * Left empty; callers use the Context overloads.
     */
    @Override
    public void refreshData() {
    }

    public void refreshData(Context context) {
        getData(1, context);
    }

    @Override
    public void loadMoreData() {
    }

    public void loadMoreData(Context context) {
        getData(page + 1, context);
    }

    private void getData(int p, Context context) {
        this.page = p;
        requestModle(apiHelper.getApiStores().queryCoupons(status, page, rows, type), new ApiCallback<List<CouponBean>>(context, mView, true) {
            @Override
            public void onSuccess(List<CouponBean> data) {
                // An empty first page shows the "NULL" error; an empty later page only ends the
                // loading indicator.
                if (data == null || data.size() == 0) {
                    if (page == 1) {
                        mView.showError("NULL");
                    }
                } else {
                    if (page == 1) {
                        mView.refreshData(data);
                    } else {
                        mView.loadMoreData(data);
                    }
                }
            }

            @Override
            public void onFinish() {
                mView.finishRefresh(page == 1);
            }
        });
    }
}
