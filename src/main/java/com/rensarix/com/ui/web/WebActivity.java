package com.rensarix.com.ui.web;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.rensarix.com.MVP.presenter.WebPresenter;
import com.rensarix.com.MVP.view.WebView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.FamilyCardParam;
import com.rensarix.com.bean.UpLevelBean;
import com.rensarix.com.retrofit.ApiClient;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.util.ToastUtils;

import java.net.HttpCookie;

/**
 * Shows the page in extra "web_url". With extra "cookie" true the app's session cookies go along.
 * The page reaches the app through the "android" JavaScript object.
 */
public class WebActivity extends BaseActivity<WebPresenter> implements WebView {

    private android.webkit.WebView webView;

    @Override
    protected WebPresenter createPresenter() {
        return new WebPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.ac_web;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initData() {
        initTitle();
        String url = getIntent().getStringExtra("web_url");
        webView = (android.webkit.WebView) findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links stay inside this screen.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                super.onReceivedTitle(view, title);
                getTopbar().setTitle(title);
            }
        });
        webView.addJavascriptInterface(new JsBridge(), "android");
        if (getIntent().getBooleanExtra("cookie", false)) {
            syncCookies(url);
        }
        webView.loadUrl(url);
    }

    private void initTitle() {
        getTopbar().setLeftImage(R.mipmap.ic_left);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Copies the session cookies of the API client into the WebView's store for this page.
     */
    private void syncCookies(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (HttpCookie cookie : ApiClient.INSTANCE.getCookieManager().getCookieStore().getCookies()) {
            cookieManager.setCookie(url, cookie.getName() + "=" + cookie.getValue());
        }
        cookieManager.flush();
    }

    @Override
    public void showChooseCitySuccess() {
        // The member now has its consumption city: show the page again with it.
        webView.reload();
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Hands an event of the page to the app on the main thread. Purchases are carried out by the
     * main screen's presenter, so this screen closes after handing them over.
     */
    private void postAndClose(final Object event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RxBus.getDefault().post(event);
                finish();
            }
        });
    }

    /**
     * Called by the page through window.android, on a WebView thread.
     */
    private class JsBridge {

        @JavascriptInterface
        public void buyLevelCard(String code, int payType) {
            postAndClose(new UpLevelBean(code, payType));
        }

        @JavascriptInterface
        public void buyFamilyCard(String code, String propertyAndHouse) {
            postAndClose(new FamilyCardParam(code, propertyAndHouse));
        }

        @JavascriptInterface
        public void upLevel() {
            postAndClose(RXBusUtils.UP_LEVEL);
        }

        @JavascriptInterface
        public void chooseCity(final String cityCode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPresenter.chooseCity(WebActivity.this, cityCode);
                }
            });
        }
    }
}
