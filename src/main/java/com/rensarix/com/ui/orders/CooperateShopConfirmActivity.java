/*
 * Lets the user send clothes to a chosen collection point. The shop's id, name, address and phone
 * arrive in the intent extras, the user types a contact name and phone, and confirm checks both
 * before asking the presenter to post the order. On success the presenter calls showSuccess, which
 * swaps the form for the success layout.
 */
package com.rensarix.com.ui.orders;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.presenter.CooperateShopConfirmPresenter;
import com.rensarix.com.MVP.view.CooperateShopConfirmView;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.util.ToastUtils;

public class CooperateShopConfirmActivity extends BaseActivity<CooperateShopConfirmPresenter> implements CooperateShopConfirmView {
    @Bind(R.id.cooperate_shop_confirm_name)
    TextView nameText;
    @Bind(R.id.cooperate_shop_confirm_address)
    TextView addressText;
    @Bind(R.id.cooperate_shop_confirm_phone)
    TextView phoneText;
    @Bind(R.id.cooperate_shop_confirm_user_name)
    EditText userNameEdit;
    @Bind(R.id.cooperate_shop_confirm_user_phone)
    EditText userPhoneEdit;
    @Bind(R.id.place_layout)
    View placeLayout;
    @Bind(R.id.success_layout)
    View successLayout;

    private long cooperateShopId;

    @Override
    protected CooperateShopConfirmPresenter createPresenter() {
        return new CooperateShopConfirmPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.activity_cooperate_shop_confirm;
    }

    @Override
    protected void initData() {
        // Without extras the screen toasts and finishes, and with them any missing key falls back
        // to 0 or an empty string.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cooperateShopId = bundle.getLong("id", 0);
            nameText.setText(bundle.getString("name", ""));
            addressText.setText(bundle.getString("address", ""));
            phoneText.setText(bundle.getString("phone", ""));
            getTopbar().setTitle("送至收衣点");
            getTopbar().setLeftImage(R.mipmap.ic_left);
            getTopbar().setLeftImageVisibility(View.VISIBLE);
        } else {
            ToastUtils.showToast("没有数据!");
            finish();
        }
    }

    @Override
    public void showError(String msg) {

    }

    @OnClick(R.id.titlebar_leftimage)
    public void back(View v){
        onBackPressed();
    }

    @OnClick(R.id.cooperate_shop_confirm_btn)
    public void confirm(View view) {
        String phoneNum = userPhoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.setBgColor(0xff3094e8);
            ToastUtils.showToast("请填写电话号码，以方便联系！");
            return;
        } else {
            // Accepts exactly 11 digits starting with 1 whose second digit is 3 to 9, so a number
            // with 2 as its second digit, or one with only 10 digits, is rejected.
            String re = "^1[3-9]\\d{9}$";
            if (!phoneNum.matches(re)) {
                ToastUtils.showToast("请填写正确的电话号码，以方便联系！");
                return;
            }
        }

        // The phone is checked before the name, so when both are empty only the phone message
        // shows.
        String name = userNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请填写联系人姓名！");
            return;
        }
        mPresenter.postOrder(cooperateShopId, phoneNum, name);
    }

    @Override
    public void showSuccess() {
        // Only visibility changes, and the entered name and phone stay in their fields.
        placeLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }
}
