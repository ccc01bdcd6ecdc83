/*
 * Callbacks to render a list of AddressBean entries and to signal a deletion; deleteAddress
 * carries no argument.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.AddressBean;

import java.util.List;

public interface AddressListView extends BaseView {

    void showData(List<AddressBean> ls);

    void deleteAddress();

}
