/*
 * Connects RewardGoldActivity's fields to its layout. bind looks up each required view by id and
 * casts it where the field is a typed widget. It gives the shift, cash and rippling_bg views
 * debounced listeners that pass the clicked view to shift, cash and rippling. unbind nulls all
 * eight fields. A missing id makes findRequiredView throw, so the layout must contain every id
 * listed here.
 */
package com.rensarix.com.ui.rewardgold;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class RewardGoldActivity$$ViewBinder<T extends com.rensarix.com.ui.rewardgold.RewardGoldActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.withdraw_amount, "field 'withdrawAmount'");
    target.withdrawAmount = finder.castView(view, R.id.withdraw_amount, "field 'withdrawAmount'");
    view = finder.findRequiredView(source, R.id.reward_amount, "field 'rewardAmount'");
    target.rewardAmount = finder.castView(view, R.id.reward_amount, "field 'rewardAmount'");
    view = finder.findRequiredView(source, R.id.title_reward_list, "field 'titleRewardList'");
    // titleRewardList, shiftBtn and cashBtn are plain View fields, so they are assigned without
    // castView.
    target.titleRewardList = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.shift_btn, "field 'shiftBtn' and method 'shift'");
    target.shiftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shift(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cash_btn, "field 'cashBtn' and method 'cash'");
    target.cashBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cash(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rippling_bg, "field 'rippling_bg' and method 'rippling'");
    target.rippling_bg = finder.castView(view, R.id.rippling_bg, "field 'rippling_bg'");
    // rippling_bg gets this listener even when RewardGoldActivity later makes it invisible; an
    // invisible view receives no taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rippling(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.emptyView = null;
    target.withdrawAmount = null;
    target.rewardAmount = null;
    target.titleRewardList = null;
    target.recyclerView = null;
    target.shiftBtn = null;
    target.cashBtn = null;
    target.rippling_bg = null;
  }
}
