/*
 * Adds only showChooseCitySuccess; the name clashes with android.webkit.WebView, so files using
 * both must qualify one.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

public interface WebView extends BaseView{

    void showChooseCitySuccess();
}
