/*
 * Base RxJava subscriber for API calls. It shows an optional progress dialog on subscribe, passes
 * each emitted item to onSuccess, and turns errors into user messages or a jump to the login
 * screen. The constructors set the context, the dialog flag and text, the BaseView and an ignored
 * error code once, and onStart and onError read them. Both terminal paths, onError and
 * onCompleted, end in finsh, which calls onFinish and then hides the dialog after a short delay.
 * Subclasses supply only onSuccess and onFinish.
 */
package com.rensarix.com.retrofit;

import android.content.Context;
import android.content.Intent;

import com.example.progressdialog.ProgressUtil;
import com.rensarix.com.App;
import com.rensarix.com.base.BaseView;
import com.rensarix.com.ui.login.LoginActivity;
import com.rensarix.com.util.LogUtil;

import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * 自定义Subscriber基类
 */
public abstract class ApiCallback<M> extends Subscriber<M> {
    /**
     * 描述: 获取当前的Context
     */
    private Context  context;
    /**
     * dialog
     */
    private boolean isShowDialog = false;
    /**
     * dialog文字
     */
    private String  dialogMsg    = "加载中...";
    /**
     * 忽略的返回错误码
     */
    private int     noDealCode   = -9999;
    /**
     * Receives the error text in every onError branch that shows a message; onError does not check
     * it for null.
     */
    private BaseView mView;

    /**
     * @param noDealCode   0不忽略，其他忽略
     * @param context
     * @param mView
     * @param isShowDialog 是否显示进度条
     */
    public ApiCallback(int noDealCode, Context context, BaseView mView, boolean isShowDialog, String msg) {
        this.context = context;
        if (msg != null) {
            this.dialogMsg = msg;
        }
        this.isShowDialog = isShowDialog;
        this.mView = mView;
        // Zero means "ignore nothing" and keeps the default -9999, so code 0 can never be chosen
        // as the ignored code; passing 401 makes onError skip both the logout and the message for
        // 401.
        if (noDealCode != 0) {
            this.noDealCode = noDealCode;
        }
    }

    /**
     * @param context
     * @param mView
     * @param isShowDialog 是否显示进度条
     */
    public ApiCallback(Context context, BaseView mView, boolean isShowDialog, String msg) {
        // Unlike the int-first constructor, this one leaves noDealCode at -9999.
        this.context = context;
        if (msg != null) {
            this.dialogMsg = msg;
        }
        this.isShowDialog = isShowDialog;
        this.mView = mView;
    }

    public ApiCallback(BaseView mView) {
        // With a null context, onStart shows no dialog, and any login redirect falls back to the
        // App instance.
        this(null, mView);
    }

    public ApiCallback(Context context, BaseView mView, boolean isShowDialog) {
        this(context, mView, isShowDialog, null);
    }

    public ApiCallback(int noDealCode, Context context, BaseView mView, boolean isShowDialog) {
        this(context, mView, isShowDialog);
        if (noDealCode != 0) {
            this.noDealCode = noDealCode;
        }
    }

    public ApiCallback(Context context, BaseView mView) {
        this(context, mView, false);
    }


    /**
     * OnStart中调用，在此处显示Dialog
     */
    @Override
    public void onStart() {
        super.onStart();
        // The dialog needs both the flag and a context; if either is missing, the call runs with
        // no dialog.
        if (isShowDialog && context != null) {
            ProgressUtil.show(context,dialogMsg,null);
        }
    }

    /**
     * 返回失败
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof HttpException) {//HTTP错误
            HttpException httpException = (HttpException) e;
            // A 504 becomes a weak-network message, 502 and 404 become a server-error message, and
            // any other status such as 500 keeps the exception's own message.
            int code = httpException.code();
            String msg = httpException.getMessage();
            LogUtil.d("code=" + code);
            //504== Gateway Time-out
            if (code == 504) {
                msg = "网络不给力";
            }
            //502== Bad Gateway
            //404== Not Found
            if (code == 502 || code == 404) {
                msg = "服务器异常，请稍后再试";
            }
            mView.showError(msg);
        } else if (e instanceof MyException) {//业务错误
            MyException myException = (MyException) e;
            String msg = myException.getMessage();
            //409,认证信息错误
            if (myException.getCode() == 409) {
                // Shown here and excluded in the final check, so a 409 message appears once.
                mView.showError(msg);
            } else if (myException.getCode() == 304) {
                //304未认证用户
                App.getInstance().exitApp();
                if (context == null) {
                    // This falls back to the application context; FLAG_ACTIVITY_NEW_TASK lets
                    // startActivity work from a context that is not an Activity.
                    context = App.getInstance();
                }
                Intent intent = new Intent();
                intent.setClass(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (myException.getCode() == 401 || myException.getCode() == 403) {
                //401未认证 403禁止访问
                if (noDealCode != myException.getCode()) {
                    App.getInstance().exitApp();
                    if (context == null) {
                        context = App.getInstance();
                    }
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else if (myException.getCode() == 600) {
                //服务内部异常
            } else if (myException.getCode() == 601) {
                //上传错误
            }
            // This check also suppresses the message for 304, 401 and 403 when the code matches
            // noDealCode. 409 has shown its message above already.
            if (noDealCode != myException.getCode() && myException.getCode() != 409) {
                mView.showError(msg);
            }
        } else {
            mView.showError(e.getMessage());
        }
        // onCompleted also calls finsh; a stream ends with only one of the two, so onFinish runs
        // once per call.
        finsh();

    }

    @Override
    public void onNext(M model) {
        onSuccess(model);
    }

    @Override
    public void onCompleted() {
        finsh();
    }

    private void finsh() {
        onFinish();
        // Hides the dialog after 100 ms even when none was shown by this subscriber.
        Observable.timer(100, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                ProgressUtil.hide();
            }
        });
    }

    public abstract void onSuccess(M model);

    public abstract void onFinish();
}
