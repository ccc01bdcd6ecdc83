/*
 * Base presenter that holds one view, an API helper built from the Retrofit service, and a
 * CompositeSubscription collecting every request started through requestModle or requestList. Each
 * request passes through RxUtil's scheduler transformer and then a result transformer before
 * reaching the callback. detachView drops the view and cancels the requests gathered so far.
 */
package com.rensarix.com.base;

import com.rensarix.com.bean.respoonse.MyHttpResponse;
import com.rensarix.com.bean.respoonse.MyHttpResponseList;
import com.rensarix.com.retrofit.ApiCallback;
import com.rensarix.com.retrofit.ApiClient;
import com.rensarix.com.retrofit.ApiHelper;
import com.rensarix.com.retrofit.ApiStores;
import com.rensarix.com.retrofit.RxUtil;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<V extends BaseView> {
    public V mView;
    protected ApiHelper apiHelper;
    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(V v) {
        attachView(v);
    }

    public void attachView(V baseView) {
        this.mView = baseView;
        // A fresh ApiHelper is made on every attach, from the shared ApiClient Retrofit instance.
        apiHelper=new ApiHelper(ApiClient.INSTANCE.retrofit().create(ApiStores.class));
    }

    public void detachView() {
        this.mView = null;
        onUnsubscribe();
    }

    //RXjava取消注册
    public void onUnsubscribe() {
        // Once an RxJava CompositeSubscription is unsubscribed, anything added to it later is
        // unsubscribed at once. Requests made after a detach that cancelled something therefore
        // never run.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    public CompositeSubscription getSubscription() {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        return mCompositeSubscription;
    }

    public <M> void requestModle(Observable<MyHttpResponse<M>> observable, ApiCallback<M> callback) {
        getSubscription().add(returnModle(observable, callback));
    }

    private <M> Subscription returnModle(Observable<MyHttpResponse<M>> observable, ApiCallback<M> callback) {
        return observable.compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleMyResult())
                .subscribe(callback);
    }

    public <M> void requestList(Observable<MyHttpResponseList<M>> observable, ApiCallback<M> callback) {
        getSubscription().add(returnList(observable, callback));
    }

    private <M> Subscription returnList(Observable<MyHttpResponseList<M>> observable, ApiCallback<M> callback) {
        return observable.compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleMyResultList())
                .subscribe(callback);
    }


}
