/*
 * Handles cash-out of rewards: drawReward sends a reward amount, and withdrawToWeixin uses a
 * verification step in which sendICode stores a server ticket that is then sent with the user's
 * code.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;

import com.rensarix.com.MVP.view.CashView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.retrofit.ApiCallback;
import com.rensarix.com.util.LogUtil;
import com.rensarix.com.util.ToastUtils;

public class CashPresenter extends BasePresenter<CashView>
{
	private String ticket;

	public CashPresenter(CashView mView)
	{
		super(mView);
	}

	public void drawReward(Context context, Long rewards)
	{
		requestModle(apiHelper.getApiStores().drawReward(rewards), new ApiCallback<String>(context, mView, true)
		{
			@Override
			public void onSuccess(String model)
			{
				mView.drawRewardSuccess();
			}

			@Override
			public void onFinish()
			{

			}
		});
	}


	public String getTicket()
	{
		return ticket;
	}

	public void sendICode(Context context, String phone)
	{
		// Reuses the bindPhone request with an empty type; the returned string becomes the ticket
		// for withdrawToWeixin.
		requestModle(apiHelper.getApiStores().bindPhone(phone, ""), new ApiCallback<String>(mView)
		{
			@Override
			public void onSuccess(String ticket)
			{
				CashPresenter.this.ticket = ticket;
				ToastUtils.showToast("验证码已发送！请注意查收！");
			}

			@Override
			public void onFinish()
			{

			}
		});
	}

	public void withdrawToWeixin(String code, long amount)
	{
		// Needs sendICode to have succeeded first; otherwise ticket is still null when sent.
		requestModle(apiHelper.getApiStores().withdrawToWeixin(ticket, code, amount), new ApiCallback<String>(mView)
		{
			@Override
			public void onSuccess(String s)
			{
				LogUtil.e("提现返回值:" + s);
				mView.cashSuccess();
			}

			@Override
			public void onFinish()
			{

			}
		});
	}
}
