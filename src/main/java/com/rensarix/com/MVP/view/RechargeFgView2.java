/*
 * Two argument-free callbacks: a general success and a city choice success.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

public interface RechargeFgView2 extends BaseView {


    void onSuccess();

    void showChooseCitySuccess();
}
