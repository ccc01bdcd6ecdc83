/*
 * The screen CashActivity opens after a successful withdrawal. It loads the ac_cash_finish layout,
 * opens the phone dialer at a fixed service number, and closes on commit. Its initData and
 * showError do nothing.
 */
package com.rensarix.com.ui.rewardgold;

import android.content.Intent;
import android.net.Uri;

import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.CashSuccessPresenter;
import com.rensarix.com.MVP.view.CashSuccessView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;

public class CashSuccessActivity extends BaseActivity<CashSuccessPresenter> implements CashSuccessView{

    @Override protected CashSuccessPresenter createPresenter() {
        return new CashSuccessPresenter(this);
    }

    @Override protected Integer getLayout() {
        return R.layout.ac_cash_finish;
    }

    @Override protected void initData() {

    }

    @Override public void showError(String msg) {

    }

    @OnClick(R.id.service_tel) public void serviceTel(){
        // ACTION_DIAL only fills in the dialer, so no call is placed until the user confirms it.
        Intent intent = new Intent(Intent.ACTION_DIAL , Uri.parse("tel:" + "400-0000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.commit) public void commit(){
        finish();
    }
}
