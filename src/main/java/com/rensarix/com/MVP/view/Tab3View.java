/*
 * Callbacks for coupon and wash coupon lists, charge goods, an order count, order tips, a Member
 * and logout success, plus an Android Context for the holder.
 */
package com.rensarix.com.MVP.view;

import android.content.Context;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.ChargeGoodsBean;
import com.rensarix.com.bean.CouponBean;
import com.rensarix.com.bean.Member;
import com.rensarix.com.bean.OrderTips;

import java.util.List;

public interface Tab3View extends BaseView {

    void showCoupons(List<CouponBean> result);

    void showWashCoupons(List<CouponBean> result);

    void showCharge(List<ChargeGoodsBean> result);

    /**
     * The order count is a primitive int, so unlike the bean arguments it is never null.
     */
    void showOrderSize(int result);

    void updateTips(List<OrderTips> result);

    void showMember(Member result);

    /**
     * Lets holders of only this interface obtain an Android Context.
     */
    Context getContext();

    void logoutSuccess();
}
