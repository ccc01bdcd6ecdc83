/*
 * Lets a logged-in user redeem an 18-digit member card password. charge runs a chain of checks
 * (login, agreement box, password format, city area and balance, activation status), then either
 * passes the password to the presenter or shows a prompt. The presenter answers through showError,
 * onSuccess, showPop and showChooseCitySuccess. showPop builds a full-screen popup whose buttons
 * depend on its type, and showCityPop opens a city picker whose choice goes to the presenter. Both
 * popups are kept in fields so that reopening them or onDestroy can dismiss them.
 */
package com.rensarix.com.ui.tab1.fg;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.App;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.presenter.RechargeFgPresenter3;
import com.rensarix.com.MVP.view.RechargeFgView3;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseFragment;
import com.rensarix.com.bean.city.City;
import com.rensarix.com.ui.login.LoginActivity;
import com.rensarix.com.ui.web.WebActivity;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.widgit.PickCityPop;

public class RechargeFg3 extends BaseFragment<RechargeFgPresenter3> implements RechargeFgView3 {

    /**
     * Holds the typed card password; both charge and the popup's confirm button read it.
     */
    @Bind(R.id.edit_password)
    EditText editText;
    /**
     * Acts as the agreement box: checkChange flips its selected state, and charge will not
     * continue unless it is selected.
     */
    @Bind(R.id.recharge_check_box)
    ImageView checkBox;


    @Override
    protected RechargeFgPresenter3 createPresenter() {
        return new RechargeFgPresenter3(this);
    }

    /**
     * The last popup built by showPop; each call replaces it, and the button listeners and
     * onDestroy dismiss whatever it currently holds.
     */
    private PopupWindow popupWindow;

    private PickCityPop pickCityPop;

    @Override
    protected Integer getLayout() {
        return R.layout.recharge_fg3_layout;
    }

    @OnClick(R.id.recharge_now_btn)
    public void charge(View view) {
        // Every later check reads fields of the member, so with no logged-in member it shows a
        // toast, calls exitApp, opens LoginActivity with FLAG_ACTIVITY_NEW_TASK and stops.
        if (User.THIS.getMember() == null) {
            ToastUtils.showShort("请先登录");
            App.getInstance().exitApp();
            Intent intent = new Intent();
            intent.setClass(getContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }

        if (!checkBox.isSelected()) {
            ToastUtils.showToast("请阅读并同意《消费者告知书》");
            return;
        }

        String key = editText.getText().toString();
        // The password must be exactly 18 ASCII digits: 18 digits pass, while 17 digits or any
        // letter fail.
        if (!key.matches("^[0-9]{18}$")) {
            ToastUtils.showToast("请输入正确的会员卡密码!");
        } else if ((User.THIS.getMember().getCityAreaId() == 3
                || User.THIS.getMember().getCityAreaId() == 4)
                && User.THIS.getMember().getTotalAmount().longValue() != 0
                ) {
            // For city area 3 or 4 with a nonzero total amount, the user must pick a city first.
            // The picker is seeded with "0000" for area 3 and "9999" for area 4, and the password
            // is not sent yet.
            showCityPop(User.THIS.getMember().getCityAreaId() == 3 ? "0000" : "9999");
        } else {
            int activeStatus = User.THIS.getMember().getActiveStatus();
            // Activation statuses 1, 2, 4 and 5 block redemption with a type 2 popup, whose only
            // button just closes it; any other status sends the password to the presenter's
            // checkMember.
            if (activeStatus == 1 || activeStatus == 2 || activeStatus == 5 || activeStatus == 4) {
                showPop(2, "您已购买家庭卡，请到期后激活使用");
            } else {
                mPresenter.checkMember(mActivity, key);
            }
        }
    }

    @OnClick(R.id.recharge_check_box)
    public void checkChange() {
        // Toggles the selected state, which charge reads as acceptance of the agreement.
        checkBox.setSelected(!checkBox.isSelected());
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.recharge_user_agreement)
    public void userAgreement(View view) {
        // Opens the consumer notice page in WebActivity, with the "cookie" extra set to true just
        // as for the purchase page in showPop.
        Intent intent = new Intent(mActivity, WebActivity.class);
        intent.putExtra("cookie", true);
        String url = "https://www.laundry-app.example/webview/index.html#/vipintroduction";
        intent.putExtra("web_url", url);
        startActivity(intent);
    }

    @Override
    public void showError(String str) {
        ToastUtils.showShort(str);
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast("激活成功!");
        // Posts REFRESH_MY_DATA on the default RxBus so that subscribers to it can react, then
        // finishes the hosting activity.
        RxBus.getDefault().post(RXBusUtils.REFRESH_MY_DATA);
        mActivity.finish();
    }

    @Override
    public void showPop(final int type, String msg) {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.pop_put_forward, null);

        // Type 3 gets the friendly-reminder title, and every other type gets the activation-failed
        // title.
        String title = type == 3 ? "温馨提示" : "激活失败";
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.tips)).setText(msg);
        view.findViewById(R.id.pop_cancel).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }

                });

        // Both pop_cancel and cancel_action only dismiss the popup.
        view.findViewById(R.id.cancel_action).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }

                });

        // Type 2 removes the cancel button and zeroes the confirm button's margins, so the confirm
        // button stands alone without spacing.
        if (type == 2) {
            view.findViewById(R.id.pop_cancel).setVisibility(View.GONE);
            LinearLayout.LayoutParams lLayoutParams = (LinearLayout.LayoutParams) view.findViewById(R.id.pop_confirm).getLayoutParams();
            lLayoutParams.setMargins(0, 0, 0, 0);
            view.findViewById(R.id.pop_confirm).setLayoutParams(lLayoutParams);
        }
        if (type == 4) {
            ((TextView) (view.findViewById(R.id.pop_confirm))).setText("线上购卡");
        }

        // Confirm does nothing once the popup is gone. Type 2 only dismisses, type 4 opens the
        // family card purchase page, and any other type resubmits the current password through
        // memberCard before dismissing.
        view.findViewById(R.id.pop_confirm).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            if (type != 2) {
                                if (type == 4) {
                                    String url = "https://www.laundry-app.example/webview/index.html#/familycardpurchase";
                                    Intent intent = new Intent(mActivity, WebActivity.class);
                                    intent.putExtra("cookie", true);
                                    intent.putExtra("web_url", url);
                                    startActivity(intent);
                                } else {
                                    mPresenter.memberCard(getContext(), editText.getText()
                                            .toString());
                                }
                            }

                            popupWindow.dismiss();
                        }
                    }

                });

        // The popup is full screen and focusable, with a translucent black background at alpha
        // 0xb0 (176 of 255). On older Android versions, outside touches dismiss a popup only if it
        // has a non-null background drawable.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showChooseCitySuccess() {
        // Reruns every check in charge after a city has been chosen; charge never reads its view
        // argument, so null is passed.
        charge(null);
    }


    private void showCityPop(String cityCode) {
        // Any earlier picker is dismissed before a new one replaces the field, so only one is
        // shown at a time.
        if (pickCityPop != null) pickCityPop.dismiss();
        pickCityPop = new PickCityPop(getContext(), cityCode, new PickCityPop.CityChooseListener() {
            @Override
            public void cityChoose(City city) {
                // Only the chosen city's code is passed on; what follows is up to the presenter.
                mPresenter.chooseCity(getContext(), city.getCode());
            }
        });
        pickCityPop.show(mActivity.getWindow().getDecorView());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses both popups so neither outlives the fragment.
        if (pickCityPop != null) pickCityPop.dismiss();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
