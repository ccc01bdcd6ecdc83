/*
 * Three argument-free callbacks marking a send step, an auth step and final success.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

public interface BindPhoneView extends BaseView {

    void sendSuccess();

    void authSuccess();

    void success();
}
