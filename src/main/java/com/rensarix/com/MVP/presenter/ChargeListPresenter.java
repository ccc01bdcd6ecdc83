/*
 * Loads the paged list of trade orders for one list screen, optionally filtered by a trade type,
 * and feeds the first page and further pages to the view through separate callbacks. refreshData
 * and loadMoreData share the page counter, so a refresh restarts paging for later load-more calls.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;

import com.rensarix.com.MVP.view.ChargeListView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.TradeOrderBean;
import com.rensarix.com.retrofit.ApiCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargeListPresenter extends BasePresenter<ChargeListView> {
    /**
     * Fixed page size, sent as rows with every request.
     */
    private static final int rows = 10;
    /**
     * The page is 1-based. A refresh resets it to 1, and a load-more raises it once its page has
     * arrived, so the first load-more asks for page 2 and a failed one asks for the same page again.
     */
    private volatile int page = 1;
    /**
     * A type of 0 means no filter: the type parameter is then left out of the request.
     */
    private int type;
    public ChargeListPresenter(ChargeListView view,int type) {
        super(view);
        this.type = type;
    }
    public void refreshData(Context context) {
        Map<String, String> maps = new HashMap<>();
        // Reset before the request is sent, so a load-more started after this asks for page 2 even
        // if the refresh has not yet returned.
        page = 1;
        if(type != 0){
            maps.put("type",type + "");
        }
        maps.put("page", page+"");
        maps.put("rows", rows+"");
        requestModle(apiHelper.getApiStores().tradeOrder(maps), new ApiCallback<List<TradeOrderBean>>(context, mView, true) {
            @Override
            public void onSuccess(List<TradeOrderBean> model) {
                mView.refreshData(model);
            }

            @Override
            public void onFinish() {
            }

        });
    }
    public void loadMoreData(Context context) {
        Map<String, String> maps = new HashMap<>();
        // Computed now but stored only in onSuccess; with page at 3, this asks for page 4.
        final int next = page + 1;
        if(type != 0){
            maps.put("type",type + "");
        }
        maps.put("page", next+"");
        maps.put("rows", rows+"");
        requestModle(apiHelper.getApiStores().tradeOrder(maps), new ApiCallback<List<TradeOrderBean>>(context, mView,true) {
            @Override
            public void onSuccess(List<TradeOrderBean> model) {
                page = next;
                mView.loadMoreData(model);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
