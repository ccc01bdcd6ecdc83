/*
 * Callbacks that report a finished bind, display one AMap PoiItem, and display a list of Property
 * beans chosen for it.
 */
package com.rensarix.com.MVP.view;

import com.amap.api.services.core.PoiItem;
import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.Property;

import java.util.List;

public interface BindPoiView extends BaseView {

    void bindSuccess();

    void showPoiItem(PoiItem poiItem);

    void showProperty(List<Property> properties);
}
