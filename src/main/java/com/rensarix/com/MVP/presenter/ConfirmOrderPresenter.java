/*
 * Drives an order confirmation screen. It loads an order, runs a trial payment with optional
 * coupons, loads the list of error reasons, reports an error on the loaded order and confirms the
 * order. The order from requestOrder is cached in a field, and postError reads its id from there,
 * so requestOrder must have delivered a non-null order first. Reporting an error and confirming
 * both post REFRESH_ORDERS on the default RxBus after success.
 */
package com.rensarix.com.MVP.presenter;

import android.app.Activity;
import android.content.Context;

import com.rensarix.com.MVP.view.ConfirmOrderView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.CouponBean;
import com.rensarix.com.bean.OrderBean;
import com.rensarix.com.bean.SysDicBean;
import com.rensarix.com.bean.TrailPayBean;
import com.rensarix.com.retrofit.ApiCallback;
import com.rensarix.com.util.LogUtil;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderView> {
    /**
     * Set only by analysis on a non-null result. It stays null until then and keeps its old value
     * if a later request returns null.
     */
    private OrderBean orderBean;
    public ConfirmOrderPresenter(ConfirmOrderView confirmOrderView) {
        super(confirmOrderView);
    }

    public void requestOrder(long id){
        requestModle(apiHelper.getApiStores().getOrderDetails(id),  new ApiCallback<OrderBean>(mView) {
            @Override
            public void onSuccess(OrderBean model) {
                analysis(model);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void trailPay(Context context, long orderId,
                         Long storeMemberCouponId,
                         Long washMemberCouponId) {
        // A coupon id of 0 is turned into null, so 0 and null both send no coupon: called with 0
        // and 15, the request goes out with null and 15.
        if (storeMemberCouponId != null && storeMemberCouponId == 0) {
            storeMemberCouponId = null;
        }
        if (washMemberCouponId != null && washMemberCouponId == 0) {
            washMemberCouponId = null;
        }
        requestModle(apiHelper.getApiStores().trialPay(orderId, storeMemberCouponId, washMemberCouponId), new ApiCallback<TrailPayBean>(context, mView, true) {
            @Override
            public void onSuccess(TrailPayBean model) {
                mView.showTrailPay(model);
            }

            @Override
            public void onFinish() {
            }
        });
    }
    public void requestSysDic() {
        requestModle(apiHelper.getApiStores().getErrorReason(), new ApiCallback<List<SysDicBean>>(mView) {
            @Override
            public void onSuccess(List<SysDicBean> model) {
                List<String> strings = new ArrayList<>();
                // The model must be non-null here, since it is iterated without a check. Each
                // dictionary entry becomes its codeText, in the same order.
                for(SysDicBean dicBean:model){
                    strings.add(dicBean.getCodeText());
                }
                mView.showReason(strings);
            }

            @Override
            public void onFinish() {

            }
        });
    }
    public void postError(String reason) {
        // Reads the cached orderBean, so calling this before a successful requestOrder throws a
        // NullPointerException.
        requestModle(apiHelper.getApiStores().postOrderError(orderBean.getId(),reason), new ApiCallback<String>(mView) {
            @Override
            public void onSuccess(String model) {
                LogUtil.e("打印下返回值"+model);
                // Posted before postErrorSuccess, while confirmOrder notifies the view first and
                // posts afterwards.
                RxBus.getDefault().post(RXBusUtils.REFRESH_ORDERS);
                mView.postErrorSuccess();
            }

            @Override
            public void onFinish() {

            }
        });
    }
    private void analysis(OrderBean orderBean){
        if(orderBean != null) {
            this.orderBean = orderBean;
            mView.updateOrder(orderBean);
        } else {
            // A null order leaves the cached order untouched and sends the literal text NULL to
            // the view.
            mView.showError("NULL");
        }
    }

    public void confirmOrder(Activity context, long orderId) {
        requestModle(apiHelper.getApiStores().confirmOrder(orderId), new ApiCallback<Object>(context, mView, true) {
            @Override
            public void onSuccess(Object model) {
                mView.confirmSuccess();
                RxBus.getDefault().post(RXBusUtils.REFRESH_ORDERS);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Forwards every CouponBean posted on the default RxBus to showCoupons. Errors are ignored,
     * and the subscription is kept in the getSubscription() container.
     */
    private void registerCouponRx() {
        Subscription subscription = RxBus.getDefault().toObservable(CouponBean.class)
                .subscribe(new Subscriber<CouponBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CouponBean couponBean) {
                        mView.showCoupons(couponBean);
                    }
                });
        getSubscription().add(subscription);
    }

    private void countPrice(Context context,long orderId,Long couponId) {
        // Shows the price for the order with the given coupon id; a null price is not passed on to
        // the view.
        requestModle(apiHelper.getApiStores().countPrice(orderId,couponId), new ApiCallback<Long>(context, mView, true) {
            @Override
            public void onSuccess(Long price) {
                if (price != null){
                    mView.showPrice(price);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
