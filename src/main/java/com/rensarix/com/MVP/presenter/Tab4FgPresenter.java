/*
 * Binds a Tab4View to the base presenter and adds no requests or state of its own.
 */
package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.Tab4View;
import com.rensarix.com.base.BasePresenter;

public class Tab4FgPresenter extends BasePresenter<Tab4View> {
    public Tab4FgPresenter(Tab4View view) {
        super(view);
    }
}
