/*
 * Starts the geofence request through the presenter, then at once opens MainActivity and finishes
 * itself, so the main screen never waits for that request to answer.
 */
package com.rensarix.com.ui;

import android.content.Intent;

import com.rensarix.com.MVP.presenter.WelcomePresenter;
import com.rensarix.com.MVP.view.WelcomeView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.util.ToastUtils;

/**
 * Launcher: asks for the geofence (stored in User by the presenter), then opens the main screen.
 */
public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeView {

    @Override
    protected WelcomePresenter createPresenter() {
        return new WelcomePresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initData() {
        mPresenter.getGeofence(this);
        // Nothing here waits on a result of getGeofence before moving on.
        startActivity(new Intent(this, MainActivity.class));
        // finish removes this screen from the back stack, so Back on the main screen does not come
        // back here.
        finish();
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToast(error);
    }
}
