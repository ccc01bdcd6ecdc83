/*
 * Attaches a Tab2View to BasePresenter and adds no behaviour of its own.
 */
package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.Tab2View;
import com.rensarix.com.base.BasePresenter;

public class Tab2FgPresenter extends BasePresenter<Tab2View> {
    public Tab2FgPresenter(Tab2View tab2View) {
        super(tab2View);
    }
}
