/*
 * Drives the main screen's membership purchases, app update check and member data refresh.
 * initData subscribes to RxBus events. An Integer switches the shown tab, an UpLevelBean starts a
 * level-card purchase and a FamilyCardParam starts a family-card purchase. Each purchase stores
 * the returned trade order id. Unless the server already reports the order paid, it registers one
 * shared pay-result listener and calls WXPayUtils.pay. A WEIXIN_PAY_SUCCESS event then checks the
 * stored order, and a confirmed purchase reloads the cached Member and charge goods and posts
 * REFRESH_MY_DATA.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.example.progressdialog.ProgressUtil;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.view.MainView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.ChargeGoodsBean;
import com.rensarix.com.bean.FamilyCardParam;
import com.rensarix.com.bean.Member;
import com.rensarix.com.bean.ParamBean;
import com.rensarix.com.bean.PayBean;
import com.rensarix.com.bean.TradeOrderBean;
import com.rensarix.com.bean.UpLevelBean;
import com.rensarix.com.inter.APPType;
import com.rensarix.com.retrofit.ApiCallback;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.DefaultSubscriber;
import com.rensarix.com.util.LogUtil;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.util.WXPayUtils;
import com.xiaohouzi.com.updateapp.UpdateDialog;

import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

public class MainPresenter extends BasePresenter<MainView> {

    /**
     * Trade order of the most recent purchase; each purchase overwrites it. The pay listener
     * consumes it on a success event and resets it to an empty string, so a repeated success event
     * does not check the order again.
     */
    private String tradeOrderId;

    /**
     * Set only when a family-card purchase goes to payment. checkTradeOrder reads it to decide
     * whether to show the family popup, and both a pay failure and every checked order result
     * clear it.
     */
    private volatile boolean isFamilyPay = false;

    public MainPresenter(MainView mainView) {
        super(mainView);
    }

    /**
     * Adds three RxBus listeners to the presenter's subscription; a second call adds another set
     * of listeners, so call it once.
     */
    public void initData() {
        getSubscription().add(RxBus.getDefault().toObservable(Integer.class).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                mView.showFgWithPosition(integer);
            }
        }));

        getSubscription().add(RxBus.getDefault().toObservable(UpLevelBean.class).subscribe(new DefaultSubscriber<UpLevelBean>() {
            @Override
            public void onNext(UpLevelBean upLevelBean) {
                buyLevelCard(upLevelBean.getCode(), upLevelBean.getPayType());
            }
        }));

        getSubscription().add(RxBus.getDefault().toObservable(FamilyCardParam.class).subscribe(new DefaultSubscriber<FamilyCardParam>() {
            @Override
            public void onNext(FamilyCardParam bean) {
                buyFamilyCard(bean.getCode(), bean.getPropertyAndHouse());
            }
        }));

    }

    /**
     * Starts two independent requests. The member callback posts UP_LEVEL_SUCCESS only after
     * User.THIS holds the new member, so listeners of that event read updated data.
     */
    private void requestData() {
        requestModle(apiHelper.getApiStores().getMemberInfo(), new ApiCallback<Member>(mView) {
            @Override
            public void onSuccess(Member member) {
                User.THIS.setMember(member);
                RxBus.getDefault().post(RXBusUtils.UP_LEVEL_SUCCESS);
            }
            @Override
            public void onFinish() {
            }
        });

        requestModle(apiHelper.getApiStores().chargeGoodList(), new ApiCallback<List<ChargeGoodsBean>>(mView) {
            @Override
            public void onSuccess(List<ChargeGoodsBean> model) {
                User.THIS.setChargeGoodsBeans(model);
            }
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Uses the callback form that takes a Context and true; onFinish hides the ProgressUtil
     * dialog.
     */
    public void getVersion(final Context context) {
        requestModle(apiHelper.getApiStores().getVersion(APPType.CONSUMER), new ApiCallback<ParamBean>(context,mView,true) {
            @Override
            public void onSuccess(ParamBean paramBean) {
                updateApp(context,paramBean);
            }
            @Override
            public void onFinish() {
                ProgressUtil.hide();
            }
        });
    }

    /**
     * Compares versions as integers made by removing the dots: a server version "2.1.3" becomes
     * 213, and with a local version code of 212 the UpdateDialog activity starts. Extra type is 1
     * when the force-download flag equals "1" and 0 otherwise. msg carries the version description
     * and url the address built from the version string. An equal or higher local code starts
     * nothing.
     */
    static void updateApp(Context context, ParamBean paramBean) {
        int verCode = Integer.parseInt(paramBean.getAndroidVersion().replace(".", ""));
        int myVerCode = CommomUtils.getVersionCode(context);
        Log.i("Code", verCode + "=verCode");
        Log.i("Code", myVerCode + "=myVerCode");
        String url = String.format("https://updates.example/apk/app_user_%s.apk?timestamp=",paramBean.getAndroidVersion());
        Log.e("version:", "url=" + url);
        if (myVerCode < verCode) {
            Intent intent = new Intent(context, UpdateDialog.class);
            if ("1".equals(paramBean.getAndroidForceDownload())) {
                intent.putExtra("type", 1);
            } else {
                intent.putExtra("type", 0);
            }
            intent.putExtra("msg", paramBean.getAndroidVersionDesc());
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    /**
     * Starts a level upgrade payment. Unlike buyLevelCard it never checks for an already-paid
     * status and goes to payment whenever the response is not null.
     */
    public void upLevel(Context context) {
        requestModle(apiHelper.getApiStores().upLevel(2), new ApiCallback<PayBean>(context,mView,true) {
            @Override
            public void onSuccess(PayBean model) {
                if (model != null) {
                    tradeOrderId = model.getTradeOrderId();
                    registerPay();
                    WXPayUtils.pay(mView.getContext(), model);
                }
            }
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Handles an UpLevelBean event. Status "2" in the response means no payment step is needed:
     * the purchase is reported done and data reloads at once. Any other status registers the
     * listener before WXPayUtils.pay, so it is in place when the result event is posted.
     */
    private void buyLevelCard(String code, int payType) {
        requestModle(apiHelper.getApiStores().buyLevelCard(code, 2, payType), new ApiCallback<PayBean>(mView) {
            @Override
            public void onSuccess(PayBean model) {
                if (model != null) {
                    tradeOrderId = model.getTradeOrderId();
                    if (TextUtils.equals(model.getStatus(), "2")) {
                        ToastUtils.showToast("会员卡购买成功!");
                        requestData();
                        RxBus.getDefault().post(RXBusUtils.REFRESH_MY_DATA);
                    } else {
                        registerPay();
                        WXPayUtils.pay(mView.getContext(), model);
                    }
                }
            }
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Same flow as buyLevelCard for a family card with the chosen house. It also shows the family
     * popup for members below level 7 when already paid, and sets isFamilyPay when payment is
     * needed.
     */
    private void buyFamilyCard(String code, String house) {
        requestModle(apiHelper.getApiStores().buyFamilyCard(code, house), new ApiCallback<PayBean>(mView) {
            @Override
            public void onSuccess(PayBean model) {
                if (model != null) {
                    tradeOrderId = model.getTradeOrderId();
                    if (TextUtils.equals("2", model.getStatus())) {
                        ToastUtils.showToast("会员卡购买成功!");
                        requestData();
                        RxBus.getDefault().post(RXBusUtils.REFRESH_MY_DATA);
                        if (User.THIS.getMember().getLevel() < 7) {
                            mView.showFamilyPop();
                        }
                    } else {
                        // Set before paying so checkTradeOrder can show the family popup after a
                        // successful payment.
                        isFamilyPay = true;
                        registerPay();
                        WXPayUtils.pay(mView.getContext(), model);
                    }
                }
            }
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * One listener serves every purchase, as in PayOrderPresenter.
     */
    private boolean payRegistered;

    /**
     * Subscribes to RXBusUtils events at most once per presenter, guarded by payRegistered. Later
     * purchases reuse the same listener, which reads the shared tradeOrderId and isFamilyPay
     * fields at event time.
     */
    private void registerPay() {
        if (payRegistered)
            return;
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
                LogUtil.e("rxbus---传值----" + rxBusUtils);
                if (rxBusUtils == RXBusUtils.WEIXIN_PAY_SUCCESS) {
                    LogUtil.e("rxbus---传值成功----" + tradeOrderId);
                    // An empty id means no purchase is waiting, for example a second success event
                    // after the first one cleared it.
                    if (!TextUtils.isEmpty(tradeOrderId)) {
                        checkTradeOrder(tradeOrderId);
                        tradeOrderId = "";
                    }
                }else if(rxBusUtils ==RXBusUtils.WEIXIN_PAY_FAIL){
                    if(isFamilyPay){
                        isFamilyPay = false;
                    }
                }
            }
        }));
    }

    /**
     * Maps the order status: 1 shows a still-confirming message, 2 a success message, anything
     * else a failure message. On 2, a family payment by a member below level 7 shows the family
     * popup instead of reloading data; activeFamilyCard reloads once the card is activated.
     */
    private void checkTradeOrder(String tradeOrderId) {
        requestModle(apiHelper.getApiStores().checkTradeOrder(tradeOrderId), new ApiCallback<TradeOrderBean>(mView) {
            @Override
            public void onSuccess(TradeOrderBean model) {
                if (model.getStatus() == 1) {
                    ToastUtils.showToast("正在确认订单，请稍后查看!");
                } else if (model.getStatus() == 2) {
                    ToastUtils.showToast("会员卡购买成功!");
                    if(isFamilyPay && User.THIS.getMember().getLevel() <7){
                        mView.showFamilyPop();
                    }else{
                        requestData();
                        RxBus.getDefault().post(RXBusUtils.REFRESH_MY_DATA);
                    }
                } else {
                    ToastUtils.showToast("会员卡购买失败!");
                }
                // Cleared for every status, so the next check treats the order as a level-card
                // purchase unless buyFamilyCard sets the flag again.
                isFamilyPay = false;
            }
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Activates the family card of the given type. It then closes the popup opened by
     * buyFamilyCard or checkTradeOrder and reloads member data.
     */
    public void activeFamilyCard(Context context, int type) {
        requestModle(apiHelper.getApiStores().activeFamylyCard(type), new ApiCallback<String>(context,mView,true) {
            @Override
            public void onSuccess(String model) {
                ToastUtils.showToast("激活成功");
                mView.dismissFamilyPop();
                requestData();
                RxBus.getDefault().post(RXBusUtils.REFRESH_MY_DATA);
            }
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Sends the chosen city code and replaces the cached member with the one the server returns.
     */
    public void chooseCity(Context context,String code){
        requestModle(apiHelper.getApiStores().chooseCity(code), new ApiCallback<Member>(context,mView,true) {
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
