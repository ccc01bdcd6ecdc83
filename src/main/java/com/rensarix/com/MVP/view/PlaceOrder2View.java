/*
 * Callbacks for placing an order: an AddressBean, post success or error, a TrailPayBean,
 * appointment times, and the OrderBean produced by a commit.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.AddressBean;
import com.rensarix.com.bean.AppointmentTime;
import com.rensarix.com.bean.OrderBean;
import com.rensarix.com.bean.TrailPayBean;

public interface PlaceOrder2View extends BaseView {


    void showAddress(AddressBean result);

    void postSuccess();

    void postError();

    void showTrailPay(TrailPayBean result);

    /**
     * Start and end AppointmentTime arrive in one call, so both bounds update together.
     */
    void showTimes(AppointmentTime startTime, AppointmentTime endTime);

    void commitSuccess(OrderBean result);
}
