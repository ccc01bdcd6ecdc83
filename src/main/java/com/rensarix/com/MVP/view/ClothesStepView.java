/*
 * One callback delivers the ClothesWashBean list to show.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.ClothesWashBean;

import java.util.List;

public interface ClothesStepView extends BaseView {

    void showData(List<ClothesWashBean> beans);

}
