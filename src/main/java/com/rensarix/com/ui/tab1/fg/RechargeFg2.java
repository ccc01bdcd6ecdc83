/*
 * Lets a signed-in user redeem a recharge card by typing its password, after agreeing to the
 * recharge terms. charge checks, in order, that a member is signed in, that the agreement box is
 * ticked, and that the input has exactly the required digits. Only then does it pass the input to
 * the presenter's chargeByCard. onSuccess confirms with a toast, posts a refresh event and closes
 * the host activity.
 */
package com.rensarix.com.ui.tab1.fg;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.App;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.presenter.RechargeFgPresenter2;
import com.rensarix.com.MVP.view.RechargeFgView2;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseFragment;
import com.rensarix.com.bean.city.City;
import com.rensarix.com.ui.login.LoginActivity;
import com.rensarix.com.ui.web.WebActivity;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.widgit.PickCityPop;

public class RechargeFg2 extends BaseFragment<RechargeFgPresenter2> implements RechargeFgView2 {

    @Bind(R.id.recharge_check_box)
    ImageView checkBox;

    private PickCityPop pickCityPop;

    @Bind(R.id.edit_password)
    EditText editText;

    @Override
    protected RechargeFgPresenter2 createPresenter() {
        return new RechargeFgPresenter2(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.recharge_fg2_layout;
    }

    /**
     * Nothing is loaded up front; the screen works only from what the user types.
     */
    @Override
    protected void initData() {

    }

    @OnClick(R.id.recharge_check_box)
    public void checkChange() {
        checkBox.setSelected(!checkBox.isSelected());
    }

    @OnClick(R.id.recharge_now_btn)
    public void charge(View view) {
        if (User.THIS.getMember() == null) {
            ToastUtils.showShort("请先登录");
            // Without a member, exitApp is called before LoginActivity is started with the
            // new-task flag.
            App.getInstance().exitApp();
            Intent intent = new Intent();
            intent.setClass(this.getContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        } else {
            if (checkBox.isSelected()) {
                String num = editText.getText().toString();
                // recharge card passwords are exactly 18 digits
                if (!num.matches("^[0-9]{18}$")) {
                    ToastUtils.showToast("请输入正确的充值卡密码!");
                } else {
                    mPresenter.chargeByCard(mActivity, num);
                }
            } else {
                ToastUtils.showToast("请阅读并同意《充值协议》");
            }
        }
    }

    @OnClick(R.id.recharge_user_agreement)
    public void userAgreement(View view) {
        Intent intent = new Intent(mActivity, WebActivity.class);
        intent.putExtra("cookie", true);
        intent.putExtra("web_url", "https://www.shop.example/webview/index.html#/chargeintroduction");
        startActivity(intent);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast("充值成功!");
        // The refresh event is posted before the activity finishes.
        RxBus.getDefault().post(RXBusUtils.REFRESH_MY_DATA);
        mActivity.finish();
    }

    @Override
    public void showChooseCitySuccess() {
        // charge ignores its view argument, so passing null reruns the login, agreement and
        // password checks.
        this.charge(null);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing any open picker keeps it from outliving the fragment.
        if (pickCityPop != null) {
            pickCityPop.dismiss();
        }
    }

    private void showCityPop(String code) {
        if (pickCityPop != null) {
            pickCityPop.dismiss();
        }
        pickCityPop = new PickCityPop(
                this.getContext(),
                code,
                new PickCityPop.CityChooseListener() {
                    @Override
                    public void cityChoose(City city) {
                        mPresenter.chooseCity(RechargeFg2.this.getContext(), city.getCode());
                    }
                }
        );
        pickCityPop.show(mActivity.getWindow().getDecorView());
    }
}
