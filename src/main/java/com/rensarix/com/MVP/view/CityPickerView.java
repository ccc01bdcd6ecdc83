/*
 * No members are added on top of BaseView.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

public interface CityPickerView extends BaseView {

}
