/*
 * One callback delivers the ClothesCheckBean list to show.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.ClothesCheckBean;

import java.util.List;

public interface ClothesCheckView extends BaseView {

    void showData(List<ClothesCheckBean> beans);

}
