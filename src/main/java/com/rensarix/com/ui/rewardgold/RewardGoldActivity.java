/*
 * Shows the user's withdrawable and total reward amounts and the list of invitation rewards, and
 * opens CashActivity to withdraw or transfer. initData asks the presenter for the member and the
 * reward list, and the answers come back through member and showRewards. member stores the Member
 * that cash and shift pass on, and enables the buttons according to the amount. RxBus events from
 * CashActivity drive the rest: REFRESH_REWARD repeats both requests and CASH_SUCCESS closes this
 * screen.
 */
package com.rensarix.com.ui.rewardgold;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rensarix.com.MVP.module.user.User;
import com.rensarix.com.MVP.presenter.RewardGoldPresenter;
import com.rensarix.com.MVP.view.RewardGoldView;
import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.base.BaseActivity;
import com.rensarix.com.bean.InvitationRewardInfo;
import com.rensarix.com.bean.Member;
import com.rensarix.com.ui.rewardgold.adapter.RewardGoldAdapter;
import com.rensarix.com.ui.web.WebActivity;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 我的奖励金
 */
public class RewardGoldActivity extends BaseActivity<RewardGoldPresenter> implements RewardGoldView{

    @Bind(R.id.empty_view)
    TextView emptyView;
    @Bind(R.id.withdraw_amount)
    TextView withdrawAmount;
    @Bind(R.id.reward_amount)
    TextView rewardAmount;
    @Bind(R.id.title_reward_list)
    View titleRewardList;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.shift_btn)
    View shiftBtn;
    @Bind(R.id.cash_btn)
    View cashBtn;
    @Bind(R.id.rippling_bg)
    TextView rippling_bg;

    private Member member;  // 用户信息
    private ARecycleBaseAdapter<InvitationRewardInfo> adapter;  //奖励列表数据
    private int isvip =0;   //是否vip，0 不是vip

    @Override protected RewardGoldPresenter createPresenter() {
        return new RewardGoldPresenter(this);
    }

    @Override protected Integer getLayout() {
        return R.layout.ac_reward_gold;
    }

    @Override protected void initData() {

        initTitle();
        isvip = getIntent().getIntExtra("isvip",0);
        // Non-VIP users keep the invitation entry's space in the layout but cannot see or tap it.
        if(isvip == 0 ){
            rippling_bg.setVisibility(View.INVISIBLE);
        }
        adapter = new RewardGoldAdapter(this,R.layout.item_reward_gold_list);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 获取用户信息，以及已经获得多少奖励具体列表
        mPresenter.info(this);
        mPresenter.query(this);
        //订阅RxBus刷新事件
        initRXbus();
    }

    private void initTitle(){
        getTopbar().setTitle("奖励金");
        getTopbar().setLeftImage(R.mipmap.icon_white_back);
        getTopbar().setLeftImageListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                RewardGoldActivity.this.finish();
            }
        });

    }

    @Override public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Both requests run again on a refresh, so member() re-evaluates which buttons are enabled
     * after a transfer.
     */
    @Override protected void getRXBusData(RXBusUtils type) {
        if(type.equals(RXBusUtils.REFRESH_REWARD)){
            mPresenter.query(mContext);
            mPresenter.info(mContext);
        }else if(type.equals(RXBusUtils.CASH_SUCCESS)){
            this.finish();
        }
    }

    @OnClick(R.id.cash_btn) public void cash(View view){
        // member stays null until the presenter delivers it through member(), so a tap before then
        // only shows a toast.
        if(member == null){
            ToastUtils.showToast("数据尚未加载成功，请稍等");
            return;
        }
        // 100 fen is one yuan, the same minimum that CashActivity shows for withdrawal.
        if(member.getWithdrawAmount() < 100){
            ToastUtils.showToast("金额不满足提现要求！");
            return;
        }
        if(TextUtils.isEmpty(member.getOpenId())){
            ToastUtils.showToast(getResources().getString(R.string.cash_cant_tips));
            return ;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("member",member);
        bundle.putInt("cashType",0);
        startActivity(new Intent(this,CashActivity.class).putExtras(bundle));
    }

    /**
     * Unlike cash, this does not check member. A null member still produces a bundle, so
     * CashActivity shows its user-info toast and finishes.
     */
    @OnClick(R.id.shift_btn) public void shift(View view){
        Bundle bundle = new Bundle();
        bundle.putSerializable("member",member);
        bundle.putInt("cashType",1);
        startActivity(new Intent(this,CashActivity.class).putExtras(bundle));

    }

    @OnClick(R.id.rippling_bg) public void rippling(View view){
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("cookie", true);
        // Users whose member has a QR code URL get the invitation page; everyone else gets the
        // tips page.
        if(User.THIS.getMember() == null || TextUtils.isEmpty(User.THIS.getMember().getQrcodeUrl())){
            intent.putExtra("web_url", "https://www.app.example/webview/index.html#/flowtips");
        }else{
            intent.putExtra("web_url", "https://www.app.example/webview/index.html#/invitation");
        }

        startActivity(intent);
    }


    @Override public void member(Member member) {
        this.member = member;
        // Amounts arrive in fen and are shown in yuan, e.g. 12345 becomes ￥123.45.
        withdrawAmount.setText("￥" + new BigDecimal(member.getWithdrawAmount()).divide(new BigDecimal(100)).toString());
        rewardAmount.setText("￥" + new BigDecimal(member.getRewardAmount()).divide(new BigDecimal(100)).toString());
        // The transfer button is disabled below 1 fen, and the withdraw button below 100 fen; a
        // reload with more enables them again. These calls come after ButterKnife's
        // setOnClickListener, so the clickable state they set holds.
        if(member.getWithdrawAmount() < 1){
            shiftBtn.setClickable(false);
            shiftBtn.setBackgroundColor(0xFFE5E5E5);
        }else {
            shiftBtn.setClickable(true);
            shiftBtn.setBackgroundColor(0xFFFFFFFF);
        }
        if(member.getWithdrawAmount() < 100){
            cashBtn.setBackgroundColor(0xFFE5E5E5);
            cashBtn.setClickable(false);
        }else {
            cashBtn.setBackgroundColor(0xFFFFC107);
            cashBtn.setClickable(true);
        }
    }

    @Override public void showRewards(List<InvitationRewardInfo> data) {

        // A null list and an empty list are treated alike: both hide the header and the list and
        // show the empty view.
        if(data == null || data.size() == 0){
            titleRewardList.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            titleRewardList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Only this branch updates the adapter, so a later empty result hides the old rows
            // without clearing them.
            adapter.update(data);
        }

    }
}
