package com.rensarix.com.ui.tab2.fg;

import com.rensarix.com.MVP.presenter.Tab2FgPresenter;
import com.rensarix.com.MVP.view.Tab2View;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseFragment;
import com.rensarix.com.util.ToastUtils;

/**
 * Middle slot of the main screen. The centre tab opens the price list as its own screen, so this
 * page holds no content and its presenter makes no requests.
 */
public class Fg2 extends BaseFragment<Tab2FgPresenter> implements Tab2View {

    @Override
    protected Tab2FgPresenter createPresenter() {
        return new Tab2FgPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.fg2_layout;
    }

    @Override
    protected void initData() {
        // Nothing to load: Tab2FgPresenter issues no requests.
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToast(error);
    }
}
