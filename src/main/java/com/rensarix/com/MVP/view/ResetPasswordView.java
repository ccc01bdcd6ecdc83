/*
 * Two argument-free callbacks: code sent and password changed.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

public interface ResetPasswordView extends BaseView {

    void sendICodeSuccess();

    void changeSuccess();
}
