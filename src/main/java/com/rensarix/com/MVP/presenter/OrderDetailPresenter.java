/*
 * Loads one order's detail and its handling records for the detail screen, and cancels the order.
 * requestOrder fetches the order. analysis then stores it with its selfSend value, updates the
 * view's order flow and fetches the records. It shows the first record, or hides the record area
 * when there is none. goRecorderDetailActivity and cancelOrder use the stored order and do nothing
 * until a request has delivered one. requestSysDic loads the cancel reasons as plain text for the
 * view.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rensarix.com.MVP.view.OrderDetailView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.OrderBean;
import com.rensarix.com.bean.OrderRecorderBean;
import com.rensarix.com.bean.SysDicBean;
import com.rensarix.com.retrofit.ApiCallback;
import com.rensarix.com.ui.orders.RecorderDetailActivity;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    /**
     * Last order delivered to analysis; while it is null, goRecorderDetailActivity and cancelOrder
     * return without acting.
     */
    private OrderBean orderBean;

    /**
     * Copy of the loaded order's selfSend, handed to showRecorder together with the first record.
     */
    private int selfSend;

    public OrderDetailPresenter(OrderDetailView orderDetailView) {
        super(orderDetailView);
    }

    public void requestOrder(Context context,long orderId) {
        requestModle(apiHelper.getApiStores().getOrderDetail(orderId), new ApiCallback<OrderBean>(context, mView, true) {
                    @Override
                    public void onSuccess(OrderBean model) {
                        analysis(model);
                    }
                    @Override
                    public void onFinish() {
                    }
                }
        );
    }

    /**
     * Opens RecorderDetailActivity with the stored order's number, time, readable status from
     * CommomUtils.orderStatus, selfSend, id and sendType. share is passed as the activity start
     * options bundle.
     */
    public void goRecorderDetailActivity(Context context,Bundle share) {
        if (orderBean == null) {
            return;
        }
        Intent intent = new Intent(context, RecorderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("innerNo", orderBean.getInnerNo());
        bundle.putString("time", orderBean.getCreateTime());
        bundle.putString("status", CommomUtils.orderStatus(orderBean.getStatus()));
        bundle.putInt("selfSend", orderBean.getSelfSend());
        bundle.putLong("orderId", orderBean.getId());
        bundle.putInt("sendType", orderBean.getSendType());
        intent.putExtras(bundle);
        context.startActivity(intent,share);
    }

    /**
     * A null response shows the "NULL" error and keeps any earlier order. Records are requested
     * only after the order is stored, using the view's context.
     */
    private void analysis(OrderBean orderBean) {
        if (orderBean != null) {
            this.orderBean = orderBean;
            selfSend = orderBean.getSelfSend();
            mView.updateOrderFlow(orderBean);
            requestRecorder(mView.getContext(), orderBean.getId());
        } else {
            mView.showError("NULL");
        }
    }

    private void requestRecorder(Context context,long orderId) {
        requestModle(apiHelper.getApiStores().getRecorders(orderId), new ApiCallback<List<OrderRecorderBean>>(context, mView, true) {
                    @Override
                    public void onSuccess(List<OrderRecorderBean> model) {
                        // Only the first record in the list is shown; an empty or null list hides
                        // the record area.
                        if(model == null ||model.size() == 0){
                            mView.dismissRecorder();
                        }else{
                            mView.showRecorder(model.get(0),selfSend);
                        }
                    }
                    @Override
                    public void onFinish() {

                    }
                }
        );
    }

    public void cancelOrder(String reason){
        if(orderBean == null){
            return;
        }
        // On success posts REFRESH_ORDERS and REFRESH_MY_DATA so order tabs and account data
        // reload, then tells the view the cancel went through.
        requestModle(apiHelper.getApiStores().cancelOrder(orderBean.getId(),reason),new ApiCallback<Object>(mView) {
            @Override
            public void onSuccess(Object model) {
                RxBus.getDefault().post(RXBusUtils.REFRESH_ORDERS);
                RxBus.getDefault().post(RXBusUtils.REFRESH_MY_DATA);
                mView.cancelSuccess();
            }
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Turns each dictionary entry into its code text, keeping the server's order, and passes the
     * list to showReason.
     */
    public void requestSysDic(){
        requestModle(apiHelper.getApiStores().getCancelReason(), new ApiCallback<List<SysDicBean>>(mView) {
            @Override
            public void onSuccess(List<SysDicBean> model) {
                List<String> data =new ArrayList<>();
                for(SysDicBean b:model){
                    data.add(b.getCodeText());
                }
                mView.showReason(data);
            }
            @Override
            public void onFinish() {

            }
        });
    }

}
