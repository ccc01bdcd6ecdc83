/*
 * Loads the washing steps for one clothes item and shows them, subscribing to the Rx call directly
 * rather than going through requestModle.
 */
package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.ClothesStepView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.ClothesWashBean;
import com.rensarix.com.retrofit.RxUtil;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class ClothesStepPresenter extends BasePresenter<ClothesStepView> {
    public ClothesStepPresenter(ClothesStepView clothesStepView) {
        super(clothesStepView);
    }

    public void requestWashing(long id) {
        Subscription subscription = apiHelper.getApiStores().clothesWashStep(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<List<ClothesWashBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the view as the throwable's message, which is null for
                        // exceptions created without one.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(List<ClothesWashBean> clothesWashBeen) {
                        mView.showData(clothesWashBeen);
                    }
                });
        // Kept in the container from getSubscription() rather than dropped, so it sits with the
        // presenter's other subscriptions.
        getSubscription().add(subscription);
    }
}
