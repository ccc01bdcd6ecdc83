package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.CouponsView;
import com.rensarix.com.base.BasePresenter;

/**
 * Only passes the view to the base class; the coupon lists are loaded by CouponsFgPresenter.
 */
public class CouponsPresenter extends BasePresenter<CouponsView> {
    public CouponsPresenter(CouponsView view) {
        super(view);
    }
}
