/*
 * Presenter for MyAccountView that only binds the view through BasePresenter and adds no
 * behaviour.
 */
package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.MyAccountView;
import com.rensarix.com.base.BasePresenter;

public class MyAccountPresenter extends BasePresenter<MyAccountView> {
    public MyAccountPresenter(MyAccountView myAccountView) {
        super(myAccountView);
    }
}
