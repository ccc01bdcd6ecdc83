/*
 * An empty BaseView extension with no extra callbacks.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

public interface ExchangeCouponView extends BaseView {

}
