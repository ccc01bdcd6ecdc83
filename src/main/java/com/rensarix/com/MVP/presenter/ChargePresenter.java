/*
 * Fetches the list of recharge goods and hands it to the recharge view.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;

import com.rensarix.com.MVP.view.ChargeView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.ChargeGoodsBean;
import com.rensarix.com.retrofit.ApiCallback;

import java.util.List;

public class ChargePresenter extends BasePresenter<ChargeView> {
    public ChargePresenter(ChargeView view) {
        super(view);
    }

    public void initData(Context context) {
        requestModle(apiHelper.getApiStores().chargeGoodList(), new ApiCallback<List<ChargeGoodsBean>>(context, mView) {
            @Override
            public void onSuccess(List<ChargeGoodsBean> model) {
                // A null or empty list is not passed on, so the view gets no call and keeps
                // whatever it showed before.
                if (model != null && model.size() != 0) {
                    mView.showData(model);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void charge(long id) {

    }
}
