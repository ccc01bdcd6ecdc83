/*
 * Drives the screen for binding a phone number to the logged-in account or, when started with a
 * nonzero type extra, for changing it. The change flow first verifies the stored phone (status 1)
 * and, after authSuccess, switches to entering a new phone (status 2); the bind flow stays at
 * status 0. sendIcode and bindPhoneAdvance read type and status to pick the presenter call. The
 * presenter reports back through success, sendSuccess and authSuccess. A shared time counter and
 * the countdown subscription gate repeated code requests.
 */
package com.rensarix.com.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.presenter.BindPhonePresenter;
import com.rensarix.com.MVP.view.BindPhoneView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.retrofit.ApiClient;
import com.rensarix.com.ui.MainActivity;
import com.rensarix.com.ui.web.WebActivity;
import com.rensarix.com.util.ImageLoad;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.util.ToastUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>
 * Descrip  绑定手机号
 * <p>
 */

public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneView, TextWatcher {


    @Bind(R.id.phone)
    EditText phoneEdit;
    @Bind(R.id.i_code)
    EditText iCodeEdit;
    @Bind(R.id.num_code)
    EditText numCodeEdit;
    @Bind(R.id.i_code_btn)
    TextView iCodeBtn;
    @Bind(R.id.bind)
    TextView bindBtn;
    @Bind(R.id.num_code_img)
    ImageView img;
    @Bind(R.id.bind_check_box)
    ImageView bindBox;
    @Bind(R.id.bind_user_agreement_layout)
    View agreementLayout;
    @Bind(R.id.auth_phone_layout)
    View authLayout;
    @Bind(R.id.edit_phone_layout)
    View editPhoneLayout;
    @Bind(R.id.tips)
    TextView tips;
    @Bind(R.id.tips2)
    TextView tips2;
    @Bind(R.id.text_phone_name)
    TextView textPhoneName;
    @Bind(R.id.user_phone)
    TextView userPhone;
    @Bind(R.id.user_service)
    View userService;

    /**
     * Seconds left before another code may be requested; zero means the button is free.
     * sendSuccess sets it, each countdown tick lowers it, and completion, authViews and
     * authSuccess reset it.
     */
    private volatile int time = 0;
    private Subscription subscription;
    /**
     * Zero for binding, any other value for changing the phone; read once from the launching
     * intent.
     */
    private int type;
    /**
     * 0 in bind mode, 1 while verifying the current phone, 2 once entering a new one.
     */
    private int status;//验证状态

    @Override
    protected BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.ac_bind_phone;
    }


    @OnClick(R.id.user_service)
    public void servicePhone(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-1234567"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    protected void initData() {
        //是否是修改手机号
        type = getIntent().getIntExtra("type", 0);
        initTitle();
        // In change mode authViews sets status 1 and shows the masked current phone; in bind mode
        // the verification and service views are hidden and status stays 0.
        if (type != 0) {
            agreementLayout.setVisibility(View.GONE);
            userService.setVisibility(View.VISIBLE);
            authViews();
        } else {
            userService.setVisibility(View.GONE);
            authLayout.setVisibility(View.GONE);
        }
        // The bind button starts gray and is turned yellow by onTextChanged.
        bindBtn.setBackgroundResource(R.drawable.gray_round_btn);
        iCodeEdit.addTextChangedListener(this);
        // Appending the current time makes each request URL distinct, so a fresh image code is
        // fetched instead of a cached one.
        ImageLoad.loadAllPlaceholder(this, "https://www.qingfeng-laundry.example/front/sys_msg/verification/code?time=" + System.currentTimeMillis(), img);
    }

    private void initTitle() {
        if (type == 0) {
            getTopbar().setTitle("绑定手机号");
        } else {
            getTopbar().setTitle("修改手机号");
        }
        getTopbar().setLeftImage(R.mipmap.ic_left);
        getTopbar().setLeftImageVisibility(View.VISIBLE);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // Leaving the bind flow discards the session cookies and cached user and returns to login;
        // the change flow only closes.
        if (type == 0) {
            ApiClient.INSTANCE.getCookieManager().getCookieStore().removeAll();
            User.THIS.clear();
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }

    @OnClick(R.id.bind_check_box)
    public void bindBox(View view) {
        // Toggles the selected state that bindPhoneAdvance checks as agreement consent.
        view.setSelected(!view.isSelected());
    }

    @OnClick(R.id.num_code_img)
    public void changeImg() {
        //更改图形验证码
        ImageLoad.loadAllPlaceholder(this, "https://www.qingfeng-laundry.example/front/sys_msg/verification/code?time=" + System.currentTimeMillis(), img);
    }


    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @OnClick(R.id.i_code_btn)
    public void sendIcode() {

        // A running countdown blocks a new request until it reaches zero.
        if (time > 0)
            return;

        String phone;
        // During verification the code goes to the phone already on the account, not to anything
        // typed.
        if (status == 1) {
            phone = User.THIS.getMember().getPhone();
        } else {
            phone = phoneEdit.getText().toString();
        }
        // Accepts exactly 11 digits starting with 1; a 10-digit entry, or one starting with 2, is
        // rejected before any request.
        if (!phone.matches("^1\\d{10}$")) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        // The image code typed by the user is sent along with the phone.
        String numCode = numCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(numCode)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }
        if (status == 1) {
            //身份验证
            mPresenter.identity_auth(mContext, phone, numCode);
        } else {

            //发送验证码
            mPresenter.sendICode(mContext, phone, numCode);
        }
    }

    @OnClick(R.id.bind)
    public void bindPhoneAdvance() {
        String icode = iCodeEdit.getText().toString().trim();
        // An empty presenter ticket is treated as no code having been requested, so this check
        // comes before the input checks.
        if (TextUtils.isEmpty(mPresenter.getTicket())) {
            ToastUtils.showToast("请先获取验证码");
            return;
        }
        if (TextUtils.isEmpty(icode)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }
        // Only the bind flow requires the agreement checkbox; in change mode status decides
        // between finishing verification and submitting the new phone.
        if (type == 0) {
            if (!bindBox.isSelected()) {
                ToastUtils.showToast("请阅读并确认《清风用户注册协议》");
                return;
            }


            mPresenter.bindPhoneAdvance(this, icode);
        } else {
            if (status == 1) {
                //身份验证
                mPresenter.identityAuthAdvance(this, icode);
            } else {
                //修改手机号
                mPresenter.modifyPhoneAdvance(this, icode);
            }
        }
    }


    @OnClick({R.id.bind_user_agreement})
    public void binBtn() {

        String url = "https://www.qingfeng-laundry.example/webview/index.html#/registerintroduction";
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("cookie", true);
        intent.putExtra("web_url", url);
        startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only changes how the bind button looks; bindPhoneAdvance still does its own empty check.
        if (s.length() >= 4)
            bindBtn.setBackgroundResource(R.drawable.yellow_round_btn);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void success() {
        ToastUtils.showToast(type == 0 ? "绑定成功!!" : "修改成功!!");
        // Posts a refresh event so bus subscribers reload the user data before MainActivity opens.
        RxBus.getDefault().post(RXBusUtils.REFRESH_MY_DATA);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void sendSuccess() {
        // Setting time first makes sendIcode refuse new requests at once, before the first tick
        // arrives.
        time = 60;
        iCodeBtn.setBackgroundResource(R.drawable.round_gray_kuang_c);
        iCodeBtn.setTextColor(getResources().getColor(R.color._9));
        // take(60) yields ticks 0 to 59, one per second, starting immediately. Each onNext shows
        // time and then lowers it, so the label reads 60S, 59S and so on down to 1S, leaving time
        // at 0 when onCompleted restores the button.
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        iCodeBtn.setText("获取验证码");
                        iCodeBtn.setTextColor(getResources().getColor(R.color.yellow));
                        iCodeBtn.setBackgroundResource(R.drawable.round_kuang_yellow_c);
                        time = 0;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The guard keeps the counter from going below zero.
                        if (time > 0) {
                            iCodeBtn.setText(time + "S");
                            time--;
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown would keep updating this closed screen for up to a minute.
        if (subscription != null)
            subscription.unsubscribe();
    }

    /**
     * Cancels any countdown for the old phone and resets the button so a code can be sent to the
     * new phone at once. It then clears the form, loads a new image code and switches the labels
     * to new-phone entry.
     */
    @Override
    public void authSuccess() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
            iCodeBtn.setText("获取验证码");
            iCodeBtn.setBackgroundResource(R.drawable.round_kuang_yellow_c);
            iCodeBtn.setTextColor(getResources().getColor(R.color.yellow));
            time = 0;
        }
        status = 2;
        authLayout.setVisibility(View.GONE);
        userService.setVisibility(View.GONE);
        editPhoneLayout.setVisibility(View.VISIBLE);
        changeImg();
        numCodeEdit.setText("");
        iCodeEdit.setText("");
        bindBtn.setText("绑定手机号");
        tips.setVisibility(View.VISIBLE);
        tips2.setVisibility(View.GONE);
        tips.setText("请输入您的新手机号，并完成验证");
        textPhoneName.setText("新手机号");
    }

    /**
     * Enters the verification step, resetting any countdown the same way authSuccess does so the
     * button starts free.
     */
    public void authViews() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
            iCodeBtn.setText("获取验证码");
            iCodeBtn.setBackgroundResource(R.drawable.round_kuang_yellow_c);
            iCodeBtn.setTextColor(getResources().getColor(R.color.yellow));
            time = 0;
        }
        status = 1;
        authLayout.setVisibility(View.VISIBLE);
        tips2.setVisibility(View.VISIBLE);
        tips.setVisibility(View.GONE);
        editPhoneLayout.setVisibility(View.GONE);
        bindBtn.setText("下一步");
        textPhoneName.setText("用户手机号");
        String phone = User.THIS.getMember().getPhone();
        // An 11-digit phone is masked to its first three and last four digits, for example
        // 12345678901 becomes 123****8901; any other value is shown unchanged.
        if (phone.matches("^\\d{11}$")) {
            phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            userPhone.setText(phone);
        } else {
            userPhone.setText(phone);
        }
    }
}
