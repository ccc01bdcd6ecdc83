/*
 * One callback, showParents, delivers a list of ClothesBean.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.ClothesBean;

import java.util.List;

public interface LookOverClothesView extends BaseView {

    void showParents(List<ClothesBean> beans);

}
