/*
 * Starts payments for an order, its price difference, or an order with coupons, then confirms the
 * resulting trade order with the server. Each pay call stores the returned tradeOrderId. A settled
 * payment goes straight to checkTradeOrder; otherwise the view is handed the PayBean, and a bus
 * listener waits for WEIXIN_PAY_SUCCESS before checking that stored id. A successful check updates
 * the view and broadcasts PAY_FINISH, REFRESH_ORDERS and REFRESH_MY_DATA on RxBus. memberInfo and
 * getOrder are separate lookups that only feed the view.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;

import com.rensarix.com.MVP.view.PayOrderView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.Member;
import com.rensarix.com.bean.OrderBean;
import com.rensarix.com.bean.PayBean;
import com.rensarix.com.bean.TradeOrderBean;
import com.rensarix.com.retrofit.ApiCallback;
import com.rensarix.com.util.LogUtil;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.util.ToastUtils;

import rx.Subscriber;

public class PayOrderPresenter extends BasePresenter<PayOrderView> {
    /**
     * Written by all three pay paths and read by the bus listener, so a newer payment overwrites
     * it and the listener checks the most recent trade order.
     */
    private String tradeOrderId;

    /**
     * One pay-result listener serves every payment: it checks the tradeOrderId current when
     * WeChat answers.
     */
    private boolean payRegistered;

    public PayOrderPresenter(PayOrderView mView) {
        super(mView);
    }

    /**
     * Fetches the current member and passes it to the view unchanged.
     */
    public void memberInfo(Context mContext){
        requestModle(apiHelper.getApiStores().getMemberInfo(), new ApiCallback<Member>(mContext,mView,true) {
            @Override
            public void onSuccess(Member model) {
                mView.showMember(model);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    public void orderPay(final long orderId, final int payType){
        requestModle(apiHelper.getApiStores().payOrder(orderId, payType, 2), new ApiCallback<PayBean>(mView) {
            @Override
            public void onSuccess(PayBean model) {
                LogUtil.e(""+model.toString());
                tradeOrderId = model.getTradeOrderId();
                // Only this overload also treats a server-reported pay type of 10 as settled:
                // payType 1, or a PayBean whose getPayType is 10, skips the external payment and
                // is checked at once.
                if (payType == 1 || model.getPayType() == 10) {
                    ToastUtils.showToast("支付成功");
                    checkTradeOrder(tradeOrderId);
                }else {
                    // The listener is registered before the view starts the external payment, so a
                    // success event posted while that payment runs still reaches it.
                    registerPay();
                    mView.pay(model);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Same flow as orderPay, but only payType 1 counts as settled here.
     */
    public void replenishmentPay(long orderId,final int payType){
        requestModle(apiHelper.getApiStores().diffPricePay(orderId, payType, 2), new ApiCallback<PayBean>(mView) {
            @Override
            public void onSuccess(PayBean model) {
                LogUtil.e(""+model.toString());
                tradeOrderId = model.getTradeOrderId();
                if (payType == 1) {
                    ToastUtils.showToast("支付成功");
                    checkTradeOrder(tradeOrderId);
                }else {
                    registerPay();
                    mView.pay(model);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Coupon ids go to the server as given; as in replenishmentPay, only payType 1 skips the
     * external payment.
     */
    public void orderPay(final long orderId, final int payType, Long memberCouponId, Long washMemberCouponId){
        requestModle(apiHelper.getApiStores().orderPay(orderId, payType, memberCouponId, washMemberCouponId, 2), new ApiCallback<PayBean>(mView) {
            @Override
            public void onSuccess(PayBean model) {
                LogUtil.e(""+model.toString());
                tradeOrderId = model.getTradeOrderId();
                if (payType == 1) {
                    ToastUtils.showToast("支付成功");
                    checkTradeOrder(tradeOrderId);
                }else {
                    registerPay();
                    mView.pay(model);
                }

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 监听微信支付结果
     */
    private  void registerPay() {
        // Registered once, so one WEIXIN_PAY_SUCCESS event triggers checkTradeOrder once.
        if (payRegistered)
            return;
        payRegistered = true;
        getSubscription().add(RxBus.getDefault().toObservable(RXBusUtils.class)
                .subscribe(new Subscriber<RXBusUtils>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RXBusUtils event) {
                        LogUtil.e("rxbus---传值----" + event);
                        // Other bus events are logged and ignored.
                        if (event == RXBusUtils.WEIXIN_PAY_SUCCESS){
                            LogUtil.e("rxbus---传值成功----" + tradeOrderId);
                            checkTradeOrder(tradeOrderId);
                        }
                    }
                }));
    }



    /**
     * The parameter shadows the field, so callers pass the id explicitly. The three RxBus posts
     * follow the view update and go out only when the check succeeds.
     */
    private void checkTradeOrder(String tradeOrderId) {
        requestModle(apiHelper.getApiStores().checkTradeOrder(tradeOrderId), new ApiCallback<TradeOrderBean>(mView) {
            @Override
            public void onSuccess(TradeOrderBean model) {
                mView.tradeOrderFinish(model);
                RxBus.getDefault().post(RXBusUtils.PAY_FINISH);
                RxBus.getDefault().post(RXBusUtils.REFRESH_ORDERS);
                RxBus.getDefault().post(RXBusUtils.REFRESH_MY_DATA);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Loads one order's detail by id for the view.
     */
    public void getOrder(long id, Context context){
        requestModle(apiHelper.getApiStores().getOrderDetail(id), new ApiCallback<OrderBean>(context,mView,false) {
            @Override
            public void onSuccess(OrderBean model) {
                mView.showOrder(model);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
