/*
 * Delivers a list of CooperateShopBean and, separately, a region as three strings: country code,
 * province name and city code.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.CooperateShopBean;

import java.util.List;

public interface CooperateShopView extends BaseView {
    void showShops(List<CooperateShopBean> result);

    void showCountry(String countryCode, String provName, String cityCode);
}
