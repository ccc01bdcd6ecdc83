/*
 * Resets a password. A phone number gets an SMS code through the ResetPasswordPresenter, and
 * commit sends that code together with the new password. sendIcode sends the request and starts a
 * 30-second button countdown in the same step, tracked by the shared time field. commit checks the
 * code and checks that both password entries match before calling the presenter. The presenter
 * answers through changeSuccess, which closes the screen, or through showError, which shows a
 * toast.
 */
package com.rensarix.com.ui.login;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.ResetPasswordPresenter;
import com.rensarix.com.MVP.view.ResetPasswordView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.widgit.ClearableEditText;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 重置密码，获取验证码，输入新密码等
 */
public class ResetPasswordActivity extends BaseActivity<ResetPasswordPresenter> implements ResetPasswordView{

    @Bind(R.id.phone)
    ClearableEditText phoneEdit;
    @Bind(R.id.i_code)
    ClearableEditText iCodeEdit;
    @Bind(R.id.reset_pass1)
    ClearableEditText pass1;
    @Bind(R.id.reset_pass2)
    ClearableEditText pass2;
    @Bind(R.id.i_code_btn)
    TextView iCodeBtn;

    /**
     * Seconds left before another code request; sendIcode acts only when this is zero or less.
     */
    private volatile int time = 0;

    @OnClick(R.id.i_code_btn)
    public void sendIcode() {
        if (time <= 0){
            String phone = phoneEdit.getText().toString();
            if (!phone.matches("^1\\d{10}$")) {
                ToastUtils.showToast("请输入正确的手机号");
            }else {
                // Unlike login, the countdown starts as soon as the request is sent, without
                // waiting for the presenter's reply. The button shows 30 down to 1 over 30 ticks,
                // then the text resets and time returns to 0.
                time = 30;
                mPresenter.sendICode(phone);
                Observable.interval(0,1, TimeUnit.SECONDS)
                        .take(30)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {
                                iCodeBtn.setText("获取验证码");
                                time = 0;
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Long aLong) {
                                if (time > 0){
                                    iCodeBtn.setText(time + "秒后可重新获取");
                                    time--;
                                }
                            }
                        });
            }
        }
    }

    @OnClick(R.id.commit)
    public void commit() {
        // The code is not trimmed, so a code made only of spaces passes the emptiness check.
        String iCode = iCodeEdit.getText().toString();
        if (TextUtils.isEmpty(iCode)){
            ToastUtils.showToast("请输入验证码");
        }else {
            String password1 = pass1.getText().toString();
            String password2 = pass2.getText().toString();
            // The comparison is exact, so "abc" and "abc " differ. Two empty entries count as
            // equal and are passed on.
            if (!TextUtils.equals(password1,password2)){
                ToastUtils.showToast("两次密码输入不同");
            }else {
                // Only the code and the first password are passed; the phone number is not part of
                // this call.
                mPresenter.resetPassword(iCode,password1);
            }
        }

    }

    @Override
    protected ResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.ac_reset;
    }

    @Override
    protected void initData() {
        String phone =getIntent().getStringExtra("phone");
        // The extra is optional; when it is missing or empty, the phone field keeps its layout
        // text.
        if (!TextUtils.isEmpty(phone)){
            phoneEdit.setText(phone);
        }
    }


    @Override
    public void sendICodeSuccess() {

    }

    @Override
    public void changeSuccess() {
        ToastUtils.showToast("密码修改成功!");
        // After the toast, finish returns to the previous screen.
        finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }
}
