/*
 * Ties a CooperateShopConfirmView to the base presenter and declares postOrder, which takes a
 * cooperate shop id, a phone number and a name.
 */
package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.CooperateShopConfirmView;
import com.rensarix.com.base.BasePresenter;

public class CooperateShopConfirmPresenter extends BasePresenter<CooperateShopConfirmView> {
    public CooperateShopConfirmPresenter(CooperateShopConfirmView cooperateShopConfirmView) {
        super(cooperateShopConfirmView);
    }

    public void postOrder(long cooperateShopId, String phoneNum, String name){

    }
}
