/*
 * Receives WeChat Pay results. onCreate logs the pay app id from Constants, creates and registers
 * an IWXAPI with it, and passes the launching intent to handleIntent. onNewIntent does the same
 * for an intent delivered to a running instance, so both routes reach onResp. For pay-type
 * responses, onResp posts a success or failure marker from RXBusUtils on RxBus, adding a long
 * toast on failure. The activity finishes after every response, including responses that are not
 * pay types.
 */
package com.cyvora.user.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.rensarix.com.util.Constants;
import com.rensarix.com.util.LogUtil;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e("appid-----", Constants.APP_PAY_ID);
        iwxapi = WXAPIFactory.createWXAPI(this, Constants.APP_PAY_ID, false);
        iwxapi.registerApp(Constants.APP_PAY_ID);
        iwxapi.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, a result delivered to an existing instance would arrive here but never
        // reach onResp.
        iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests are only logged; no reply is sent.
        LogUtil.e("支付开始" + baseReq.openId);
        LogUtil.e("支付开始" + baseReq.getType());
        LogUtil.e("支付开始" + baseReq.transaction);
        LogUtil.e("支付开始" + baseReq.toString());
        LogUtil.e("支付开始" + baseReq.openId);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.e("支付回调" + baseResp.errCode);
        LogUtil.e("支付回调" + baseResp.getType());
        LogUtil.e("支付回调" + baseResp.transaction);
        LogUtil.e("支付回调" + baseResp.errStr);
        LogUtil.e("支付回调" + baseResp.openId);
        // Responses of other command types skip both posts but still reach finish().
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // An errCode of 0 is success; any non-zero value, including a cancelled payment, takes
            // the failure branch.
            if (baseResp.errCode == 0) {//支付成功
                LogUtil.e("支付成功");
                // Subscribers tell the outcome apart by which RXBusUtils constant arrives.
                RxBus.getDefault().post(RXBusUtils.WEIXIN_PAY_SUCCESS);
            } else {
                Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                RxBus.getDefault().post(RXBusUtils.WEIXIN_PAY_FAIL);
                LogUtil.e("支付失败");
            }
        }
        finish();
    }
}
