/*
 * Adds one argument-free refresh callback to BaseView.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

public interface CouponsView extends BaseView {

    void refresh();

}
