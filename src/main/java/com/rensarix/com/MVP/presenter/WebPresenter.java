/*
 * Sends the chosen city name to the server and, on success, replaces the cached member in
 * User.THIS with the returned Member before telling the view.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;

import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.view.WebView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.Member;
import com.rensarix.com.retrofit.ApiCallback;

public class WebPresenter extends BasePresenter<WebView> {
    public WebPresenter(WebView view) {
        super(view);
    }

    public void chooseCity(Context context, String cityName) {
        requestModle(apiHelper.getApiStores().chooseCity(cityName)
                , new ApiCallback<Member>(context, mView, true) {
                    @Override
                    public void onSuccess(Member model) {
                        // Cached first, so anything the view does on success reads the updated
                        // member.
                        User.THIS.setMember(model);
                        mView.showChooseCitySuccess();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
