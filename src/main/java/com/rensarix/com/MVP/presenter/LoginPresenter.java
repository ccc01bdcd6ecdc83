package com.rensarix.com.MVP.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.example.progressdialog.ProgressUtil;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.view.LoginView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.Member;
import com.rensarix.com.bean.ParamBean;
import com.rensarix.com.bean.WeiXinUser;
import com.rensarix.com.bean.WeiXinUserInfo;
import com.rensarix.com.inter.APPType;
import com.rensarix.com.retrofit.ApiCallback;
import com.rensarix.com.retrofit.RxUtil;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.util.ToastUtils;

import rx.Subscriber;

/**
 * Login by phone (picture code, then SMS code with the ticket of the send) or by WeChat (the
 * authorization code that WXEntryActivity posts on RxBus).
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Ticket returned when the SMS code is sent; login sends it with the SMS code. Null until a
     * send succeeds.
     */
    private String ticket;

    private Context mContext;

    public LoginPresenter(LoginView view, Context context) {
        super(view);
        this.mContext = context;
        initWeiXin();
    }

    public String getTicket() {
        return ticket;
    }

    public void getVersion(final Context context) {
        requestModle(apiHelper.getApiStores().getVersion(APPType.CONSUMER), new ApiCallback<ParamBean>(context, mView, true) {
            @Override
            public void onSuccess(ParamBean paramBean) {
                // Same rule as the main screen's check.
                MainPresenter.updateApp(context, paramBean);
            }

            @Override
            public void onFinish() {
                ProgressUtil.hide();
            }
        });
    }

    /**
     * Sends the SMS code; the picture code goes as verifyCode. The returned ticket is kept for
     * login.
     */
    public void sendICode(Context context, String phone, String pictureCode) {
        requestModle(apiHelper.getApiStores().sendMsg(phone, pictureCode), new ApiCallback<String>(context, mView, true) {
            @Override
            public void onSuccess(String model) {
                ticket = model;
                mView.sendSuccess();
                ToastUtils.showToast("验证码已发送！请注意查收！");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * loginType 1 is the SMS-code login; deviceType and channel name the Android app.
     */
    public void login(Context context, String phone, String smsCode) {
        requestModle(apiHelper.getApiStores().login(phone, ticket, smsCode, 1, "ANDROID", "android"),
                new ApiCallback<Member>(context, mView, true, "登录中...") {
                    @Override
                    public void onSuccess(Member member) {
                        loginMember(member);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * A member without a phone must bind one first and is not stored; any other member is stored
     * and the login is done.
     */
    private void loginMember(Member member) {
        if (member == null) {
            mView.showError("登录失败");
        } else if (TextUtils.isEmpty(member.getPhone())) {
            mView.goBindPhone();
        } else {
            User.THIS.setMember(member);
            mView.loginSuccess();
        }
    }

    /**
     * Every String posted on the bus while this screen lives is taken as a WeChat authorization
     * code (WXEntryActivity posts it).
     */
    private void initWeiXin() {
        getSubscription().add(RxBus.getDefault().toObservable(String.class)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String code) {
                        getOpenId(code);
                    }
                }));
    }

    /**
     * Chain: code, then access token and openid, then the WeChat user, then the member of its
     * openid (the id that binding WeChat in PersonalPresenter stores too).
     */
    private void getOpenId(String code) {
        if (mContext != null) {
            ProgressUtil.show(mContext, "", null);
        }
        getSubscription().add(apiHelper.getApiStores().getOpenId(
                "YOUR_WECHAT_APP_ID",
                "YOUR_WX_APP_SECRET",
                code,
                "authorization_code")
                .compose(RxUtil.<WeiXinUser>rxSchedulerHelper())
                .subscribe(new Subscriber<WeiXinUser>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        weiXinFail();
                    }

                    @Override
                    public void onNext(WeiXinUser weiXinUser) {
                        if (weiXinUser != null && !TextUtils.isEmpty(weiXinUser.getAccess_token())) {
                            getWeiXinInfo(weiXinUser.getAccess_token(), weiXinUser.getOpenid());
                        } else {
                            weiXinFail();
                        }
                    }
                }));
    }

    private void getWeiXinInfo(String accessToken, String openid) {
        getSubscription().add(apiHelper.getApiStores().getWeiXinInfo(accessToken, openid)
                .compose(RxUtil.<WeiXinUserInfo>rxSchedulerHelper())
                .subscribe(new Subscriber<WeiXinUserInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        weiXinFail();
                    }

                    @Override
                    public void onNext(WeiXinUserInfo weiXinUserInfo) {
                        if (weiXinUserInfo != null) {
                            getMemberByOpenid(weiXinUserInfo);
                        } else {
                            weiXinFail();
                        }
                    }
                }));
    }

    private void getMemberByOpenid(WeiXinUserInfo info) {
        requestModle(apiHelper.getApiStores().getMemberByOpenid(info.getOpenid(), info.getHeadimgurl(), info.getNickname()),
                // No second dialog: the one shown by getOpenId stays up and is hidden when this ends.
                new ApiCallback<Member>(mContext, mView) {
                    @Override
                    public void onSuccess(Member member) {
                        loginMember(member);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void weiXinFail() {
        ProgressUtil.hide();
        ToastUtils.showToast("微信登录失败");
    }
}
