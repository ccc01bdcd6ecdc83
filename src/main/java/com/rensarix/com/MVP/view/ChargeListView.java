/*
 * Inherits refreshable TradeOrderBean list handling from BaseRefreshView and adds an argument-free
 * showNull callback.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseRefreshView;
import com.rensarix.com.bean.TradeOrderBean;

public interface ChargeListView extends BaseRefreshView<TradeOrderBean> {

    void showNull();

}
