/*
 * Binds MyOrdersView to BasePresenter with no requests or state of its own.
 */
package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.MyOrdersView;
import com.rensarix.com.base.BasePresenter;

public class MyOrdersPresenter extends BasePresenter<MyOrdersView> {
    public MyOrdersPresenter(MyOrdersView myOrdersView) {
        super(myOrdersView);
    }
}
