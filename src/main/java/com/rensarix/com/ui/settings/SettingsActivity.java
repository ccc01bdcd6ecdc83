/*
 * Settings screen that shows the app's version name under a titled top bar and offers three rows:
 * the personal page, the privacy statement in WebActivity, and logout. Logout goes through
 * SettingsPresenter, and logoutSuccess is the SettingsView callback that completes it on this
 * screen.
 */
package com.rensarix.com.ui.settings;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.App;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.presenter.SettingsPresenter;
import com.rensarix.com.MVP.view.SettingsView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.ui.login.LoginActivity;
import com.rensarix.com.ui.web.WebActivity;
import com.rensarix.com.util.CommomUtils;

public class SettingsActivity extends BaseActivity<SettingsPresenter> implements SettingsView {

    @Bind(R.id.version_tv)
    TextView version_tv;

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initData() {
        initTitle();
        // CommomUtils.getVersionName reads the version for this context; the text is set once per
        // initData call.
        version_tv.setText(CommomUtils.getVersionName(this));
    }

    private void initTitle() {
        getTopbar().setTitle("设置");
        getTopbar().setLeftImage(R.mipmap.icon_white_back);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The top bar's back image closes this screen directly with finish rather than
                // onBackPressed.
                finish();
            }
        });
    }

    @OnClick(R.id.user_msg) public void goUser() {
        startActivity(new Intent(this, PersonalActivity.class));
    }

    @OnClick(R.id.yinsi) public void yinsi() {
        Intent intent = new Intent(this, WebActivity.class);
        // WebActivity receives the page address under "web_url" and a boolean "cookie" set to
        // true; both keys must match what WebActivity reads.
        intent.putExtra("cookie", true);
        intent.putExtra("web_url", "https://www.app.example/webview/index.html#/privacystatement");
        startActivity(intent);
    }

    /**
     * Presenter errors are ignored here, so a failed logout leaves the screen unchanged with no
     * message.
     */
    @Override
    public void showError(String msg) {

    }

    @OnClick(R.id.logout) public void logout(){
        mPresenter.logout(mContext);
    }

    /**
     * Runs after a logout: the app's exitApp is called first, then the stored User.THIS is
     * cleared, and only then is LoginActivity started, so the login screen opens with no user
     * held.
     */
    @Override
    public void logoutSuccess() {
        App.getInstance().exitApp();
        User.THIS.clear();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }
}
