/*
 * Presenter for CashSuccessView that only hands the view to BasePresenter and adds nothing else.
 */
package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.CashSuccessView;
import com.rensarix.com.base.BasePresenter;

public class CashSuccessPresenter extends BasePresenter<CashSuccessView>
{
	public CashSuccessPresenter(CashSuccessView mview)
	{
		super(mview);
	}
}
