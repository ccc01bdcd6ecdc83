/*
 * Three argument-free callbacks for the code send, login and phone-binding steps.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

public interface LoginView extends BaseView {

    void sendSuccess();

    void loginSuccess();

    void goBindPhone();
}
