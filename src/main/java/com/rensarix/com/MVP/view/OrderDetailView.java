/*
 * Callbacks that show a recorder with an int type, refresh the order flow from an OrderBean,
 * report cancellation, hide the recorder, and list reason strings.
 */
package com.rensarix.com.MVP.view;

import android.content.Context;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.OrderBean;
import com.rensarix.com.bean.OrderRecorderBean;

import java.util.List;

public interface OrderDetailView extends BaseView {

    void showRecorder(OrderRecorderBean result,int type);

    void updateOrderFlow(OrderBean result);

    void cancelSuccess();

    void dismissRecorder();

    void showReason(List<String> result1);

    /**
     * Gives holders of only this interface an Android Context for resources or dialogs.
     */
    Context getContext();

}
