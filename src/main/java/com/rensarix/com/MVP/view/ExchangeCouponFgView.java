/*
 * Adds a single argument-free success callback to BaseView.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

public interface ExchangeCouponFgView extends BaseView {

    void success();
}
