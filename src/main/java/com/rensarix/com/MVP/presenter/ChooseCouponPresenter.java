/*
 * Queries coupons by status and type for a coupon picker and shows the result.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;

import com.rensarix.com.MVP.view.ChooseCouponView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.CouponBean;
import com.rensarix.com.retrofit.ApiCallback;

import java.util.List;

public class ChooseCouponPresenter extends BasePresenter<ChooseCouponView> {
    public ChooseCouponPresenter(ChooseCouponView chooseCouponView) {
        super(chooseCouponView);
    }

    public void getCoupons(Context context, int status,int type) {
        // The second and third arguments are fixed at 1 and 999 on every call; only status and
        // type vary.
        requestModle(apiHelper.getApiStores().queryCoupons(status, 1, 999, type), new ApiCallback<List<CouponBean>>(context, mView,true) {
            @Override
            public void onSuccess(List<CouponBean> model) {
                // Nothing reaches the view when the list is null or empty, so the picker is left
                // as it was.
                if (model != null && model.size() != 0) {
                    mView.showCoupons(model);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
