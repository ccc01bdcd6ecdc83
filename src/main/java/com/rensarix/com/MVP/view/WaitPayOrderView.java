/*
 * Callbacks for an updated OrderBean, a list of reason strings and cancellation success; the first
 * two match ConfirmOrderView's signatures.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.OrderBean;

import java.util.List;

public interface WaitPayOrderView extends BaseView {


    void updateOrder(OrderBean result);

    void showReason(List<String> result);

    void cancelSuccess();

}
