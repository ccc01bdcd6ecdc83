/*
 * Refreshable OrderBean list handling from BaseRefreshView plus an argument-free showRefresh
 * callback.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseRefreshView;
import com.rensarix.com.bean.OrderBean;

public interface OrdersTabView extends BaseRefreshView<OrderBean> {

    void showRefresh();

}
