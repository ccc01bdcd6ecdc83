package com.rensarix.com.MVP.presenter;

import android.content.Context;

import com.rensarix.com.MVP.view.ExchangeCouponFgView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.retrofit.ApiCallback;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;

public class ExchangeCouponFgPresenter extends BasePresenter<ExchangeCouponFgView> {

    public ExchangeCouponFgPresenter(ExchangeCouponFgView view) {
        super(view);
    }

    /**
     * Redeems a code; type 1 is a coupon, 3 a wash coupon. The member's coupon data is refreshed
     * before the view is told.
     */
    public void exchange(Context context, String code, int type) {
        requestModle(apiHelper.getApiStores().exchangeCoupon(code, type), new ApiCallback<String>(context, mView, true) {
            @Override
            public void onSuccess(String model) {
                RxBus.getDefault().post(RXBusUtils.REFRESH_MY_DATA);
                mView.success();
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
