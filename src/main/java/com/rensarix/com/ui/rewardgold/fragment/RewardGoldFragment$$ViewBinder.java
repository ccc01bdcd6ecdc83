/*
 * Connects RewardGoldFragment's @Bind fields and @OnClick methods to views in its inflated layout.
 * bind looks up each id in source and assigns the view to its field, casting it where the field is
 * narrower than View. It also attaches click listeners to the three clickable views. unbind nulls
 * every field, so the fragment stops holding the views. bind needs the layout to exist already,
 * and the fields are usable only between bind and unbind.
 */
package com.rensarix.com.ui.rewardgold.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rensarix.com.R;

public class RewardGoldFragment$$ViewBinder<T extends com.rensarix.com.ui.rewardgold.fragment.RewardGoldFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with this description in its message, when the id is missing from
    // the layout. So every id here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.withdraw_amount, "field 'withdrawAmount'");
    // castView casts to the declared field type, TextView here, and names the field in the error
    // if the view is of another type.
    target.withdrawAmount = finder.castView(view, R.id.withdraw_amount, "field 'withdrawAmount'");
    view = finder.findRequiredView(source, R.id.reward_amount, "field 'rewardAmount'");
    target.rewardAmount = finder.castView(view, R.id.reward_amount, "field 'rewardAmount'");
    view = finder.findRequiredView(source, R.id.title_reward_list, "field 'titleRewardList'");
    target.titleRewardList = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.shift_btn, "field 'shiftBtn' and method 'shift'");
    target.shiftBtn = view;
    // DebouncingOnClickListener drops a click that arrives right after one it already handled, so
    // a quick double tap calls shift only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.shift(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cash_btn, "field 'cashBtn' and method 'cash'");
    target.cashBtn = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.cash(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_1, "field 'title1'");
    target.title1 = view;
    // rippling_bg is both a field and a click target: the listener goes on the same view that was
    // cast into the TextView field.
    view = finder.findRequiredView(source, R.id.rippling_bg, "field 'rippling_bg' and method 'rippling'");
    target.rippling_bg = finder.castView(view, R.id.rippling_bg, "field 'rippling_bg'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.rippling(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.emptyView = null;
    target.withdrawAmount = null;
    target.rewardAmount = null;
    target.titleRewardList = null;
    target.recyclerView = null;
    target.shiftBtn = null;
    target.cashBtn = null;
    target.title1 = null;
    target.rippling_bg = null;
  }
}
