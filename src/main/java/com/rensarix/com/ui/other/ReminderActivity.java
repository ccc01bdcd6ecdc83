/*
 * Sets up a top bar titled 下单须知 whose back arrow finishes the screen; everything else the user
 * sees comes from the ac_reminder layout, and the plain BasePresenter is given no work here.
 */
package com.rensarix.com.ui.other;

import android.view.View;

import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.base.BaseView;
import com.rensarix.com.util.ToastUtils;

/**
 * Ordering tips, opened from the order page. The tips are static text in the layout.
 */
public class ReminderActivity extends BaseActivity<BasePresenter> implements BaseView {

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.ac_reminder;
    }

    @Override
    protected void initData() {
        getTopbar().setTitle("下单须知");
        getTopbar().setLeftImage(R.mipmap.ic_left);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToast(error);
    }
}
