/*
 * Two callbacks: one ClothesBean for the main item and a separate ClothesBean list of
 * recommendations.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.ClothesBean;

import java.util.List;

public interface ClothesDetailView extends BaseView {

    void showRecommendClothes(List<ClothesBean> recommendClothes);

    void showClothes(ClothesBean clothes);

}
