/*
 * Callbacks fed by location, city changes, banners, cooperating shops, charge goods, hot clothes
 * and a pending payment tip, plus prompts for a city check, a dialog and phone binding. Most
 * deliver lists of beans; the location arrives as an AMapLocation.
 */
package com.rensarix.com.MVP.view;

import com.amap.api.location.AMapLocation;
import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.BannerBean;
import com.rensarix.com.bean.ChargeGoodsBean;
import com.rensarix.com.bean.ClothesBean;
import com.rensarix.com.bean.CooperateShopBean;
import com.rensarix.com.bean.OrderTips;

import java.util.List;

public interface Tab1View extends BaseView {


    /**
     * Receives the raw AMapLocation, leaving the implementer to pick which fields to show.
     */
    void showLocation(AMapLocation aMapLocation);

    /**
     * The city arrives as a name string plus a separate adCode string.
     */
    void changeCity(String result, String adCode);

    void checkCityPop(String cityName);

    void updateBanner(List<BannerBean> result);

    void showShopBean(List<CooperateShopBean> result);

    /**
     * The argument-free counterpart of showShopBean, so no error detail reaches the implementer.
     */
    void showShopError();

    void showCity(String alertTitle);

    void showDialog();

    void showCharge(List<ChargeGoodsBean> result);

    void showHotClothes(List<ClothesBean> result);

    void showWaitPayTip(OrderTips result);

    void bindPhone();
}
