/*
 * Resets a password in two steps. sendICode requests a verification code and keeps the ticket
 * string the server returns, and resetPassword sends that ticket with the code and the new
 * password. resetPassword therefore depends on an earlier successful sendICode; before one, ticket
 * is still null.
 */
package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.ResetPasswordView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.retrofit.ApiCallback;
import com.rensarix.com.util.ToastUtils;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> {


    private String ticket;

    public ResetPasswordPresenter(ResetPasswordView resetPasswordView) {
        super(resetPasswordView);
    }

    public void sendICode(String mobilePhone) {
        requestModle(apiHelper.getApiStores().bindPhone(mobilePhone, ""), new ApiCallback<String>(mView) {
            @Override
            public void onSuccess(String model) {
                // Each successful send overwrites the ticket, so the reset uses the ticket that
                // belongs to the latest code sent.
                ticket = model;
                ToastUtils.showToast("验证码已发送！请注意查收！");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void resetPassword(String iCode, String newPassword) {
        // On success the view is only told that the change worked. The response text is not read.
        requestModle(apiHelper.getApiStores().updatePassWord(ticket, iCode, newPassword), new ApiCallback<String>(mView) {
            @Override
            public void onSuccess(String model) {
                mView.changeSuccess();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
