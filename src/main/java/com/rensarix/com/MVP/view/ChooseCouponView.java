/*
 * One callback hands over the CouponBean list to present.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.CouponBean;

import java.util.List;

public interface ChooseCouponView extends BaseView {

    void showCoupons(List<CouponBean> result);

}
