/*
 * Delivers a list of InvitationRewardInfo and, separately, a Member through the callback named
 * member.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.InvitationRewardInfo;
import com.rensarix.com.bean.Member;

import java.util.List;

public interface RewardGoldView extends BaseView {

    void showRewards(List<InvitationRewardInfo> result);

    void member(Member result);

}
