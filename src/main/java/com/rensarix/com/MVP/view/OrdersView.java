/*
 * Adds nothing to BaseView.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

public interface OrdersView extends BaseView {

}
