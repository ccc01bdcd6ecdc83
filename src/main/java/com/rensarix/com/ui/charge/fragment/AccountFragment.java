/*
 * Shows the member's total amount and offers two buttons: one opens the full charge list and one
 * opens the recharge screen. The generated binder fills the views of the layout from getLayout.
 * amount is set once, in initData, from User.THIS, and nothing in this class updates it
 * afterwards, for example after a recharge.
 */
package com.rensarix.com.ui.charge.fragment;

import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.presenter.AccountFgPresenter;
import com.rensarix.com.MVP.view.AccountFgView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseFragment;
import com.rensarix.com.ui.charge.AllChargeListActivity;
import com.rensarix.com.ui.tab1.RechargeActivity;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.ToastUtils;

public class AccountFragment extends BaseFragment<AccountFgPresenter> implements AccountFgView {
    @Bind(R.id.amount)
    TextView amount;

    @Override
    protected AccountFgPresenter createPresenter() {
        return null;
    }

    @Override
    protected Integer getLayout() {
        return R.layout.fg_account;
    }

    @Override
    protected void initData() {
        amount.setText(CommomUtils.longMoney2Str2(User.THIS.getMember().getTotalAmount()));
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @OnClick(R.id.go_charge_list)
    public void chargeList(){
        startActivity(new Intent(mActivity, AllChargeListActivity.class));
    }

    @OnClick(R.id.go_recharge)
    public void recharge(){
        startActivity(new Intent(mActivity, RechargeActivity.class));
    }
}
