/*
 * Callback that receives a tapped list position and its City from the city list.
 */
package com.rensarix.com.ui.address.intf;

import com.rensarix.com.bean.city.City;

public interface InnerListener {
    void choose(int pos , City city);
}
