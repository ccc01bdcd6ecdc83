/*
 * Turns a PayBean prepared by the server into a WeChat PayReq and hands it to the WeChat app
 * through the open SDK. The payment outcome is not returned here; it arrives later through a
 * separate callback path.
 */
package com.rensarix.com.util;

import android.content.Context;

import com.rensarix.com.bean.PayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts a WeChat payment. The result comes back through WXPayEntryActivity, which posts
 * WEIXIN_PAY_SUCCESS or WEIXIN_PAY_FAIL.
 */
public class WXPayUtils {

    public static void pay(Context context, PayBean payBean) {
        // A new API object is created and registered with the payment app id on each call, so
        // nothing is kept between payments.
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.APP_PAY_ID, false);
        api.registerApp(Constants.APP_PAY_ID);
        // Without the app installed, a toast is shown and no request is built or sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("您的手机上未检测到安装有微信!");
            return;
        }
        PayReq req = new PayReq();
        req.appId = payBean.getAppid();
        req.partnerId = payBean.getPartnerid();
        req.prepayId = payBean.getPrepayid();
        req.packageValue = payBean.getPackageValue();
        req.nonceStr = payBean.getNoncestr();
        req.timeStamp = payBean.getTimestamp();
        req.sign = payBean.getSign();
        api.sendReq(req);
    }
}
