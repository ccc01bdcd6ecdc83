/*
 * Runs two-step phone verification: sendICode or identity_auth requests a code and stores the
 * string the server returns in ticket, then one of the Advance methods sends that ticket with the
 * code the user typed. The Advance calls therefore need a prior successful first step; until then
 * ticket is null.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;

import com.rensarix.com.MVP.view.BindPhoneView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.retrofit.ApiCallback;
import com.rensarix.com.util.ToastUtils;

public class BindPhonePresenter extends BasePresenter<BindPhoneView>
{

	private String ticket;


	public String getTicket()
	{
		return ticket;
	}




	public BindPhonePresenter(BindPhoneView mview)
	{
		super(mview);
	}

	public void sendICode(Context context, String phone, String type)
	{
		requestModle(apiHelper.getApiStores().bindPhone(phone,type),new ApiCallback<String>(context, mView, true) {
			@Override
			public void onSuccess(String model)
			{
				// Keeps the returned value for the follow-up Advance call; each new code request
				// replaces the previous ticket.
				ticket = model;
				mView.sendSuccess();
				ToastUtils.showToast("验证码已发送！请注意查收！");

			}

			@Override
			public void onFinish() {
			}
		});
	}

	public void identity_auth(Context context, String phone, String type)
	{
		requestModle(apiHelper.getApiStores().identity_auth(phone,type),new ApiCallback<String>(context, mView, true) {
			@Override
			public void onSuccess(String model)
			{
				ticket = model;
				mView.sendSuccess();
				ToastUtils.showToast("验证码已发送！请注意查收！");

			}

			@Override
			public void onFinish() {
			}
		});
	}

	public void bindPhoneAdvance(Context context, String code){
		requestModle(apiHelper.getApiStores().bindPhoneAdvance(ticket,code),new ApiCallback<String>(context, mView, true) {
			// The returned string is ignored; the parameter shadows the field, so ticket keeps its
			// value.
			@Override
			public void onSuccess(String ticket)
			{
				mView.success();
			}
			@Override
			public void onFinish() {
			}
		});
	}

	public void modifyPhoneAdvance(Context context, String code){
		requestModle(apiHelper.getApiStores().modifyPhoneAdvance(ticket,code),new ApiCallback<String>(context, mView, true) {
			@Override
			public void onSuccess(String ticket)
			{
				mView.success();
			}
			@Override
			public void onFinish() {
			}
		});
	}

	public void identityAuthAdvance(Context context, String code){
		// Same flow as bindPhoneAdvance but reports through authSuccess instead of success.
		requestModle(apiHelper.getApiStores().identityAuthAdvance(ticket,code),new ApiCallback<String>(context, mView, true) {
			@Override
			public void onSuccess(String ticket)
			{
				mView.authSuccess();
			}
			@Override
			public void onFinish() {
			}
		});
	}
}
