/*
 * A screen of agreement links. It sets up a top bar with a back arrow and opens a WebActivity for
 * each of three pages, passing the page address and a cookie flag as extras. The presenter is
 * created but is not called by anything shown here.
 */
package com.rensarix.com.ui.other;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.AgreementsPresenter;
import com.rensarix.com.MVP.view.AgreementsView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.ui.web.WebActivity;

public class AgreementsActivity extends BaseActivity<AgreementsPresenter> implements AgreementsView {


    @Override
    protected AgreementsPresenter createPresenter() {
        return new AgreementsPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.ac_agreements;
    }

    @Override
    protected void initData() {
        initTitle();
    }

    private void initTitle() {
        getTopbar().setTitle("协议和说明");
        getTopbar().setLeftImage(R.mipmap.icon_white_back);
        // The back arrow only finishes this activity; no result is returned.
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Presenter errors are ignored on this screen.
     */
    @Override
    public void showError(String msg) {

    }

    @OnClick(R.id.privacy)
    public void privacy() {
        Intent intent = new Intent(this, WebActivity.class);
        // All three handlers build the same kind of intent, with cookie set to true and web_url
        // set to the page. They differ only in the route after "#/".
        intent.putExtra("cookie", true);
        intent.putExtra("web_url", "https://www.app-host.example/webview/index.html#/privacypolicy");
        startActivity(intent);
    }

    @OnClick(R.id.pay_btn)
    public void payStandard() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("cookie", true);
        intent.putExtra("web_url", "https://www.app-host.example/webview/index.html#/compensation");
        startActivity(intent);
    }

    @OnClick(R.id.register_btn)
    public void binBtn() {
        // The address is put in a local variable first, but the intent is built the same way as in
        // the other two handlers.
        String url = "https://www.app-host.example/webview/index.html#/registerintroduction";
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("cookie", true);
        intent.putExtra("web_url", url);
        startActivity(intent);
    }
}
