/*
 * Fetches the progress records of one order and collapses them so the view shows one entry per
 * step group, with the first record of each group kept in server order. stepFilter defines the
 * groups and requestRecorder applies them.
 */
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

public class RecorderDetailPresenter extends BasePresenter<RecorderDetailView> {

    public RecorderDetailPresenter(RecorderDetailView recorderDetailView) {
        super(recorderDetailView);
    }

    public void requestRecorder(Context context, long recorderId) {
        requestModle(apiHelper.getApiStores().getRecorders(recorderId), new ApiCallback<List<OrderRecorderBean>>(context,mView,true) {
            @Override
            public void onSuccess(List<OrderRecorderBean> model) {
                // A null or empty response leaves the view untouched.
                if (model != null && model.size() != 0) {
                    List<OrderRecorderBean> newModel = new ArrayList<>();
                    // Each record is compared with every record kept so far and is skipped at the
                    // first match. Because the step-2 check sits inside the inner loop, a step-2
                    // record is dropped only when something is already kept. For example, steps
                    // 1,2,3,4,5,8 give 1 kept, 2 dropped, 3 kept, 4 dropped (same group as 3), 5
                    // kept and 8 kept, so the result is 1,3,5,8.
                    out:
                    for (OrderRecorderBean orderRecorderBean : model) {
                        for (int i = 0; i < newModel.size(); i++) {
                            int o_step = newModel.get(i).getStep();
                            int n_step = orderRecorderBean.getStep();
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
        // Steps match when they are equal or fall in the same group: {1,2}, {3,4}, {5,6,7} or
        // {9,10,11}. Any other step matches only itself. The sets are rebuilt on every call.
        if (o_step == n_step) {
            return true;
        }

        Set<Integer> steps3To4 = new HashSet<>();
        steps3To4.add(3);
        steps3To4.add(4);
        if (steps3To4.contains(o_step) && steps3To4.contains(n_step)) {
            return true;
        }

        Set<Integer> steps5To7 = new HashSet<>();
        steps5To7.add(5);
        steps5To7.add(6);
        steps5To7.add(7);
        if (steps5To7.contains(o_step) && steps5To7.contains(n_step)) {
            return true;
        }

        Set<Integer> steps1To2 = new HashSet<>();
        steps1To2.add(1);
        steps1To2.add(2);
        if (steps1To2.contains(o_step) && steps1To2.contains(n_step)) {
            return true;
        }

        Set<Integer> steps9To11 = new HashSet<>();
        steps9To11.add(9);
        steps9To11.add(10);
        steps9To11.add(11);
        if (steps9To11.contains(o_step) && steps9To11.contains(n_step)) {
            return true;
        }

        return false;
    }
}
