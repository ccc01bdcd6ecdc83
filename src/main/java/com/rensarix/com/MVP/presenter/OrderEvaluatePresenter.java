/*
 * Loads, builds and submits the ratings of one order. requestOrderEvaluate passes the fetched
 * ratings straight to the view. newOrderEvaluate turns a ratings bean into the rows the view
 * shows, choosing rows by the order's selfSend and sendType. postOrderEvaluate sends the ratings
 * map and text and, on success, posts REFRESH_ORDERS before telling the view.
 */
package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.OrderEvaluateView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.OrderEvaluateBean;
import com.rensarix.com.retrofit.ApiCallback;
import com.rensarix.com.ui.other.adapter.OrderEvaluateDataBean;
import com.rensarix.com.util.LogUtil;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderEvaluatePresenter extends BasePresenter<OrderEvaluateView>{

    public OrderEvaluatePresenter(OrderEvaluateView orderEvaluateView) {
        super(orderEvaluateView);
    }

    public void requestOrderEvaluate(long orderId){
        // Shows the fetched ratings unchanged; building rows is left to newOrderEvaluate, which
        // the caller must give the bean.
        requestModle(apiHelper.getApiStores().getOrderEvaluate(orderId), new ApiCallback<OrderEvaluateBean>(mView) {
            @Override
            public void onSuccess(OrderEvaluateBean model) {
                mView.showDetail(model);
            }
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Success posts REFRESH_ORDERS, which OrdersTabPresenter tabs with status "1-12", "3" or "4"
     * turn into a refresh, then calls postSuccess.
     */
    public void postOrderEvaluate(long orderId,Map<String,String> map,String content){
        requestModle(apiHelper.getApiStores().orderEvaluate(orderId,map,content), new ApiCallback<OrderEvaluateBean>(mView) {
            @Override
            public void onSuccess(OrderEvaluateBean model) {
                RxBus.getDefault().post(RXBusUtils.REFRESH_ORDERS);
                mView.postSuccess();
            }
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Rows depend on the order type. With selfSend 1 or 2 the shop row is added; with 0 the
     * collect, send and logistics rows are added; any other value adds none of these. sendType 2
     * adds the logistics and send rows where selfSend 0 has not already added them. The wash and
     * customer service rows always come last.
     */
    public void newOrderEvaluate(int selfSend,int sendType, OrderEvaluateBean bean) {
        List<OrderEvaluateDataBean> list = new ArrayList<>();
        LogUtil.e("sendType===" + sendType + "----selfSend===" + selfSend);
        // Example: selfSend 1 with sendType 2 gives the shop, logistics, send, wash and customer
        // service rows. selfSend 0 with sendType 2 gives collect, send, logistics, wash and
        // customer service, with no row repeated.
        if (selfSend == 1 || selfSend == 2) {
            list.add(new OrderEvaluateDataBean("cooperateShopService", bean.getCooperateShopService(), "门店服务:"));
        } else if (selfSend == 0) {
             list.add(new OrderEvaluateDataBean("clothesCollectService", bean.getClothesCollectService(), "收衣服务:"));
             list.add(new OrderEvaluateDataBean("clothesSendService", bean.getClothesSendService(), "送衣服务:"));
             list.add(new OrderEvaluateDataBean("logisticsService", bean.getLogisticsService(), "物流服务:"));
        }
        if (sendType == 2 && selfSend != 0) {
            list.add(new OrderEvaluateDataBean("logisticsService", bean.getLogisticsService(), "物流服务:"));
            list.add(new OrderEvaluateDataBean("clothesSendService", bean.getClothesSendService(), "送衣服务:"));
        }
        list.add(new OrderEvaluateDataBean("clothesWashService", bean.getClothesWashService(), "清洗服务:"));
        list.add(new OrderEvaluateDataBean("customerService",bean.getCustomerService(), "客服服务:"));
        mView.showData(list);
    }

}
