/*
 * Recharges by card barcode and changes the member's city, sending one request per call and
 * notifying the view only on success.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;

import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.view.RechargeFgView2;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.Member;
import com.rensarix.com.retrofit.ApiCallback;

public class RechargeFgPresenter2 extends BasePresenter<RechargeFgView2> {

    public RechargeFgPresenter2(RechargeFgView2 view) {
        super(view);
    }

    public void chargeByCard(Context context, String barcode) {
        // The returned string is not read. Only the request's success matters, and it triggers the
        // view's onSuccess.
        requestModle(apiHelper.getApiStores().chargeByCard(barcode), new ApiCallback<String>(context, mView, true) {
            @Override
            public void onSuccess(String model) {
                mView.onSuccess();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void chooseCity(Context context, String cityCode) {
        // The returned member replaces the cached one in User.THIS before the view is told, so the
        // view reads the updated member.
        requestModle(apiHelper.getApiStores().chooseCity(cityCode), new ApiCallback<Member>(context, mView,true) {
            @Override
            public void onSuccess(Member model) {
                User.THIS.setMember(model);
                mView.showChooseCitySuccess();
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
