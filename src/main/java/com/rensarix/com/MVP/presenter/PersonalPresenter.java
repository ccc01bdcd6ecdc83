/*
 * Runs the profile screen: loading and caching the member, renaming, replacing the avatar, binding
 * WeChat and logging out. Nickname changes and WeChat auth codes arrive over RxBus through
 * subscriptions set up by init and initWeiXin, which also store the Context that later steps read
 * from mContext. Avatar upload is a chain: fetch OSS credentials, upload the file, then save the
 * new URL with uploadInfo. WeChat binding chains code to openid, openid to profile, and profile to
 * bindWX. Every uploadInfo success ends with updateMember refreshing User.THIS.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;
import android.util.Log;

import com.example.progressdialog.ProgressUtil;
import com.google.gson.Gson;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.view.PersonalView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.Member;
import com.rensarix.com.bean.OssBean;
import com.rensarix.com.bean.WeiXinUser;
import com.rensarix.com.bean.WeiXinUserInfo;
import com.rensarix.com.retrofit.ApiCallback;
import com.rensarix.com.retrofit.RxUtil;
import com.rensarix.com.util.MyOssUtils;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.util.RxBusUtilsWithData;
import com.rensarix.com.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

public class PersonalPresenter extends BasePresenter<PersonalView> {
    /**
     * Set by init or initWeiXin. upLoadImage, getOpenId and the nickname handler read it, so one
     * of those two must run first for them to have a Context.
     */
    private Context mContext;
    private String filePath;//上传的头像地址

    public PersonalPresenter(PersonalView mView) {
        super(mView);
    }

    /**
     * Each call adds another subscription, so calling init twice makes one CHANGE_NICK_NAME event
     * rename twice.
     */
    public void init(Context mContext) {
        this.mContext = mContext;
        getSubscription().add(RxBus.getDefault().toObservable(RxBusUtilsWithData.class)
                .subscribe(new Action1<RxBusUtilsWithData>() {
                    @Override
                    public void call(RxBusUtilsWithData event) {
                        if (event.getEvent() == RXBusUtils.CHANGE_NICK_NAME) {
                            mView.showNickName(event.getData().toString());
                            // Reads the field rather than the init parameter it shadows, so a
                            // later initWeiXin call with another Context is picked up.
                            uploadInfo("NICKNAME",event.getData().toString(),PersonalPresenter.this.mContext);
                        }
                    }
                }));
    }

    /**
     * 获取信息
     * @param mContext
     */
    public void info(Context mContext) {
        requestModle(apiHelper.getApiStores().getMemberInfo(), new ApiCallback<Member>(mContext,mView,true) {
            @Override
            public void onSuccess(Member model) {
                // The global cache is set before the view is updated, so code run from
                // updateMember that reads User.THIS sees the same member.
                User.THIS.setMember(model);
                mView.updateMember(model);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void initWeiXin(Context mContext) {
        this.mContext = mContext;
        // Any String posted on RxBus is taken as a WeChat authorization code, so other String
        // posts would also start the binding chain.
        getSubscription().add(RxBus.getDefault().toObservable(String.class).
                subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        getOpenId(s);
                    }
                }));
    }

    private void getOpenId(String code) {
        // The progress dialog needs a Context, so it is skipped when neither init nor initWeiXin
        // has stored one.
        if (mContext!=null) {
            ProgressUtil.show(mContext,"",null);
        }
        getSubscription().add(apiHelper.getApiStores().getOpenId(
                "YOUR_WX_APP_ID",
                "YOUR_WX_APP_SECRET",
                code,
                "authorization_code")
                .compose(RxUtil.<WeiXinUser>rxSchedulerHelper())
                .subscribe(new Subscriber<WeiXinUser>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An error at this step or the next ends the chain with no message to the
                    // user; only bindWX reports failure.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(WeiXinUser weiXinUser) {
                        // Passes the access token and openid from the token response into the
                        // profile request.
                        if (weiXinUser != null) {
                            getWeiXinInfo(weiXinUser.getAccess_token(), weiXinUser.getOpenid());
                        }
                    }
                }));
    }
    /**
     * 获取具体的微信用户信息
     */
    private void getWeiXinInfo(String access_token,String openid){
        getSubscription().add(apiHelper.getApiStores().getWeiXinInfo(access_token,openid)
                .compose(RxUtil.<WeiXinUserInfo>rxSchedulerHelper())
                .subscribe(new Subscriber<WeiXinUserInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(WeiXinUserInfo weiXinUserInfo) {
                        if (weiXinUserInfo != null) {
                            bindWX(weiXinUserInfo);
                        }
                    }
                }));
    }

    /**
     * Sends the WeChat openid, avatar URL and nickname to the server. Both outcomes show a toast,
     * and only success notifies the view.
     */
    private void bindWX(final WeiXinUserInfo weiXinUserInfo) {
        getSubscription().add(apiHelper.getApiStores().bindWX(
                weiXinUserInfo.getOpenid(),
                weiXinUserInfo.getHeadimgurl(),
                weiXinUserInfo.getNickname())
                .compose(RxUtil.<String>rxSchedulerHelper())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("绑定失败");
                    }

                    @Override
                    public void onNext(String s) {
                        ToastUtils.showToast("绑定成功");
                        mView.bindSuccess();
                    }
                }));
    }

    /**
     * 退出
     * @param mContext
     */
    public void logout(Context mContext) {
        requestModle(apiHelper.getApiStores().logout(), new ApiCallback<String>(mContext,mView,true,"退出中...") {
            @Override
            public void onSuccess(String model) {
                mView.logoutSuccess();
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 上传头像
     * @param url
     */
    public void upLoadImage(String url) {
        // The path is kept in a field because the OSS upload runs later, inside the credentials
        // callback.
        filePath = url;
        requestModle(apiHelper.getApiStores().getOss("ANDROID"), new ApiCallback<OssBean>(mContext,mView,true) {
                    @Override
                    public void onSuccess(OssBean model) {
                        upload(model);
                    }

                    @Override
                    public void onFinish() {

                    }
        });
    }

    /**
     * Wraps the single path in a list for MyOssUtils. With one file in, the callback's first URL
     * is that file's address, which is shown and then saved under AVATAR.
     */
    private void upload(OssBean ossBean) {
        //初始化OSS
        List<String> list = new ArrayList<>();
        list.add(filePath);
        MyOssUtils.initOss(mContext, ossBean, "avatar", list, new MyOssUtils.CallBackListener() {
            @Override
            public void callBackUrl(List<String> urls) {
                Log.e("上传的地址", new Gson().toJson(urls));
                mView.showAvatar(urls.get(0));
                uploadInfo("AVATAR",urls.get(0),mContext);
            }
        });
    }

    /**
     * 上传信息
     * @param key
     * @param value
     * @param mContext
     */
    public void uploadInfo(String key,String value,Context mContext){
        // On success only the cached member is refreshed. The nickname and avatar handlers have
        // already shown the new value in the view before calling this.
        requestModle(apiHelper.getApiStores().uploadInformation(value,key), new ApiCallback<String>(mContext,mView,true) {
            @Override
            public void onSuccess(String model) {
                updateMember();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void updateMember(){
        requestModle(apiHelper.getApiStores().getMemberInfo(), new ApiCallback<Member>(mView) {
            @Override
            public void onSuccess(Member model) {
                User.THIS.setMember(model);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
