/*
 * Callbacks for clothes selection: an initial list with a detail item, category and item list
 * updates, search results, a created order, an updated remark, and two success signals.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.ClothesBean;
import com.rensarix.com.bean.CreateOrderBean;

import java.util.List;

public interface SelectPriceView extends BaseView {

    /**
     * The list and the detail ClothesBean arrive together, so both are available when the screen
     * is first filled.
     */
    void showClothesAndId(List<ClothesBean> clothesBeans, ClothesBean detail);

    void updateClotheClas(List<ClothesBean> result);

    void updateClothes(List<ClothesBean> result);

    /**
     * The capitalised name SearchClothes is part of the contract, and implementers must match it
     * exactly.
     */
    void SearchClothes(List<ClothesBean> result);

    void createOrder(CreateOrderBean result);

    void postClothesSuccess();

    void updateRemark(ClothesBean result);

    void showChooseCitySuccess();
}
