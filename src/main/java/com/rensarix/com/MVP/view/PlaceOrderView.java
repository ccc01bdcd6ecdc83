/*
 * The same address, time and post result callbacks as PlaceOrder2View, without the trial pay or
 * commit callbacks.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.AddressBean;
import com.rensarix.com.bean.AppointmentTime;

public interface PlaceOrderView extends BaseView {

    void postSuccess();

    void postError();

    void showAddress(AddressBean result);

    void showTimes(AppointmentTime startTime, AppointmentTime endTime);

}
