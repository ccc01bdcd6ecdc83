/*
 * Butter Knife binder for LookOverClothesActivity. bind looks up the tab strip and the pager by id
 * and stores them in the activity's fields, failing if either is missing. unbind sets both fields
 * back to null.
 */
package com.rensarix.com.ui.clothes;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.rensarix.com.R;

// Generated code from Butter Knife. Do not modify!
public class LookOverClothesActivity$$ViewBinder<T extends LookOverClothesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.tab_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.tab_pager, "field 'pager'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.pager = null;
  }
}
