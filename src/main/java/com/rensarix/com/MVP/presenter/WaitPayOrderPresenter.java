/*
 * Loads one order's details, caches that order, and cancels it with a reason picked from the
 * cancel reasons the server supplies. requestOrder has to succeed before cancelOrder can do
 * anything, because cancellation reads the cached order's ID. A successful cancel posts
 * REFRESH_ORDERS and REFRESH_MY_DATA on RxBus, which the Tab3FgPresenter listeners answer by
 * loading their data again.
 */
package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.WaitPayOrderView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.OrderBean;
import com.rensarix.com.bean.SysDicBean;
import com.rensarix.com.retrofit.ApiCallback;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;

import java.util.ArrayList;
import java.util.List;

public class WaitPayOrderPresenter extends BasePresenter<WaitPayOrderView> {

    /**
     * Set only by analysis when a non-null order arrives, and null until then.
     */
    private OrderBean orderBean;

    public WaitPayOrderPresenter(WaitPayOrderView waitPayOrderView) {
        super(waitPayOrderView);
    }

    public void requestOrder(long id) {
        requestModle(apiHelper.getApiStores().getOrderDetail(id)
                , new ApiCallback<OrderBean>(mView) {
                    @Override
                    public void onSuccess(OrderBean model) {
                        analysis(model);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void requestSysDic() {
        requestModle(apiHelper.getApiStores().getCancelReason()
                , new ApiCallback<List<SysDicBean>>(mView) {
                    @Override
                    public void onSuccess(List<SysDicBean> model) {
                        // Keeps only each entry's code text, in the order the server sent them,
                        // for the view's reason list.
                        List<String> data = new ArrayList<>();
                        for (SysDicBean b : model) {
                            data.add(b.getCodeText());
                        }
                        mView.showReason(data);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    public void cancelOrder(String reason) {
        // With no loaded order this returns without a request or any view callback.
        if (null != orderBean) {
            requestModle(apiHelper.getApiStores().cancelOrder(orderBean.getId(), reason)
                    , new ApiCallback<Object>(mView) {
                        @Override
                        public void onSuccess(Object model) {
                            // Both bus events go out before the view is told, so the other screens
                            // start loading again first.
                            RxBus.getDefault().post(RXBusUtils.REFRESH_ORDERS);
                            RxBus.getDefault().post(RXBusUtils.REFRESH_MY_DATA);
                            mView.cancelSuccess();
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
        }
    }

    private void analysis(OrderBean orderBean) {
        if (null != orderBean) {
            this.orderBean = orderBean;
            mView.updateOrder(orderBean);
        } else {
            // A null order is reported to the view as the error text NULL and leaves any order
            // cached earlier in place.
            mView.showError("NULL");
        }
    }

}
