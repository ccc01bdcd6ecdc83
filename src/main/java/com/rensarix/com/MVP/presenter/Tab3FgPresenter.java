/*
 * Drives the tab that shows the signed-in member, two coupon lists, order tips and an order count,
 * and offers a support-call dialog and logout. registerSomeThing subscribes to RxBus member and
 * refresh events, then calls requestData. requestData fetches member info, both coupon lists and
 * order status IDs, then ends with getOrderSize. Each network result goes to the Tab3View, and
 * member info is also cached in User.THIS so the UP_LEVEL_SUCCESS handler can redraw without a
 * request. The refresh events posted by WaitPayOrderPresenter after a cancellation are handled
 * here.
 */
package com.rensarix.com.MVP.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.flyco.animation.Attention.Swing;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.view.Tab3View;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.CouponBean;
import com.rensarix.com.bean.Member;
import com.rensarix.com.bean.OrderBean;
import com.rensarix.com.bean.OrderStatusIdBean;
import com.rensarix.com.bean.OrderTips;
import com.rensarix.com.retrofit.ApiCallback;
import com.rensarix.com.util.DefaultSubscriber;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.util.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

public class Tab3FgPresenter extends BasePresenter<Tab3View> {

    /**
     * Context given to the ApiCallbacks of requestData's member request and of every getOrderSize
     * call, including those started from RxBus handlers; callPhone and logout take their own
     * context argument instead.
     */
    private Context mContext;

    public Tab3FgPresenter(Tab3View view, Context context) {
        super(view);
        this.mContext = context;
    }

    /**
     * Only requests started afterwards use the new context, because each ApiCallback captures the
     * context when it is built.
     */
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Calling this again adds a second set of subscriptions, so every event would then be handled
     * twice.
     */
    public void registerSomeThing() {
        getSubscription().add(RxBus.getDefault().toObservable(Member.class).subscribe(new DefaultSubscriber<Member>() {
            @Override
            public void onNext(Member member) {
                // A posted Member is shown without a network request, but the order count is still
                // fetched again.
                mView.showMember(member);
                getOrderSize(mContext);
            }
        }));
        getSubscription().add(RxBus.getDefault().toObservable(RXBusUtils.class).subscribe(new Subscriber<RXBusUtils>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(RXBusUtils rxBusUtils) {
                // REFRESH_MY_DATA reloads everything, including the order count through
                // requestData's last step; REFRESH_ORDERS only fetches the count again;
                // UP_LEVEL_SUCCESS redraws from the cached User.THIS member and makes no request.
                // Any other value is ignored.
                if (rxBusUtils.equals(RXBusUtils.REFRESH_MY_DATA)) {
                    requestData();
                } else if (rxBusUtils.equals(RXBusUtils.REFRESH_ORDERS)) {
                    getOrderSize(mContext);
                } else if (rxBusUtils.equals(RXBusUtils.UP_LEVEL_SUCCESS)) {
                    mView.showMember(User.THIS.getMember());
                }
            }
        }));

        requestData();
    }

    /**
     * Each callback updates its own part of the view; only the member request stores its result in
     * User.THIS before showing it.
     */
    public void requestData() {
        requestModle(apiHelper.getApiStores().getMemberInfo()
                , new ApiCallback<Member>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Member member) {
                        User.THIS.setMember(member);
                        mView.showMember(member);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
        // The two coupon queries differ only in their last argument; the first fills showCoupons
        // and the second showWashCoupons.
        requestModle(apiHelper.getApiStores().queryCoupons(0, 1, 100, 1)
                , new ApiCallback<List<CouponBean>>(mView) {
                    @Override
                    public void onSuccess(List<CouponBean> model) {
                        mView.showCoupons(model);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
        requestModle(apiHelper.getApiStores().queryCoupons(0, 1, 100, 3)
                , new ApiCallback<List<CouponBean>>(mView) {
                    @Override
                    public void onSuccess(List<CouponBean> model) {
                        mView.showWashCoupons(model);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
        requestModle(apiHelper.getApiStores().queryIdsByStatus(), new ApiCallback<OrderStatusIdBean>(mView) {
            @Override
            public void onSuccess(OrderStatusIdBean model) {
                // Builds at most two tips, confirm first and then pay, and a tip carries an order
                // ID only when its list has exactly one entry. Example: confirm [17] and pay [5,
                // 9] give a status-3 tip with count 1 and order 17, then a status-4 tip with count
                // 2 and no order ID.
                List<OrderTips> tips = new ArrayList<>();
                if (model != null) {
                    if (null != model.getConfirm() && model.getConfirm().size() != 0) {
                        OrderTips tip = new OrderTips();
                        tip.setCount(model.getConfirm().size());
                        tip.setStatus(3);
                        if (model.getConfirm().size() == 1) {
                            tip.setOrderId(model.getConfirm().get(0));
                        }
                        tips.add(tip);
                    }
                    if (null != model.getPay() && model.getPay().size() != 0) {
                        OrderTips tip = new OrderTips();
                        tip.setCount(model.getPay().size());
                        tip.setStatus(4);
                        if (model.getPay().size() == 1) {
                            tip.setOrderId(model.getPay().get(0));
                        }
                        tips.add(tip);
                    }
                }
                // When the model is null or both lists are null or empty, one status-0 tip with no
                // count or ID is sent, so updateTips never gets an empty list.
                if (0 == tips.size()) {
                    OrderTips tip = new OrderTips();
                    tip.setStatus(0);
                    tips.add(tip);
                }
                mView.updateTips(tips);
            }

            @Override
            public void onFinish() {
            }
        });
        getOrderSize(mContext);
    }

    /**
     * The count is the size of the list returned by a single getOrders call, and a null or empty
     * list is shown as 0.
     */
    private void getOrderSize(Context context) {
        requestModle(apiHelper.getApiStores().getOrders(1, 99999, "1-12")
                , new ApiCallback<List<OrderBean>>(context, mView, true) {
                    @Override
                    public void onSuccess(List<OrderBean> model) {
                        int orderSize = 0;
                        if (null != model && 0 != model.size()) {
                            orderSize = model.size();
                        }
                        mView.showOrderSize(orderSize);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * The context must be an Activity, because the confirm handler casts it for RxPermissions; the
     * parameter shadows the mContext field, so the field is not used here.
     */
    public void callPhone(final Context mContext) {

        final Swing swing = new Swing();
        final MaterialDialog dialog = new MaterialDialog(mContext);
        dialog
                .title("确定拨打客服电话吗？")
                .content("400-0000000")
                .btnText("取消", "确定")
                .showAnim(swing)
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Asks for CALL_PHONE at run time; if it is granted, the dialer opens with the
                // support number as a tel: URI, otherwise a toast points the user to the app
                // permission settings.
                new RxPermissions((Activity) mContext).request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean == true) {
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + "400-0000000"));
                            //         用intent启动拨打电话

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);

                            dialog.dismiss();
                        } else {
                            ToastUtils.showToast("该功能需要拨打电话权限，请到“设置”->“应用程序”->“权限”中设置");
                        }
                    }
                });

                // Runs as soon as the permission request is made, so the dialog closes without
                // waiting for the user's answer.
                dialog.dismiss();
            }
        });

    }

    /**
     * Passes a progress text to the callback and tells the view on success; no local state such as
     * User.THIS is cleared here.
     */
    public void logout(Context context) {
        requestModle(apiHelper.getApiStores().logout()
                , new ApiCallback<String>(context, mView, true, "退出中...") {
                    @Override
                    public void onSuccess(String model) {
                        mView.logoutSuccess();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
