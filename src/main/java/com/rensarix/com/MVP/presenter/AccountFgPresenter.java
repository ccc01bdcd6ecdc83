/*
 * Presenter for AccountFgView that only hands the view to BasePresenter and adds nothing else.
 */
package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.AccountFgView;
import com.rensarix.com.base.BasePresenter;

public class AccountFgPresenter extends BasePresenter<AccountFgView>
{

	public AccountFgPresenter(AccountFgView mview)
	{
		super(mview);
	}
}
