package com.rensarix.com.MVP.presenter;

import android.content.Context;

import com.rensarix.com.MVP.view.RecorderDetailView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.OrderRecorderBean;
import com.rensarix.com.retrofit.ApiCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads an order's record steps and keeps at most one record from each step group.
 */
public class RecorderDetailPresenter extends BasePresenter<RecorderDetailView> {

    public RecorderDetailPresenter(RecorderDetailView recorderDetailView) {
        super(recorderDetailView);
    }

    public void requestRecorder(Context context, long recorderId) {
        requestModle(apiHelper.getApiStores().getRecorders(recorderId), new ApiCallback<List<OrderRecorderBean>>(context,mView,true) {
            @Override
            public void onSuccess(List<OrderRecorderBean> model) {
                // A null or empty list leaves the view unchanged.
                if (model != null && model.size() != 0) {
                    List<OrderRecorderBean> newModel = new ArrayList<>();
                    // continue out skips adding the current record.
                    out:
                    for (OrderRecorderBean orderRecorderBean : model) {
                        for (int i = 0; i < newModel.size(); i++) {
                            int o_step = newModel.get(i).getStep();
                            int n_step = orderRecorderBean.getStep();
                            // The first record is always kept. Later records are dropped if their
                            // step is 2, or if they share a group with a kept record. For steps
                            // 1,2,3,4,5 this keeps 1,3,5, in their original order.
                            if (n_step == 2 || stepFilter(o_step, n_step)) {
                                continue out;
                            }
                        }
                        newModel.add(orderRecorderBean);
                    }
                    mView.showData(newModel);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 步骤过滤
     */
    private boolean stepFilter(int o_step, int n_step) {
        // Groups are {1,2}, {3,4}, {5,6,7} and {9,10,11}. Any other step matches only an equal
        // step.
        if (o_step == n_step) {
            return true;
        }

        Set<Integer> integers = new HashSet<>();
        integers.add(3);
        integers.add(4);
        if (integers.contains(o_step) && integers.contains(n_step)) {
            return true;
        }

        Set<Integer> integers5 = new HashSet<>();
        integers5.add(5);
        integers5.add(6);
        integers5.add(7);
        if (integers5.contains(o_step) && integers5.contains(n_step)) {
            return true;
        }

        Set<Integer> integers2 = new HashSet<>();
        integers2.add(1);
        integers2.add(2);
        if (integers2.contains(o_step) && integers2.contains(n_step)) {
            return true;
        }

        Set<Integer> set3 = new HashSet<>();
        set3.add(9);
        set3.add(10);
        set3.add(11);
        if (set3.contains(o_step) && set3.contains(n_step)) {
            return true;
        }

        return false;
    }
}
