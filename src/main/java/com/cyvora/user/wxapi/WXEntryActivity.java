/*
 * Handles WeChat OpenSDK callbacks for both sharing and login in one activity. onCreate creates
 * and registers the IWXAPI and passes the launch intent to handleIntent, which calls onResp.
 * Responses whose transaction equals "weixin_share" are treated as share results: a failure shows
 * a toast, and either way the activity finishes. All other responses are treated as login
 * authorization: a success posts the code on RxBus through goLogin, and a failure logs the
 * response fields and shows a toast. Every path through onResp ends in finish().
 */
package com.cyvora.user.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.rensarix.com.util.LogUtil;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Toast.makeText(this, "baseresp.getType = 56446", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // TextUtils.equals accepts nulls, so a response with no transaction set falls through to
        // the login branch.
        if (TextUtils.equals(baseResp.transaction, "weixin_share")) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // A successful share needs no feedback; only the finish() below runs.
                    break;
                default:
                    ToastUtils.showToast("分享失败");
                    break;
            }
            // This sits outside the switch so share responses close the activity whatever the
            // result.
            finish();

        } else {

            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // A login success hands only the authorization code on; the error fields are
                    // not read here.
                    String code = ((SendAuth.Resp) baseResp).code;
                    goLogin(code);
                    break;
                default:
                    LogUtil.e("获取授权失败:" + baseResp.errStr);
                    LogUtil.e("获取授权失败:" + baseResp.errCode);
                    LogUtil.e("获取授权失败:" + baseResp.getType());
                    LogUtil.e("获取授权失败:" + ((SendAuth.Resp) baseResp).state);
                    LogUtil.e("获取授权失败:" + ((SendAuth.Resp) baseResp).code);
                    LogUtil.e("获取授权失败:" + ((SendAuth.Resp) baseResp).country);
                    ToastUtils.showToast("获取授权失败!");
                    finish();
                    break;
            }
        }
    }


    private void goLogin(String code) {
        // Subscribers on the default RxBus receive the bare code string; this activity then
        // closes.
        RxBus.getDefault().post(code);
        LogUtil.e("weixinCode", "received");
        finish();
    }

    //设置 Activity 退出的时候的动画为 0
    @Override
    protected void onPause() {
        // This is set before super.onPause so closing after any callback shows no exit animation.
        overridePendingTransition(0, 0);
        super.onPause();
    }
}
