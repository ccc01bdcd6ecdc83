/*
 * Binds RechargeView to the base presenter and sends no requests of its own.
 */
package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.RechargeView;
import com.rensarix.com.base.BasePresenter;

public class RechargePresenter extends BasePresenter<RechargeView> {
    public RechargePresenter(RechargeView view) {
        super(view);
    }
}
