/*
 * Shows evaluation rows as OrderEvaluateDataBean from the ui adapter package, one
 * OrderEvaluateBean detail, and a post success signal; this ties the view layer to that adapter
 * type.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.OrderEvaluateBean;
import com.rensarix.com.ui.other.adapter.OrderEvaluateDataBean;

import java.util.List;

public interface OrderEvaluateView extends BaseView {

    void showData(List<OrderEvaluateDataBean> beans);

    void showDetail(OrderEvaluateBean bean);

    void postSuccess();

}
