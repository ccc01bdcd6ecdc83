/*
 * Shows a two-column grid of recharge packages, lets the user pick one, and starts payment for it
 * once the agreement box is ticked. initData builds the adapter and then asks the presenter to
 * load. showData replaces the list, and the adapter tracks the chosen row in selectId. Drawing
 * that row also writes its pay and credited amounts into the button and the summary text. charge
 * either sends the selected package id to the presenter or first opens a city picker, and resumes
 * through showChooseCitySuccess. tradeOrderFinish posts a refresh event, opens the finish screen
 * and closes the host activity.
 */
package com.rensarix.com.ui.tab1.fg;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.presenter.RechargeFgPresenter1;
import com.rensarix.com.MVP.view.RechargeFgView1;
import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.base.BaseFragment;
import com.rensarix.com.bean.ChargeGoodsBean;
import com.rensarix.com.bean.TradeOrderBean;
import com.rensarix.com.bean.city.City;
import com.rensarix.com.ui.charge.ChargeFinishActivity;
import com.rensarix.com.ui.web.WebActivity;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RxBus;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.widgit.PickCityPop;

import java.util.List;

public class RechargeFg1 extends BaseFragment<RechargeFgPresenter1> implements RechargeFgView1 {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.recharge_check_box)
    ImageView checkBox;
    private ARecycleBaseAdapter<ChargeGoodsBean> adapter;

    @Bind(R.id.text_actual_account)
    TextView actualAccountText;

    @Bind(R.id.recharge_now_btn)
    TextView payBtn;

    /**
     * At most one picker is kept: showCityPop dismisses the old one before replacing it, and
     * onDestroy dismisses whatever is left.
     */
    private PickCityPop pickCityPop;

    @Override
    protected RechargeFgPresenter1 createPresenter() {
        return new RechargeFgPresenter1(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.activity_recharge_now;
    }


    @OnClick(R.id.charge_vip)
    public void chargeVip() {
        // The page is handed to WebActivity as the web_url extra, with the cookie extra set to
        // true.
        String webUrl = "https://www.shop.example/webview/index.html#/familycardpurchase";
        Intent intent = new Intent(mActivity, WebActivity.class);
        intent.putExtra("cookie", true);
        intent.putExtra("web_url", webUrl);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        adapter = new ARecycleBaseAdapter<ChargeGoodsBean>(mActivity, R.layout.item_recharge_radio) {
            @Override
            public void control(AViewHolder holder, int position, ChargeGoodsBean s) {
                TextView giveText = holder.getView(R.id.recharge_give_text);
                // Text colour depends only on whether this row is selectId: white on the selected
                // row, whose background is shown below, and dark grey elsewhere.
                giveText.setTextColor(position == selectId ? Color.WHITE : Color.DKGRAY);
                TextView radioText = holder.getView(R.id.recharge_radio_text);
                radioText.setTextColor(position == selectId ? Color.WHITE : Color.DKGRAY);
                TextView text1 = holder.getView(R.id.recharge_text1);
                text1.setTextColor(position == selectId ? Color.WHITE : Color.DKGRAY);
                TextView text2 = holder.getView(R.id.recharge_text2);
                text2.setTextColor(position == selectId ? Color.WHITE : Color.DKGRAY);
                // A null or zero reward hides both the bonus amount and its label. Both branches
                // set visibility explicitly because rows are reused and would otherwise keep an
                // earlier item's state.
                if (s.getRewardAmount() == null || s.getRewardAmount() == 0) {
                    holder.getView(R.id.recharge_give_text).setVisibility(View.GONE);
                    holder.getView(R.id.recharge_text2).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.recharge_text2).setVisibility(View.VISIBLE);
                    holder.getView(R.id.recharge_give_text).setVisibility(View.VISIBLE);
                }

                holder.setText(R.id.recharge_radio_text, CommomUtils.longMoney2Str(s.getPayAmount()));
                holder.setText(R.id.recharge_give_text, "￥" + CommomUtils.longMoney2Str(s.getRewardAmount()));

                // The pay button and credited-amount text change as a side effect of binding the
                // selected row; with selectId 1 they show the amounts of the second item once that
                // row is drawn.
                if (position == selectId) {
                    payBtn.setText("支付￥" + CommomUtils.longMoney2Str2(s.getPayAmount()));
                    actualAccountText.setText("实际到账：￥" + CommomUtils.longMoney2Str2(s.getActualAmount()));
                    holder.getView(R.id.recharge_radio_bg).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.recharge_radio_bg).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onItemClick(View v, int position) {
                // Redrawing every row removes the old row's highlight and lets the newly selected
                // row repaint the button text.
                selectId = position;
                notifyDataSetChanged();
            }

            @Override
            public void update(List<ChargeGoodsBean> t) {
                // A new list resets the selection to the first item, so an index chosen in the old
                // list is not carried over.
                selectId = 0;
                super.update(t);
            }
        };
        recyclerView.setAdapter(adapter);

        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        recyclerView.setLayoutManager(layoutManager);
        // Loading starts only after the adapter and layout manager are in place, so showData
        // always has an adapter to fill.
        mPresenter.initData(mActivity);

    }

    @OnClick(R.id.recharge_check_box)
    public void checkChange() {
        // The ImageView's selected state stands for agreement to the terms; charge reads this
        // state, and nothing else records it.
        checkBox.setSelected(!checkBox.isSelected());
    }

    @OnClick(R.id.recharge_now_btn)
    public void charge(View view) {
        // Nothing is charged until the agreement is ticked; otherwise a toast asks the user to
        // read and agree to the recharge agreement.
        if (checkBox.isSelected()) {
            // members in city areas 3 and 4 have to pick a concrete city before charging
            if (User.THIS.getMember().getCityAreaId() == 3 || User.THIS.getMember().getCityAreaId() == 4) {
                // The picker is opened with a code chosen by area. Charging resumes only when the
                // presenter handles the chosen city and calls showChooseCitySuccess.
                this.showCityPop(User.THIS.getMember().getCityAreaId() == 3 ? "0000" : "9999");
            } else {
                mPresenter.charge(adapter.getSelectedItem().getId());
            }
        } else {
            ToastUtils.showToast("请阅读并同意《充值协议》");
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
    public void showData(List<ChargeGoodsBean> lists) {
        adapter.update(lists);
    }

    @Override
    public void tradeOrderFinish(TradeOrderBean tradeOrderBean) {
        // The refresh event is posted before this screen closes. The finish screen receives the
        // order as a parcel under TradeOrderBean, with type 0.
        RxBus.getDefault().post(RXBusUtils.REFRESH_MY_DATA);
        Bundle bundle = new Bundle();
        bundle.putParcelable("TradeOrderBean", tradeOrderBean);
        bundle.putInt("type", 0);
        startActivity(new Intent(mActivity, ChargeFinishActivity.class).putExtras(bundle));
        mActivity.finish();
    }

    @Override
    public void showChooseCitySuccess() {
        // charge never reads its view argument, so passing null reruns the same checks against the
        // current selection.
        this.charge(null);
    }

    @Override
    public void onDestroy() {
        // Dismissing the picker here keeps it from outliving the fragment.
        super.onDestroy();
        if (pickCityPop != null) {
            pickCityPop.dismiss();
        }
    }

    private void showCityPop(String code) {
        if (pickCityPop != null) {
            pickCityPop.dismiss();
        }
        // The listener forwards only the chosen city's code, with the fragment's context, to the
        // presenter.
        pickCityPop = new PickCityPop(
                this.getContext(),
                code,
                new PickCityPop.CityChooseListener() {
                    @Override
                    public void cityChoose(City city) {
                        mPresenter.chooseCity(RechargeFg1.this.getContext(), city.getCode());
                    }
                }
        );
        // The picker is anchored on the activity's decor view.
        pickCityPop.show(mActivity.getWindow().getDecorView());
    }


}
