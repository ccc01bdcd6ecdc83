/*
 * Loads the data for the reward-gold screen. info fetches the member's details and query fetches
 * the invitation reward list, and the two requests are independent, each passing its result
 * straight to the view.
 */
package com.rensarix.com.MVP.presenter;

import android.content.Context;

import com.rensarix.com.MVP.view.RewardGoldView;
import com.rensarix.com.base.BasePresenter;
import com.rensarix.com.bean.InvitationRewardInfo;
import com.rensarix.com.bean.Member;
import com.rensarix.com.retrofit.ApiCallback;

import java.util.List;

public class RewardGoldPresenter extends BasePresenter<RewardGoldView> {
    public RewardGoldPresenter(RewardGoldView rewardGoldView) {
        super(rewardGoldView);
    }

    public void info(Context context) {
        requestModle(apiHelper.getApiStores().getMemberInfo(), new ApiCallback<Member>(context,mView,true) {
            @Override
            public void onSuccess(Member model) {
                // The member is passed to the view as received and is not cached anywhere.
                mView.member(model);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void query(Context context) {
        // Sends the fixed arguments 1 and 999 and passes the list to the view as received, without
        // a null or empty check.
        requestModle(apiHelper.getApiStores().queryRewardGold(1,999), new ApiCallback<List<InvitationRewardInfo>>(context,mView,true) {
            @Override
            public void onSuccess(List<InvitationRewardInfo> model) {
                mView.showRewards(model);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
