/*
 * One callback hands a loaded MainModel to the implementer.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.MainModel;

public interface MainFgView extends BaseView {

    void getDataSuccess(MainModel result);

}
