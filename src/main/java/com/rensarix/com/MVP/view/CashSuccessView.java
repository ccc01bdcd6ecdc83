/*
 * An empty extension of BaseView with no added methods.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

public interface CashSuccessView extends BaseView {

}
