/*
 * Callbacks for a MainModel load and its failure text, switching fragments by position, a city
 * check popup with a title, and showing or hiding a family popup.
 */
package com.rensarix.com.MVP.view;

import android.content.Context;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.MainModel;

public interface MainView extends BaseView {
    void getDataSuccess(MainModel result);

    void getDataFail(String des);

    void showFgWithPosition(int position);

    void checkCityPop(String title);

    void dismissFamilyPop();

    void showFamilyPop();

    /**
     * Exposes an Android Context, so holders of only this interface can reach resources or start
     * components.
     */
    Context getContext();
}
