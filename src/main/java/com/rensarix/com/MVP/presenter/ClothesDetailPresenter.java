/*
 * Serves a clothes detail screen with two independent requests: the item itself by clothes id, and
 * recommended clothes by order id, each result going to its own view method.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;

import com.rensarix.com.MVP.view.ClothesDetailView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.ClothesBean;
import com.rensarix.com.retrofit.ApiCallback;

import java.util.List;

public class ClothesDetailPresenter extends BasePresenter<ClothesDetailView> {
    public ClothesDetailPresenter(ClothesDetailView clothesDetailView) {
        super(clothesDetailView);
    }

    //查询推荐衣物
    public void queryRecommendClothes(Context context, long orderId) {
        // Unlike getClothesDetail, this callback receives a Context and the true flag; the list is
        // forwarded without a null or empty check.
        requestModle(apiHelper.getApiStores().queryRecommendClothes(orderId), new ApiCallback<List<ClothesBean>>(context, mView, true) {
            @Override
            public void onSuccess(List<ClothesBean> model) {
                mView.showRecommendClothes(model);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    public void getClothesDetail(long clothesId) {
        // The callback is built from the view only, and a null model is still passed to
        // showClothes.
        requestModle(apiHelper.getApiStores().getClothesDetail(clothesId), new ApiCallback<ClothesBean>(mView) {
            @Override
            public void onSuccess(ClothesBean model) {
                mView.showClothes(model);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
