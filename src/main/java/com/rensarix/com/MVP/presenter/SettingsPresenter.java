/*
 * Sends the logout request for a SettingsView and tells the view once the server answers with
 * success.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;

import com.rensarix.com.MVP.view.SettingsView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.retrofit.ApiCallback;

public class SettingsPresenter extends BasePresenter<SettingsView>{


    public SettingsPresenter(SettingsView settingsView) {
        super(settingsView);
    }

    /**
     * 退出登录
     * */
    public void logout(Context context){
        // The fourth ApiCallback argument is a text string; logoutSuccess is reached only through
        // onSuccess.
        requestModle(apiHelper.getApiStores().logout(), new ApiCallback<String>(context,mView,true,"退出中...") {
            @Override
            public void onSuccess(String model) {
                mView.logoutSuccess();
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
