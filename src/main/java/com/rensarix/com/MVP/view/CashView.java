/*
 * Two success callbacks with no arguments, so no result data reaches the implementer through them.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

public interface CashView extends BaseView {

    void cashSuccess();

    void drawRewardSuccess();
}
