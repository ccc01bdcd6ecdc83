/*
 * Drives phone-number login with an SMS code guarded by an image captcha, and also offers WeChat
 * login. The bound click handlers check input and pass it to the LoginPresenter, which reports
 * back through sendSuccess, showError, loginSuccess or goBindPhone. The shared time and
 * subscription fields hold a 60-second resend countdown. sendIcode only sends a request while time
 * is zero or less, and the countdown is started from the presenter callbacks, not from the click.
 * While a code may be pending, the phone field is locked until the countdown ends or showError
 * finds that no countdown is running.
 */
package com.rensarix.com.ui.login;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.App;
import com.rensarix.com.MVP.presenter.LoginPresenter;
import com.rensarix.com.MVP.view.LoginView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.ui.MainActivity;
import com.rensarix.com.util.ImageLoad;
import com.rensarix.com.util.LogUtil;
import com.rensarix.com.util.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 手机号登陆页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @Bind(R.id.phone)
    EditText phoneEdit;
    @Bind(R.id.i_code)
    EditText iCodeEdit;
    @Bind(R.id.i_code_btn)
    TextView iCodeBtn;
    @Bind(R.id.num_code_img)
    ImageView img;
    @Bind(R.id.num_code)
    EditText numCodeEdit;

    /**
     * Seconds left before another code may be requested; zero or less allows a request. It is
     * written by click handlers and by the countdown's main-thread callbacks.
     */
    private volatile int time = 0;

    /**
     * Handle of the running countdown, kept so that a new countdown or onDestroy can cancel it.
     */
    private Subscription subscription;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    protected Integer getLayout() {

        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        setPermission();
        // The current time in milliseconds is appended as a query value, so each captcha load uses
        // a different URL and a newer image replaces the shown one.
        ImageLoad.loadAllPlaceholder(this,
                "https://www.app-service.example/front/sys_msg/verification/code?time=" + System.currentTimeMillis(), img);
    }

    /**
     * 点击验证码图片更换验证码
     */
    @OnClick(R.id.num_code_img)
    public void changeImg() {
        ImageLoad.loadAllPlaceholder(this,
                "https://www.app-service.example/front/sys_msg/verification/code?time=" + System.currentTimeMillis(), img);
    }

    private void setPermission() {
        // Read permission is requested only after write is granted. The version check through the
        // presenter runs only when both are granted and App's isOneDown is 0. Either denial only
        // shows a toast.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            new RxPermissions(LoginActivity.this)
                                    .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean aBoolean) {
                                            if (aBoolean) {
                                                if (App.getInstance().isOneDown == 0) {
                                                    mPresenter.getVersion(mContext);
                                                }
                                            } else {
                                                ToastUtils.showToast("请打开手机写入权限");
                                            }
                                        }
                                    });

                        } else {
                            ToastUtils.showToast("请打开手机存储权限");
                        }
                    }
                });
    }

    @OnClick(R.id.back_icon)
    public void back() {
        // Goes through the activity's normal back handling instead of finishing directly.
        onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        // Opens MainActivity and finishes this screen, so the login page is not left beneath it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @OnClick(R.id.i_code_btn)
    public void sendIcode() {
        // Taps during a countdown, while time is above zero, are ignored without any message.
        if (time <= 0) {
            String phone = phoneEdit.getText().toString();
            // Accepts exactly eleven digits starting with 1. For example, "12345678901" passes,
            // while "1234567890" (ten digits) fails. The text is not trimmed here, so a trailing
            // space also fails.
            if (phone.matches("^1\\d{10}$")) {
                String verifyCode = numCodeEdit.getText().toString().trim();
                // The captcha entry must be non-empty before any request goes out.
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showToast("请输入验证码");
                } else {
                    // The countdown does not start here; it starts in sendSuccess or showError.
                    // The phone field is locked so the number cannot change after a code was sent
                    // to it; showError unlocks it again when no code was sent.
                    mPresenter.sendICode(this, phone, verifyCode);
                    phoneEdit.setFocusable(false);
                    phoneEdit.setFocusableInTouchMode(false);
                    // The code field becomes editable so the SMS code can be typed in.
                    iCodeEdit.setFocusable(true);
                    iCodeEdit.setFocusableInTouchMode(true);
                }
            } else {
                ToastUtils.showToast("请输入正确的手机号");
            }
        }
    }

    @OnClick(R.id.login)
    public void goToLogin() {
        String account = phoneEdit.getText().toString().trim();
        String icode = iCodeEdit.getText().toString().trim();
        // The checks run in order and only the first failure is reported: a bad number, then an
        // empty ticket held by the presenter, then an empty code.
        if (!account.matches("^1\\d{10}$")) {
            ToastUtils.showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(mPresenter.getTicket())) {
            ToastUtils.showToast("请先获取验证码");
        } else if (TextUtils.isEmpty(icode)) {
            ToastUtils.showToast("请输入验证码");
        } else {
            mPresenter.login(this, account, icode);
        }
    }

    @OnClick(R.id.weixin_login)
    public void weixinLogin() {
        IWXAPI api;
        // The same app ID string is used to create the API object and to register it. The auth
        // result does not come back to this method.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("您的手机上未检测到安装有微信!");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope requests authorization for the user's profile; state is
            // sent along with the request.
            req.scope = "snsapi_userinfo";
            req.state = "示例应用登录";
            api.sendReq(req);
        }
    }

    @Override
    public void showError(String msg) {
        // On any error the captcha entry is cleared and a fresh image is loaded, so the next
        // attempt needs the new image's code.
        numCodeEdit.setText("");
        ImageLoad.loadAllPlaceholder(this,
                "https://www.app-service.example/front/sys_msg/verification/code?time=" + System.currentTimeMillis(), img);
        // This exact message is handled like a successful send: sendSuccess starts the countdown,
        // and the phone field stays locked.
        if (TextUtils.equals(msg, "请在一分钟后尝试！")) {
            sendSuccess();
        } else if (time <= 0) {
            // No countdown runs for a code that was not sent: the number can be corrected.
            phoneEdit.setFocusable(true);
            phoneEdit.setFocusableInTouchMode(true);
        }
        ToastUtils.showToast(msg);
    }

    @Override
    public void loginSuccess() {
        ToastUtils.showToast("登录成功");
        // Finishing after starting MainActivity removes the login page from the back stack.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void sendSuccess() {
        // Setting time before the timer starts makes sendIcode refuse taps at once, even before
        // the first tick.
        time = 60;
        // Cancelling the previous countdown stops two timers from decrementing time together.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        iCodeBtn.setText(time + "S");
        // interval emits at once and then every second, and take(60) stops it after 60 ticks.
        // Trace: the first tick at 0 s turns "60S" into "59S", and the 60th tick at 59 s shows
        // "0S". onCompleted then restores the button text and the phone field. Ticks are delivered
        // on the main thread, so they may change views.
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        phoneEdit.setFocusable(true);
                        phoneEdit.setFocusableInTouchMode(true);
                        phoneEdit.requestFocus();
                        iCodeBtn.setText("获取验证码");
                        time = 0;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        LogUtil.e("打印下看看是否为true---" + subscription.isUnsubscribed());
                        // If time is already zero, the same reset as onCompleted is done and the
                        // countdown is cancelled early.
                        if (time > 0) {
                            time--;
                            iCodeBtn.setText(time + "S");
                        } else {
                            phoneEdit.setFocusable(true);
                            phoneEdit.setFocusableInTouchMode(true);
                            phoneEdit.requestFocus();
                            iCodeBtn.setText("获取验证码");
                            time = 0;
                            subscription.unsubscribe();
                        }
                    }
                });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps later ticks from touching the views of a destroyed activity.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void goBindPhone() {
        // Finishing here keeps the login page off the back stack behind the bind-phone screen.
        startActivity(new Intent(this, BindPhoneActivity.class));
        finish();
    }
}
