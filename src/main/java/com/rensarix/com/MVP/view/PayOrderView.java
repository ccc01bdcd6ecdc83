/*
 * Callbacks for payment: show an OrderBean, receive a PayBean through pay, report a finished
 * TradeOrderBean, and show a Member.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.Member;
import com.rensarix.com.bean.OrderBean;
import com.rensarix.com.bean.PayBean;
import com.rensarix.com.bean.TradeOrderBean;

public interface PayOrderView extends BaseView {


    void showOrder(OrderBean result);

    /**
     * The PayBean is passed in whole; the implementer acts on it here.
     */
    void pay(PayBean result);

    void tradeOrderFinish(TradeOrderBean result);

    void showMember(Member result);

}
