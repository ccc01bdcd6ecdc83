/*
 * Callbacks for order confirmation results: one coupon, a price, a trial payment, a list of reason
 * strings, an updated order, and two success signals.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.CouponBean;
import com.rensarix.com.bean.OrderBean;
import com.rensarix.com.bean.TrailPayBean;

import java.util.List;

public interface ConfirmOrderView extends BaseView {


    void showCoupons(CouponBean result);

    void postErrorSuccess();

    void confirmSuccess();

    /**
     * Price arrives as a boxed Long, so an implementer must handle null before unboxing.
     */
    void showPrice(Long result);

    void showTrailPay(TrailPayBean result);

    void showReason(List<String> result);

    void updateOrder(OrderBean result);

}
