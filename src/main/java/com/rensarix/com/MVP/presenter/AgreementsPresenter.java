/*
 * Presenter for AgreementsView that only hands the view to BasePresenter and adds nothing else.
 */
package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.AgreementsView;
import com.rensarix.com.base.BasePresenter;

public class AgreementsPresenter extends BasePresenter<AgreementsView> {

	public AgreementsPresenter(AgreementsView mView) {
		super(mView);
	}

}
