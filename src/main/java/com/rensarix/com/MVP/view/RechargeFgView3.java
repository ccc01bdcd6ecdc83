/*
 * The two callbacks of RechargeFgView2 plus showPop, taking an int type and a title.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

public interface RechargeFgView3 extends BaseView {

    void showPop(int type, String title);

    void onSuccess();

    void showChooseCitySuccess();
}
