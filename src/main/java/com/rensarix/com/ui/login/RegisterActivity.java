/*
 * Screen with phone, code and two password fields, whose code button shows a 30-second resend
 * countdown. sendIcode checks the number's format and then counts down on the button text, using
 * the shared time field to refuse taps until the count ends. initData fills the phone field from
 * an optional "phone" intent extra. Errors from the RegisterPresenter are shown as toasts.
 */
package com.rensarix.com.ui.login;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.RegisterPresenter;
import com.rensarix.com.MVP.view.RegisterView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.widgit.ClearableEditText;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView{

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
     * Seconds left in the countdown; sendIcode acts only when this is zero or less.
     */
    private volatile int time = 0;


    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @OnClick(R.id.i_code_btn)
    public void sendIcode() {
        if (time <= 0){
            if (!phoneEdit.getText().toString().matches("^1\\d{10}$")) {
                ToastUtils.showToast("请输入正确的手机号");
            }else {
                // time is set before the timer starts, so a second tap is refused at once. Trace:
                // the first tick at 0 s shows 30 and lowers time to 29. The 30th tick at 29 s
                // shows 1 and leaves 0, and onCompleted then restores the button text. Ticks
                // arrive on the main thread, where views may be changed.
                time = 30;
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

    }

    @Override
    protected Integer getLayout() {
        return R.layout.ac_reset;
    }

    @Override
    protected void initData() {
        String phone =getIntent().getStringExtra("phone");
        // The extra is optional; when it is missing or empty, the field keeps its layout text.
        if (!TextUtils.isEmpty(phone)){
            phoneEdit.setText(phone);
        }
    }


    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }
}
