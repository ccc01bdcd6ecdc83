/*
 * Feeds one order-list tab with pages of ten orders filtered by the status string given at
 * construction. type picks the endpoint: 0 uses getOrders and any other value uses
 * getOrdersOfStatus. refreshData(Context) loads page 1 and loadMoreData(Context) loads the page
 * after the last requested one. Page 1 replaces the list, later pages append, and an empty first
 * page shows the "NULL" error. The constructor subscribes to RxBus so the tab refreshes when other
 * screens change orders.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.rensarix.com.MVP.view.OrdersTabView;
import com.rensarix.com.base.BaseRefreshPresenter;
import com.rensarix.com.bean.OrderBean;
import com.rensarix.com.retrofit.ApiCallback;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;

import java.util.List;

import rx.Subscriber;

public class OrdersTabPresenter extends BaseRefreshPresenter<OrdersTabView> {

    /**
     * Last requested page, starting at 1. Each callback tells a refresh from a load-more by the
     * page its own request asked for.
     */
    private volatile int page =1;

    /**
     * Page size sent with every request.
     */
    private static final int rows =10;

    /**
     * Filter sent to the server, also used to pick which bus events refresh this tab.
     */
    private String status;

    /**
     * Zero until setType is called; set it before the first load, since it chooses the endpoint
     * for both refresh and load-more.
     */
    private int type;

    public OrdersTabPresenter(OrdersTabView ordersTabView,String status) {
        super(ordersTabView);
        this.status=status;
        regist();
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Tabs with status "1-12", "3" or "4" refresh on REFRESH_ORDERS, and tab "1314" refreshes on
     * REFRESH_FINISH_ORDERS. Other statuses ignore bus events. Only the view's showRefresh is
     * called, not the requests directly.
     */
    private void regist() {
        getSubscription().add(RxBus.getDefault().toObservable(RXBusUtils.class).subscribe(new Subscriber<RXBusUtils>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(RXBusUtils rxBusUtils) {
                if(TextUtils.equals(status,"1-12") && rxBusUtils == RXBusUtils.REFRESH_ORDERS){
                    mView.showRefresh();
                }else if(TextUtils.equals(status,"1314") && rxBusUtils ==RXBusUtils.REFRESH_FINISH_ORDERS){
                    mView.showRefresh();
                }else if(TextUtils.equals(status,"3") && rxBusUtils == RXBusUtils.REFRESH_ORDERS){
                    mView.showRefresh();
                }else if(TextUtils.equals(status,"4") && rxBusUtils == RXBusUtils.REFRESH_ORDERS){
                    mView.showRefresh();
                }
            }
        }));
    }

    /**
     * The no-argument overrides do nothing; loading goes through the Context forms.
     */
    @Override
    public void refreshData() {

    }

    public void refreshData(Context context) {
        if(type == 0){
            getData(1, context);
        }else{
            getDataOfStatus(1, context);
        }
    }

    @Override
    public void loadMoreData() {

    }

    /**
     * Example: after page 3 was requested, this asks for page 4. page is set when a request
     * starts, not when it succeeds.
     */
    public void loadMoreData(Context context) {
        if(type == 0){
            getData(page + 1, context);
        }else{
            getDataOfStatus(page + 1, context);
        }
    }

    private void getData(final int p,Context context){
        this.page = p;
        requestModle(apiHelper.getApiStores().getOrders(page, rows, status), new ApiCallback<List<OrderBean>>(context,mView,true) {
            @Override
            public void onSuccess(List<OrderBean> data) {
                // An empty later page leaves the list as it is; only an empty first page reports
                // "NULL".
                if(data == null || data.size() == 0){
                    if(p == 1){
                        mView.showError("NULL");
                    }
                }else{
                    if(p == 1){
                        mView.refreshData(data);
                    }else{
                        mView.loadMoreData(data);
                    }
                }
            }
            @Override
            public void onFinish() {
                // true ends a pull-to-refresh and false ends a load-more, based on the page this
                // request asked for, even if a later request has moved page on.
                mView.finishRefresh(p==1);
            }
        });
    }

    /**
     * Same paging and callbacks as getData, against getOrdersOfStatus.
     */
    private void getDataOfStatus(final int p,Context context){
        this.page = p;
        requestModle(apiHelper.getApiStores().getOrdersOfStatus(page, rows, status), new ApiCallback<List<OrderBean>>(context,mView,true) {
            @Override
            public void onSuccess(List<OrderBean> data) {
                if(data == null || data.size() == 0){
                    if(p == 1){
                        mView.showError("NULL");
                    }
                }else{
                    if(p == 1){
                        mView.refreshData(data);
                    }else{
                        mView.loadMoreData(data);
                    }
                }
            }
            @Override
            public void onFinish() {
                mView.finishRefresh(p==1);
            }
        });
    }
}
