/*
 * Loads the regions that have cooperating shops and finds the member's province, city and located
 * county among them for the view. It also fetches the shop list for whatever filters the screen
 * chooses. queryRegion and getShops are independent requests, each sent through requestModle and
 * each handing its reply to one view method. The presenter keeps no state between calls apart from
 * the view held by the base class.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.view.CooperateShopView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.CooperateShopBean;
import com.rensarix.com.bean.city.Country;
import com.rensarix.com.retrofit.ApiCallback;

import java.util.List;
import java.util.Map;

/**
 * Shops of the member's region. The region list maps province name -> city code -> counties.
 */
public class CooperateShopPresenter extends BasePresenter<CooperateShopView> {

    /**
     * The screen shows one page: a region's shops fit in it.
     */
    private static final int ROWS = 100;

    public CooperateShopPresenter(CooperateShopView view) {
        super(view);
    }

    /**
     * Finds the member's city (and located county) among the regions that have shops. When the
     * city is not among them, the view gets nulls and the list is not filtered by region.
     */
    public void queryRegion(Context context) {
        requestModle(apiHelper.getApiStores().queryRegion()
                , new ApiCallback<Map<String, Map<String, List<Country>>>>(context, mView, true) {
                    @Override
                    public void onSuccess(Map<String, Map<String, List<Country>>> model) {
                        // The city code comes from the cached user. When no city is set it is
                        // null, the search below is skipped, and the view gets three nulls.
                        String cityCode = User.THIS.getCity() != null ? User.THIS.getCity().getCode() : null;
                        AMapLocation location = User.THIS.getAMapLocation();
                        // adCode is the code of the located county. Without a location it is null,
                        // and then no county code is reported.
                        String adCode = location != null ? location.getAdCode() : null;
                        if (model != null && cityCode != null) {
                            // Provinces are tried in the map's iteration order, and the first one
                            // holding the city code wins. For example, if only the second province
                            // has the code, the first is skipped and the second is reported.
                            for (Map.Entry<String, Map<String, List<Country>>> province : model.entrySet()) {
                                if (province.getValue() == null || !province.getValue().containsKey(cityCode)) {
                                    continue;
                                }
                                List<Country> counties = province.getValue().get(cityCode);
                                String countryCode = null;
                                if (counties != null) {
                                    // The loop does not stop at a match. countryCode ends as the
                                    // code equal to adCode, or null when no county matches.
                                    for (Country country : counties) {
                                        if (TextUtils.equals(country.getCode(), adCode)) {
                                            countryCode = country.getCode();
                                        }
                                    }
                                }
                                // The province is reported by its map key, which is its name,
                                // while city and county are passed as codes.
                                mView.showCountry(countryCode, province.getKey(), cityCode);
                                return;
                            }
                        }
                        mView.showCountry(null, null, null);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Null filters are left out of the request.
     */
    public void getShops(Context context, String fuzzyName, String province, String city, String county) {
        // The request always asks for page 1 with ROWS items, and no later page is ever requested.
        requestModle(apiHelper.getApiStores().getCooperateShop(1, ROWS, fuzzyName, province, city, county)
                , new ApiCallback<List<CooperateShopBean>>(context, mView, true) {
                    @Override
                    public void onSuccess(List<CooperateShopBean> model) {
                        mView.showShops(model);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
