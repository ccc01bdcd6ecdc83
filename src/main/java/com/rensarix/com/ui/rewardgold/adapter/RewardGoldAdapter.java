/*
 * Fills one row of a RecyclerView list from an InvitationRewardInfo. The numeric type picks a
 * category label and a detail label, the amount is shown divided by 100 after a ￥ sign, and the
 * creation time is shown as given.
 */
package com.rensarix.com.ui.rewardgold.adapter;

import android.content.Context;
import android.view.View;

import com.rensarix.com.R;
import com.rensarix.com.base.ARecycleBaseAdapter;
import com.rensarix.com.bean.InvitationRewardInfo;

import java.math.BigDecimal;

public class RewardGoldAdapter extends ARecycleBaseAdapter<InvitationRewardInfo> {

    public RewardGoldAdapter(Context mContext, int mLayoutId) {
        super(mContext, mLayoutId);
    }

    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    public void control(AViewHolder viewHolder, int position, InvitationRewardInfo invitationRewardInfo) {
        viewHolder.setText(R.id.type1,getType1(invitationRewardInfo.getType()));
        viewHolder.setText(R.id.type2,getType2(invitationRewardInfo.getType()));
        // The long amount is divided by 100 with BigDecimal, which keeps the exact decimal without
        // padding: 1234 shows as ￥12.34, 150 as ￥1.5 and 100 as ￥1.
        viewHolder.setText(R.id.amount,"￥"+new BigDecimal(invitationRewardInfo.getAmount().longValue()).divide(new BigDecimal(100)).toString());
        viewHolder.setText(R.id.time,invitationRewardInfo.getCreateTime());
    }

    /**
     * Types 1, 2 and 4 share one label and type 3 has its own. Any other value, 0 included, falls
     * through to the empty string, so the row's text is blank.
     */
    private String getType1(int type){
        switch (type){
            case 1:
                return "获利";

            case 2:
                return "获利";

            case 3:
                return "提现";

            case 4:
                return "获利";

        }
        return "";
    }

    /**
     * Each of types 1 to 4 gets its own detail text. Unknown types fall back to the empty string,
     * as in getType1.
     */
    private String getType2(int type){
        switch (type){
            case 1:
                return "好友购卡花费60元";

            case 2:
                return "好友购卡花费30元";

            case 3:
                return "提现";

            case 4:
                return "好友消费";

        }
        return "";
    }
}
