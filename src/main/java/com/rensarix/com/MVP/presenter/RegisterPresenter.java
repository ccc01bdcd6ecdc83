/*
 * Binds RegisterView to the base presenter and sends no requests of its own.
 */
package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.RegisterView;
import com.rensarix.com.base.BasePresenter;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    public RegisterPresenter(RegisterView registerView) {
        super(registerView);
    }
}
