/*
 * Requests the check results for one clothes item and forwards them to the view.
 */
package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.ClothesCheckView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.ClothesCheckBean;
import com.rensarix.com.retrofit.ApiCallback;

import java.util.List;

public class ClothesCheckPresenter extends BasePresenter<ClothesCheckView>{
    public ClothesCheckPresenter(ClothesCheckView clothesCheckView) {
        super(clothesCheckView);
    }

    public void requestData(long clothesId) {
        // The callback is built from the view alone, without a Context, and the list is passed on
        // unchecked, so a null or empty result still reaches showData.
        requestModle(apiHelper.getApiStores().clothesCheckResult(clothesId), new ApiCallback<List<ClothesCheckBean>>(mView) {
            @Override
            public void onSuccess(List<ClothesCheckBean> model) {
                mView.showData(model);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
