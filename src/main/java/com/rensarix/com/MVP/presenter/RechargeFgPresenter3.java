/*
 * Redeems a member card offline after a server check, and changes the member's city. checkMember
 * runs first: depending on the message type it returns, it either goes on to memberCard or asks
 * the view to show a popup. memberCard can also be called directly, which skips the check.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;

import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.view.RechargeFgView3;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.Member;
import com.rensarix.com.bean.MessageBean;
import com.rensarix.com.retrofit.ApiCallback;

public class RechargeFgPresenter3 extends BasePresenter<RechargeFgView3> {
    public RechargeFgPresenter3(RechargeFgView3 view) {
        super(view);
    }

    public void memberCard(Context context, String menberCarId) {
        // The response text is not read. Success alone triggers the view's onSuccess.
        requestModle(apiHelper.getApiStores().memberCardOffline(menberCarId), new ApiCallback<String>(context, mView, true) {
            @Override
            public void onSuccess(String model) {
                mView.onSuccess();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void checkMember(final Context context, final String menberCarId) {
        requestModle(apiHelper.getApiStores().checkMember(menberCarId), new ApiCallback<MessageBean>(mView) {
            @Override
            public void onSuccess(MessageBean model) {
                // A null response or type 1 goes straight on to redemption. Any other type is
                // passed to the view with its message for the popup, and no redemption request is
                // sent.
                if (model == null || model.getType() == 1) {
                    memberCard(context, menberCarId);
                } else {
                    mView.showPop(model.getType(), model.getMsg());
                }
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
