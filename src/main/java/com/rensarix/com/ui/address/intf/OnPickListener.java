/*
 * Callback for a city picker: a picked position with its City, a locate request, or a cancel.
 */
package com.rensarix.com.ui.address.intf;

import com.rensarix.com.bean.city.City;

public interface OnPickListener {

    void onPick(int position, City data);

    void onLocate();

    void onCancel();

}
