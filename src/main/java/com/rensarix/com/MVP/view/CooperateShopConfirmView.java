/*
 * The only added callback is an argument-free showSuccess.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

public interface CooperateShopConfirmView extends BaseView {
    void showSuccess();
}
