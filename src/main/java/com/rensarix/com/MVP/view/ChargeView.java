/*
 * One callback hands the implementer a list of ChargeGoodsBean for display.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.ChargeGoodsBean;

import java.util.List;

public interface ChargeView extends BaseView {


    void showData(List<ChargeGoodsBean> ls);
}
