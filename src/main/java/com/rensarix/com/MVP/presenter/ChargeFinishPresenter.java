/*
 * Only ties a ChargeFinishView to the base presenter; it adds no requests or state of its own.
 */
package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.ChargeFinishView;
import com.rensarix.com.base.BasePresenter;

public class ChargeFinishPresenter extends BasePresenter<ChargeFinishView> {
    public ChargeFinishPresenter(ChargeFinishView chargeFinishView) {
        super(chargeFinishView);
    }
}
