package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.OrdersView;
import com.rensarix.com.base.BasePresenter;

/**
 * Binds OrdersView to the base presenter and adds no logic of its own.
 */
public class OrdersPresenter extends BasePresenter<OrdersView> {
    public OrdersPresenter(OrdersView ordersView) {
        super(ordersView);
    }
}
