/*
 * Callbacks to leave the screen through back() or display a single AMap PoiItem.
 */
package com.rensarix.com.MVP.view;

import com.amap.api.services.core.PoiItem;
import com.rensarix.com.base.BaseView;

public interface AddressEditView extends BaseView {

    void back();

    void showPoiItem(PoiItem poiItem);

}
