/*
 * Shows a member's withdrawable and reward balances and a list of invitation rewards, and opens
 * the shift, cash-out and invitation web screens. initData attaches a RewardGoldAdapter to the
 * RecyclerView and asks RewardGoldPresenter for member info and the reward list; the answers come
 * back through member and showRewards. member caches the Member that cash and shift forward to
 * CashActivity, and it decides which buttons look active. REFRESH_REWARD and CASH_SUCCESS events
 * reload both parts, so the balances update after a cash-out.
 */
package com.rensarix.com.ui.rewardgold.fragment;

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
import com.rensarix.com.base.BaseFragment;
import com.rensarix.com.bean.InvitationRewardInfo;
import com.rensarix.com.bean.Member;
import com.rensarix.com.ui.rewardgold.CashActivity;
import com.rensarix.com.ui.rewardgold.adapter.RewardGoldAdapter;
import com.rensarix.com.ui.web.WebActivity;
import com.rensarix.com.util.CommomUtils;
import com.rensarix.com.util.RXBusUtils;
import com.rensarix.com.util.ToastUtils;

import java.util.List;

public class RewardGoldFragment extends BaseFragment<RewardGoldPresenter> implements RewardGoldView {
    @Bind(R.id.empty_view)
    View emptyView;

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

    @Bind(R.id.title_1)
    View title1;

    @Bind(R.id.rippling_bg)
    TextView rippling_bg;

    private ARecycleBaseAdapter<InvitationRewardInfo> adapter;

    /**
     * Holds the latest Member delivered to member(); each reload replaces it.
     */
    private Member member;

    @Override
    protected RewardGoldPresenter createPresenter() {
        return new RewardGoldPresenter(this);
    }

    @Override
    protected Integer getLayout() {
        return R.layout.fg_reward_gold;
    }

    @Override
    protected void initData() {
        // The adapter and layout manager are attached before the presenter calls, so showRewards
        // can call adapter.update whenever its answer arrives.
        adapter = new RewardGoldAdapter(mActivity, R.layout.item_reward_gold_list);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        mPresenter.info(mActivity);
        mPresenter.query(mActivity);

        initRXbus();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    protected void getRXBusData(RXBusUtils type) {
        // Both event types trigger the same reload of the list and the member info. Any other
        // event is ignored.
        if (type.equals(RXBusUtils.REFRESH_REWARD)) {
            mPresenter.query(mActivity);
            mPresenter.info(mActivity);
        } else if (type.equals(RXBusUtils.CASH_SUCCESS)) {
            mPresenter.query(mActivity);
            mPresenter.info(mActivity);
        }
    }

    @OnClick(R.id.cash_btn)
    public void cash(View v) {
        // Same threshold that greys out this button in member(). member is only assigned in
        // member(); before that callback there is nothing to check yet.
        if (member == null) {
            ToastUtils.showToast("数据尚未加载成功，请稍等");
            return;
        }
        if (member.getWithdrawAmount() < 100) {
            ToastUtils.showToast("金额不满足提现要求！");
            return;
        }
        // Cash-out also stops when the member has no openId, with the text of the cash_cant_tips
        // string resource as the toast.
        if (TextUtils.isEmpty(member.getOpenId())){
            ToastUtils.showToast(getResources().getString(R.string.cash_cant_tips));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("member", member);
        // cashType 0 marks cash-out. shift sends the same member extra with cashType 1.
        bundle.putInt("cashType", 0);
        startActivity(new Intent(mActivity, CashActivity.class).putExtras(bundle));
    }

    @OnClick(R.id.shift_btn)
    public void shift(View v) {
        // shift sends the member with cashType 1 and runs none of the checks that cash runs.
        Bundle bundle = new Bundle();
        bundle.putSerializable("member", member);
        bundle.putInt("cashType", 1);
        startActivity(new Intent(mActivity, CashActivity.class).putExtras(bundle));
    }

    @OnClick(R.id.rippling_bg)
    public void rippling(View v){
        Intent intent = new Intent(mActivity, WebActivity.class);
        intent.putExtra("cookie", true);
        // The invitation page opens when the global User member exists and has a non-empty QR code
        // URL. Otherwise, including when there is no member yet, the flow-tips page opens.
        // cookie=true goes to WebActivity in both cases.
        if (User.THIS.getMember()!=null&&!TextUtils.isEmpty(User.THIS.getMember().getQrcodeUrl())) {
            intent.putExtra("web_url", "https://www.app-host.example/webview/index.html#/invitation");
        } else {
            intent.putExtra("web_url", "https://www.app-host.example/webview/index.html#/flowtips");
        }
        startActivity(intent);
    }

    @Override
    public void member(Member member) {
        this.member = member;
        // Level 0 hides the invitation view with INVISIBLE, which keeps its space in the layout,
        // so the views below it don't move.
        if (member.getLevel()==0){
            rippling_bg.setVisibility(View.INVISIBLE);
        }

        withdrawAmount.setText(CommomUtils.longMoney2Str2(member.getWithdrawAmount()));
        rewardAmount.setText(CommomUtils.longMoney2Str2(member.getRewardAmount()));
        // Shift needs at least 1 and cash-out at least 100, in the units of getWithdrawAmount.
        // Below these the buttons are greyed and unclickable; a reload with more enables them again.
        if (member.getWithdrawAmount() < 1) {
            shiftBtn.setClickable(false);
            shiftBtn.setBackgroundColor(0xffDBDBDB);
        } else {
            shiftBtn.setClickable(true);
            shiftBtn.setBackgroundColor(0xffFFFFFF);
        }
        if (member.getWithdrawAmount() < 100) {
            cashBtn.setBackgroundColor(0xffDBDBDB);
            cashBtn.setClickable(false);
        } else {
            cashBtn.setBackgroundColor(0xffFFC107);
            cashBtn.setClickable(true);
        }
    }

    @Override
    public void showRewards(List<InvitationRewardInfo> data) {
        // A null or empty list swaps the list and its header for the empty view. The adapter is
        // not updated in that case, so it keeps its earlier rows hidden until a non-empty list
        // arrives.
        if (data == null || data.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            title1.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            title1.setVisibility(View.VISIBLE);
            adapter.update(data);
        }
    }
}
