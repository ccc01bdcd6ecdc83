package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.ExchangeCouponView;
import com.rensarix.com.base.BasePresenter;

/**
 * Only passes the view to the base class; the exchange is done by ExchangeCouponFgPresenter.
 */
public class ExchangeCouponPresenter extends BasePresenter<ExchangeCouponView> {
    public ExchangeCouponPresenter(ExchangeCouponView view) {
        super(view);
    }
}
