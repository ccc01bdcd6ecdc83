/*
 * Binds a ShopDetailView to the shared BasePresenter plumbing and adds no requests of its own.
 */
package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.ShopDetailView;
import com.rensarix.com.base.BasePresenter;

public class ShopDetailPresenter extends BasePresenter<ShopDetailView>{

    public ShopDetailPresenter(ShopDetailView shopDetailView) {
        super(shopDetailView);
    }

}
