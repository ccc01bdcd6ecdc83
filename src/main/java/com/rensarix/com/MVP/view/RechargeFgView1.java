/*
 * Shows a ChargeGoodsBean list, reports a finished TradeOrderBean, signals city choice success,
 * and exposes an Android Context to its holders.
 */
package com.rensarix.com.MVP.view;

import android.content.Context;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.ChargeGoodsBean;
import com.rensarix.com.bean.TradeOrderBean;

import java.util.List;

public interface RechargeFgView1 extends BaseView {


    void showData(List<ChargeGoodsBean> ls);

    void tradeOrderFinish(TradeOrderBean result);

    Context getContext();

    void showChooseCitySuccess();
}
