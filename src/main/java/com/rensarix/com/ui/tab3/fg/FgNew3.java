/*
 * Fragment for the signed-in member's profile tab, showing balance, phone, name, avatar, level,
 * coupon counts, an order badge, recharge offers and order tips, with click handlers that open the
 * related screens. It is the Tab3View for a Tab3FgPresenter, whose results arrive through
 * showMember, showCharge, showCoupons, showWashCoupons, showOrderSize, updateTips, showError and
 * logoutSuccess. Several of these callbacks also end the pull-to-refresh that initData sets up.
 * The shared state is the member field: showMember stores it, and userCenter, carders, goBindPhone
 * and goForward will not proceed while it is null. The first time the fragment becomes visible,
 * onHiddenChanged registers presenter work and draws any member already cached in User.THIS.
 */
package com.rensarix.com.ui.tab3.fg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rensarix.com.App;
import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.presenter.Tab3FgPresenter;
import com.rensarix.com.MVP.view.Tab3View;
import com.rensarix.com.R;
import com.rensarix.com.base.BaseFragment;
import com.rensarix.com.bean.ChargeGoodsBean;
import com.rensarix.com.bean.CouponBean;
import com.rensarix.com.bean.Member;
import com.rensarix.com.bean.OrderTips;
import com.rensarix.com.ui.address.AddressListActivity;
import com.rensarix.com.ui.charge.AllChargeListActivity;
import com.rensarix.com.ui.charge.MyAccountActivity;
import com.rensarix.com.ui.coupons.CouponsActivity;
import com.rensarix.com.ui.coupons.ExchangeCouponActivity;
import com.rensarix.com.ui.login.BindPhoneActivity;
import com.rensarix.com.ui.login.LoginActivity;
import com.rensarix.com.ui.orders.MyOrdersActivity;
import com.rensarix.com.ui.other.AgreementsActivity;
import com.rensarix.com.ui.settings.PersonalActivity;
import com.rensarix.com.ui.settings.SettingsActivity;
import com.rensarix.com.ui.tab1.RechargeActivity;
import com.rensarix.com.ui.web.WebActivity;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.GlideCircleTransform;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.RefreshUtil;
import com.rensarix.com.util.ToastUtils;
import com.rensarix.com.widgit.TipView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

public class FgNew3 extends BaseFragment<Tab3FgPresenter> implements Tab3View {


    @Bind(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @Bind(R.id.fg3_ic_head)
    ImageView imageView;
    @Bind(R.id.fg3_member_amount)
    TextView memberAmount;
    @Bind(R.id.fg3_phone_num)
    TextView phoneNum;
    @Bind(R.id.fg3_recharge_text)
    TextView rechargeText;
    @Bind(R.id.fg3_coupons_size)
    TextView couponsSizeText;
    @Bind(R.id.wash_coupon_count)
    TextView washCouponCount;
    @Bind(R.id.coupon_count)
    TextView couponCount;
    @Bind(R.id.fg3_user_name)
    TextView userName;
    @Bind(R.id.user_level)
    TextView userLevel;
    @Bind(R.id.text_next)
    TextView textNext;
    @Bind(R.id.order_size_tv)
            TextView orderSizeTv;
    @Bind(R.id.evaluate_count)
    TextView evaluateCount;//待评价
    @Bind(R.id.finish_count)//已完成
            TextView finishCount;
    @Bind(R.id.vip_card)
    ImageView vipCard;
    @Bind(R.id.bind_phone_text)
    TextView bindPhoneText;
    @Bind(R.id.tip_view)
    TipView tipView;
    /**
     * Holds the last member passed to showMember. It stays null until the presenter or the cached
     * user supplies one.
     */
    private Member member;
    @Bind(R.id.user_center)
    View userCenter;

    /**
     * Makes the one-time work in onHiddenChanged run only on the first transition to visible;
     * nothing sets it back to true.
     */
    private boolean isFirstShow = true;

    /**
     * True while the vip card animation started by startCardAnim is running; the animation's end
     * listener clears it.
     */
    private boolean animRunning;

    @OnClick({R.id.coupons_btn1, R.id.coupons_btn2, R.id.coupons_btn})

    public void goCoupons(View view) {
        // coupons_btn1 sends type 1 and coupons_btn2 sends type 3. coupons_btn matches a case but
        // adds nothing, so CouponsActivity receives a bundle with no type key at all.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.coupons_btn1:
                bundle.putInt("type", 1);
                break;
            case R.id.coupons_btn2:
                bundle.putInt("type", 3);
                break;
            case R.id.coupons_btn:
                break;
        }
        getContext().startActivity(new Intent(getContext(), CouponsActivity.class).putExtras(bundle));
    }

    /**
     * 绑定手机/修改手机
     */
    @OnClick(R.id.bind_phone)
    public void goBindPhone() {
        // With no member loaded, the tap is ignored without any message. Type 1 is sent only when
        // a phone is already bound; an empty or null phone leaves the bundle empty.
        if (member != null) {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(member.getPhone())) {//已绑定手机
                bundle.putInt("type", 1);
            }
            startActivity(new Intent(mActivity, BindPhoneActivity.class).putExtras(bundle));
        }
    }

    /**
     * 协议和声明
     */
    @OnClick(R.id.agreement_and_description)
    public void agreements() {
        startActivity(new Intent(mActivity, AgreementsActivity.class));
    }

    /**
     * 券码兑换点击事件
     *
     * @param view
     */
    @OnClick(R.id.coupons_exchange_btn)

    public void goExchangeCoupons(View view) {//券码兑换
        getContext().startActivity(new Intent(getContext(), ExchangeCouponActivity.class));
    }

    /**
     * 用户中心
     */
    @OnClick(R.id.user_center)
    public void userCenter(View view) {
        if (member == null) {
            ToastUtils.showShort("信息没有被加载出来...");
            return;
        }
        // Level 0 opens nothing, which matches showMember hiding this entry for level 0. Otherwise
        // the order of the branches picks the page: levels 1 to 3 go to membercenter, 7 and 8 to
        // familycenter because that test comes before the general one, and 4, 5, 6 or any other
        // level above 3 go to newmembermain. A negative level matches no branch and keeps the
        // empty url.
        String url = "";
        if (member.getLevel() != 0) {
            if (member.getLevel() > 0 && member.getLevel() < 4) {

                url = "https://www.shop.example/webview/index.html#/membercenter";

            } else if (member.getLevel() == 7 || member.getLevel() == 8) {

                url = "https://www.shop.example/webview/index.html#/familycenter";

            } else if (member.getLevel() > 3) {
                url = "https://www.shop.example/webview/index.html#/newmembermain";
            }

            Intent intent = new Intent(mActivity, WebActivity.class);
            intent.putExtra("cookie", true);//带cookie
            intent.putExtra("web_url", url);
            startActivity(intent);
        }
    }

    /**
     * 我的卡包
     */
    @OnClick(R.id.vip_card)
    public void carders(View view) {
        if (member == null) {
            ToastUtils.showShort("信息没有被加载出来...");
            return;
        }
        // Levels below 5 choose category index 0, and levels 5 and up choose index 2. For example,
        // level 3 ends the url with categoryIndex=0, while level 7 ends it with categoryIndex=2.
        String url = "https://www.shop.example/webview/index.html#/newmemberorder?categoryIndex=" + (member.getLevel() < 5 ? "0" : "2");
        Intent intent = new Intent(mActivity, WebActivity.class);
        intent.putExtra("cookie", true);//带cookie
        intent.putExtra("web_url", url);
        startActivity(intent);
    }

    /**
     * 订单栏目导航点击事件（进行中-PAGE=0、完成-PAGE=1、取消-PAGE=2）
     *
     * @param view
     */
    @OnClick({R.id.order_tips, R.id.order_under_way, R.id.order_finish,
            R.id.order_canceled})
    public void goOrder(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.order_canceled:
                bundle.putInt("PAGE", 2);//取消
                break;
            case R.id.order_finish:
                bundle.putInt("PAGE", 1);//完成
                break;
            // order_tips falls through to order_under_way, so the tips strip and the in-progress
            // entry both open page 0.
            case R.id.order_tips:
            case R.id.order_under_way:
                bundle.putInt("PAGE", 0);//进行中
                break;
        }
        getContext().startActivity(new Intent(getContext(), MyOrdersActivity.class).putExtras(bundle));
    }

    /**
     * 设置点击事件
     *
     * @param view
     */
    @OnClick(R.id.fg3_ic_settings)
    public void goSettings(View view) {
        getContext().startActivity(new Intent(getContext(), SettingsActivity.class));
    }

    @OnClick({R.id.trade_order_list_btn, R.id.recharge_list_btn})
    public void goRecharge(View view) {
        // The default 0 already matches trade_order_list_btn, so only recharge_list_btn changes
        // the "PAGE" extra.
        int type = 0;
        switch (view.getId()) {
            case R.id.recharge_list_btn:
                type = 1;
                break;
            case R.id.trade_order_list_btn:
                type = 0;
                break;
        }
        getContext().startActivity(new Intent(getContext(), AllChargeListActivity.class).putExtra("PAGE", type));
    }

    /**
     * 个人信息
     *
     * @param view
     */
    @OnClick(R.id.user_icon)
    public void goPersonal(View view) {
        startActivity(new Intent(mActivity, PersonalActivity.class));
    }

    /**
     * 关于我们点击事件
     *
     * @param view
     */
    @OnClick(R.id.about_cyvora)
    public void aboutCyvoRa(View view) {

        Intent intent = new Intent(mActivity, WebActivity.class);
        intent.putExtra("cookie", true);
        intent.putExtra("web_url", "https://www.shop.example/webview/index.html#/introduction" + "  ");//关于我们
        startActivity(intent);
    }

    /** 充值*/
    @OnClick({R.id.go_recharge_btn,R.id.recharge_btn})
    public void recharge(View view) {
        // Both recharge buttons send the same type 0, so which one was pressed makes no
        // difference.
        Intent intent = new Intent(mActivity, RechargeActivity.class);
        intent.putExtra("type", 0);
        mActivity.startActivity(intent);
    }

    /**
     * 我的地址
     */
    @OnClick(R.id.address_btn)
    public void goAddress(View view) {
        mActivity.startActivity(new Intent(mActivity, AddressListActivity.class));
    }


    @Override
    public void showError(String error) {
        // Stops the refresh spinner before showing the message, so an error reported during a
        // pull-to-refresh still ends it.
        refreshLayout.finishRefreshing();
        ToastUtils.showToast(error);
    }

    @Override
    protected Tab3FgPresenter createPresenter() {
        // The presenter gets this fragment as its view and reports results back through the
        // Tab3View methods in this class.
        return new Tab3FgPresenter(this, mActivity);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.fg3_new_layout;
    }

    @Override
    protected void initData() {
        // The order badge starts hidden and only showOrderSize with a positive count shows it
        // again.
        orderSizeTv.setVisibility(View.GONE);
        initTitle();
        mPresenter.setContext(mActivity);
        version_tv.setText(CommomUtils.getVersionName(mActivity));
        // Refresh is enabled and load-more disabled, so only onRefresh can fire, and it asks the
        // presenter to reload. onLoadMore is left empty because load-more is switched off.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        RefreshUtil.initRefresh(getContext(), refreshLayout, true).setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                mPresenter.requestData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only on the first show: registerSomeThing runs once per fragment instance. A member
        // already cached in User.THIS is drawn at once instead of waiting for a refresh.
        if (!hidden && isFirstShow) {
            isFirstShow = false;
            mPresenter.registerSomeThing();
            if (User.THIS.getMember() != null) {
                showMember(User.THIS.getMember());
            }
        }
    }

    /**
     * 拨打电话选择弹框
     */
    @OnClick(R.id.customer_service_phone_num)
    public void showPop(View v) {
        mPresenter.callPhone(mActivity);
    }

    private void initTitle() {
        getTopbar().setTitle("我的");
    }

    @Bind(R.id.version_tv)
    TextView version_tv;

    @Override
    public void showMember(Member member) {
        // Stores the member first so the click handlers can use it, then fills the header views
        // from it.
        refreshLayout.finishRefreshing();
        this.member = member;
        memberAmount.setText(CommomUtils.longMoney2Str2(member.getTotalAmount()));//金额
        if (!TextUtils.isEmpty(member.getPhone())) {//手机号码
            phoneNum.setText(member.getPhone());
            bindPhoneText.setText("修改手机");
        } else {
            bindPhoneText.setText("绑定手机");
            phoneNum.setText("绑定手机号");
        }
        if (!TextUtils.isEmpty(member.getNickName())) {//名字
            userName.setText(member.getNickName());
        } else {
            userName.setText("用户");
        }
        // The avatar is loaded only when a URL is present; otherwise imageView keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(member.getAvatar())) {//头像
            Glide.with(mActivity).load(member.getAvatar()).centerCrop().transform(new GlideCircleTransform(mActivity)).into(imageView);
        }
        // Level 0 shows the plain label and hides the user-center entry. Any other level shows the
        // entry, posts VISIBLETAB1 on the RX bus and appends 会员 to the level name.
        if (member.getLevel() == 0) {
            userLevel.setText("普通会员");
            userCenter.setVisibility(View.GONE);
        } else {
            userCenter.setVisibility(View.VISIBLE);
            sendRXBus(RXBusUtils.VISIBLETAB1);
            userLevel.setText(member.getLevelName() + "会员");
        }

        // The gift line appears only for active status 1 or 2, with its text taken from
        // CommomUtils.activeStatus.
        if (member.getActiveStatus() == 1 || member.getActiveStatus() == 2) {//赠送信息
            textNext.setVisibility(View.VISIBLE);
            textNext.setText(CommomUtils.activeStatus(member.getActiveStatus()));
        } else {
            textNext.setVisibility(View.GONE);
        }

    }

    private void startCardAnim() {
        // Returns early when a run is already active or the card is GONE, so repeated calls cannot
        // stack animations.
        if (animRunning || vipCard.getVisibility() == View.GONE) {
            //如果是动画正在进行，或者是无法显示的话，就不显示了
            return;
        }
        // Restarts an animation that is still attached to the view; its original listener stays
        // with it, so animRunning is cleared again when it ends.
        if (vipCard.getAnimation() != null) {
            vipCard.getAnimation().start();
        } else {
            // Moves the card 30 pixels down and back, 1000 ms per leg. A repeat count of 5 gives 6
            // legs, about 6 s in all, and REVERSE makes the last leg end at the starting position.
            TranslateAnimation translateAnimation = new TranslateAnimation(0,
                    0, 0, 30);
            translateAnimation.setInterpolator(new LinearInterpolator());
            translateAnimation.setDuration(1000);
            translateAnimation.setRepeatCount(5);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animRunning = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            vipCard.startAnimation(translateAnimation);
        }
        // Set on both paths, so a second call made during the run hits the early return.
        animRunning = true;
    }

    @Override
    public void showCharge(List<ChargeGoodsBean> beens) {
        // Adds one 充X得Y; segment per offer, so two offers produce two segments, each ending in a
        // semicolon. An empty list produces an empty string, which clears the text.
        StringBuilder stringBuilder = new StringBuilder();
        for (ChargeGoodsBean c : beens) {
            stringBuilder.append("充").append(CommomUtils.longMoney2Str(c.getPayAmount())).append("得").append(CommomUtils.longMoney2Str(c.getActualAmount())).append(";");
        }
        rechargeText.setText(stringBuilder);
    }

    @Override
    public void showOrderSize(int size) {
        // A count of zero or less hides the badge; a count of 3 shows the text 3.
        if (size > 0) {
            orderSizeTv.setText(size + "");
            orderSizeTv.setVisibility(View.VISIBLE);
        } else {
            orderSizeTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCoupons(List<CouponBean> beens) {
        refreshLayout.finishRefreshing();
        // A null list shows 0, the same as an empty list; otherwise the text is the list size.
        // showWashCoupons below follows the same rule for its own counter.
        if (beens == null) {
            couponCount.setText("0");
        } else {
            couponCount.setText(beens.size() + "");
        }
    }

    @Override
    public void showWashCoupons(List<CouponBean> beens) {
        refreshLayout.finishRefreshing();
        if (beens == null) {
            washCouponCount.setText("0");
        } else {
            washCouponCount.setText(beens.size() + "");
        }
    }

    @Override
    public void updateTips(List<OrderTips> tipList) {
        // The list goes straight to TipView, which does its own rendering.
        tipView.updateData(tipList);
    }

    @OnClick({R.id.reward_gold_layout, R.id.my_account_btn})
    public void goForward() {
        // Unlike userCenter and carders, this handler uses a different toast text for the
        // missing-member case.
        if (member == null) {
            ToastUtils.showShort("用户信息没有被加载出来");
        } else {
            Intent intent = new Intent(mActivity, MyAccountActivity.class);
            mActivity.startActivity(intent);
        }
    }

    @OnClick(R.id.logout)
    public void logout() {
        // Logout is handed to the presenter, and logoutSuccess below is the Tab3View callback that
        // completes it.
        mPresenter.logout(getContext());
    }

    /**
     * 成功退出
     */
    @Override
    public void logoutSuccess(){
        // Calls exitApp, clears the cached User.THIS, then starts LoginActivity from this
        // fragment's context, so getContext() must still be non-null at this point.
        App.getInstance().exitApp();
        User.THIS.clear();
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivity(intent);
    }
}
