/*
 * A standalone click callback, not tied to BaseView, that receives an int position.
 */
package com.rensarix.com.MVP.view;

public interface ItemClick {

    void itemClick(int position);

}
