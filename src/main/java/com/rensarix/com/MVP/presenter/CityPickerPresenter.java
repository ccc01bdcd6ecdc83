/*
 * Only ties a CityPickerView to the base presenter; no requests or state are added here.
 */
package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.CityPickerView;
import com.rensarix.com.base.BasePresenter;

public class CityPickerPresenter extends BasePresenter<CityPickerView> {
    public CityPickerPresenter(CityPickerView view) {
        super(view);
    }
}
