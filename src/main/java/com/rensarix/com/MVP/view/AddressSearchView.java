/*
 * Both callbacks deliver a List of AMap PoiItem, so an implementer tells the two sources apart
 * only by which method is called.
 */
package com.rensarix.com.MVP.view;

import com.amap.api.services.core.PoiItem;
import com.rensarix.com.base.BaseView;

import java.util.List;

public interface AddressSearchView extends BaseView {

    void showData(List<PoiItem> ls);

    void searchData(List<PoiItem> ls);

}
