/*
 * Runs the online recharge flow: it lists recharge products, asks the server to create a charge,
 * and hands the result to WXPayUtils for WeChat Pay. It then waits on the RxBus for a
 * payment-success event and checks the trade order with the server. tradeOrderId is written by
 * charge and read when that event arrives, so the most recent charge is the one checked.
 * chooseCity updates the cached member for the chosen city.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;

import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.view.RechargeFgView1;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.ChargeGoodsBean;
import com.rensarix.com.bean.Member;
import com.rensarix.com.bean.PayBean;
import com.rensarix.com.bean.TradeOrderBean;
import com.rensarix.com.retrofit.ApiCallback;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.util.WXPayUtils;

import java.util.List;

import rx.Subscriber;

public class RechargeFgPresenter1 extends BasePresenter<RechargeFgView1> {

    /**
     * Holds the id of the latest charge. The bus handler reads it only when an event arrives, so
     * an earlier charge's id is overwritten by a later one.
     */
    private String tradeOrderId;

    public RechargeFgPresenter1(RechargeFgView1 view) {
        super(view);
    }

    public void initData(Context context) {
        requestModle(apiHelper.getApiStores().chargeGoodList(), new ApiCallback<List<ChargeGoodsBean>>(context, mView) {
            @Override
            public void onSuccess(List<ChargeGoodsBean> model) {
                // A null or empty product list leaves the view unchanged.
                if (model != null && model.size() != 0) {
                    mView.showData(model);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void charge(long chargeGoodsId) {
        requestModle(apiHelper.getApiStores().charge(chargeGoodsId, 2), new ApiCallback<PayBean>(mView) {
            @Override
            public void onSuccess(PayBean bean) {
                // The order id is stored and the bus listener registered before payment starts, so
                // a success event posted afterwards finds both in place. A null response starts
                // nothing.
                if (bean != null) {
                    tradeOrderId = bean.getTradeOrderId();
                    registerPay();
                    WXPayUtils.pay(mView.getContext(), bean);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * One pay-result subscription is enough however often charge runs, so a retried payment is
     * checked, and its result screen opened, once.
     */
    private boolean payRegistered;

    private void registerPay() {
        if (payRegistered) {
            return;
        }
        // The flag is set before subscribing, so later charges skip straight past and only one
        // listener ever exists.
        payRegistered = true;
        getSubscription().add(RxBus.getDefault().toObservable(RXBusUtils.class).subscribe(new Subscriber<RXBusUtils>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RXBusUtils rxBusUtils) {
                // Events other than WEIXIN_PAY_SUCCESS on the same bus are ignored.
                if (rxBusUtils == RXBusUtils.WEIXIN_PAY_SUCCESS) {
                    checkTradeOrder(tradeOrderId);
                }
            }
        }));
    }

    private void checkTradeOrder(final String tradeOrderId) {
        requestModle(apiHelper.getApiStores().checkTradeOrder(tradeOrderId), new ApiCallback<TradeOrderBean>(mView) {
            @Override
            public void onSuccess(TradeOrderBean model) {
                // The check result goes to the view as received. REFRESH_MY_DATA is then posted so
                // other bus subscribers can reload their data.
                mView.tradeOrderFinish(model);
                // 通知刷新我的数据
                RxBus.getDefault().post(RXBusUtils.REFRESH_MY_DATA);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void chooseCity(Context context, String cityCode) {
        // The member returned by the server replaces the one cached in User.THIS before the view
        // is told, so the view reads the updated member.
        requestModle(apiHelper.getApiStores().chooseCity(cityCode), new ApiCallback<Member>(context, mView,true) {
            @Override
            public void onSuccess(Member model) {
                User.THIS.setMember(model);
                mView.showChooseCitySuccess();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
