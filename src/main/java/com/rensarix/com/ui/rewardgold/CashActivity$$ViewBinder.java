/*
 * Wires the cash screen's layout to CashActivity. bind finds each required view by id in source,
 * casts it to the target field's type and stores it. For the all-amount, get-code and commit
 * controls it also attaches a debounced click listener that calls the matching method on the
 * target. unbind clears the same ten fields so the activity stops holding the views. bind must run
 * after the layout is in place, because findRequiredView fails on any id that source does not
 * contain.
 */
package com.rensarix.com.ui.rewardgold;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class CashActivity$$ViewBinder<T extends com.rensarix.com.ui.rewardgold.CashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method, and it only appears in the error raised
    // when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_blue, "field 'titleBlue'");
    target.titleBlue = finder.castView(view, R.id.title_blue, "field 'titleBlue'");
    view = finder.findRequiredView(source, R.id.edit_amount, "field 'editAmount'");
    target.editAmount = finder.castView(view, R.id.edit_amount, "field 'editAmount'");
    view = finder.findRequiredView(source, R.id.all, "field 'all'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    view = finder.findRequiredView(source, R.id.all_btn, "field 'allBtn' and method 'allForward'");
    target.allBtn = finder.castView(view, R.id.all_btn, "field 'allBtn'");
    // DebouncingOnClickListener ignores clicks that arrive before the re-enable it posts to the
    // view has run, so a quick double tap calls allForward once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allForward();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_tick, "field 'editTick'");
    target.editTick = finder.castView(view, R.id.edit_tick, "field 'editTick'");
    view = finder.findRequiredView(source, R.id.get_tick, "field 'tickBtn' and method 'sendIcode'");
    target.tickBtn = finder.castView(view, R.id.get_tick, "field 'tickBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendIcode();
      }
    });
    view = finder.findRequiredView(source, R.id.commit, "field 'commitBtn' and method 'commit'");
    target.commitBtn = finder.castView(view, R.id.commit, "field 'commitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = finder.findRequiredView(source, R.id.phone_text, "field 'phoneText'");
    target.phoneText = finder.castView(view, R.id.phone_text, "field 'phoneText'");
    view = finder.findRequiredView(source, R.id.layout2, "field 'layout2'");
    // layout2 is declared as a plain View, so the found view is stored without castView.
    target.layout2 = view;
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.titleBlue = null;
    target.editAmount = null;
    target.all = null;
    target.allBtn = null;
    target.editTick = null;
    target.tickBtn = null;
    target.commitBtn = null;
    target.phoneText = null;
    target.layout2 = null;
  }
}
