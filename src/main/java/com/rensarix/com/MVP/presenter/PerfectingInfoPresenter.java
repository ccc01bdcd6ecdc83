/*
 * Saves one profile field to the server and, once it is accepted, refreshes the cached member in
 * User.THIS from getMemberInfo.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;

import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.view.PerfectingInfoView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.Member;
import com.rensarix.com.retrofit.ApiCallback;

public class PerfectingInfoPresenter extends BasePresenter<PerfectingInfoView> {
    public PerfectingInfoPresenter(PerfectingInfoView mView) {
        super(mView);
    }

    /**
     * The server call takes value before key, the reverse of this method's parameters. On success
     * the view hears nothing; only the cached member changes.
     */
    public void uploadInfo(String key,String value,Context mContext){
        requestModle(apiHelper.getApiStores().uploadInformation(value,key), new ApiCallback<String>(mContext,mView,true) {
            @Override
            public void onSuccess(String model) {
                updateMember();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Stores the fresh member globally without telling the view.
     */
    private void updateMember(){
        requestModle(apiHelper.getApiStores().getMemberInfo(), new ApiCallback<Member>(mView) {
            @Override
            public void onSuccess(Member model) {
                User.THIS.setMember(model);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
