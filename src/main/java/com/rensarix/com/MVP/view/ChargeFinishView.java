/*
 * Adds no methods to BaseView.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

public interface ChargeFinishView extends BaseView {

}
