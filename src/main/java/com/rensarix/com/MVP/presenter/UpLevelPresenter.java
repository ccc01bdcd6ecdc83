/*
 * Fetches the current member info and passes it to the UpLevelView.
 */
package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.UpLevelView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.Member;
import com.rensarix.com.retrofit.ApiCallback;

public class UpLevelPresenter extends BasePresenter<UpLevelView> {

    public UpLevelPresenter(UpLevelView upLevelView) {
        super(upLevelView);
    }

    public void initMember() {
        requestModle(apiHelper.getApiStores().getMemberInfo()
                , new ApiCallback<Member>(mView) {
                    @Override
                    public void onSuccess(Member model) {
                        // A null body is ignored, and the result is not stored in User.THIS,
                        // unlike in Tab3FgPresenter.requestData, so the cached member keeps its
                        // old value.
                        if (null != model) {
                            mView.showMember(model);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
