/*
 * Connects MainActivity's views for ButterKnife. bind looks up each required view by id in the
 * source, casts some of them into the activity's fields, and attaches debounced click listeners
 * that all forward to tabClick. unbind sets the five view fields back to null so the activity
 * stops referencing them. The click listeners set in bind stay attached to their views.
 */
package com.rensarix.com.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class MainActivity$$ViewBinder<T extends com.rensarix.com.ui.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with the given description if the id is missing from the source. castView
    // throws the same way if the view is not of the field's type.
    view = (View) finder.findRequiredView(source, R.id.tab0_img, "field 'tab0_img'");
    target.tab0_img = (ImageView) finder.castView(view, R.id.tab0_img, "field 'tab0_img'");
    view = (View) finder.findRequiredView(source, R.id.tab0_tv, "field 'tab0_tv'");
    target.tab0_tv = (TextView) finder.castView(view, R.id.tab0_tv, "field 'tab0_tv'");
    // tab1 is both stored in a field and given a listener, so the description names both uses.
    view = (View) finder.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'tabClick'");
    target.tab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tab2_img, "field 'tab2_img'");
    target.tab2_img = (ImageView) finder.castView(view, R.id.tab2_img, "field 'tab2_img'");
    view = (View) finder.findRequiredView(source, R.id.tab2_tv, "field 'tab2_tv'");
    target.tab2_tv = (TextView) finder.castView(view, R.id.tab2_tv, "field 'tab2_tv'");
    // tab0 and tab2 get only a click listener, and no field holds them.
    view = (View) finder.findRequiredView(source, R.id.tab0, "method 'tabClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tab2, "method 'tabClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tab0_img = null;
    target.tab0_tv = null;
    target.tab1 = null;
    target.tab2_img = null;
    target.tab2_tv = null;
  }
}
