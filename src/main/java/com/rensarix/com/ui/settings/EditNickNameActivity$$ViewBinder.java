/*
 * Binds EditNickNameActivity's nickname EditText and commit TextView, and attaches a debouncing
 * click listener to the commit view that calls commit. unbind clears both fields. Both ids must
 * exist in the activity's layout, because findRequiredView fails otherwise.
 */
package com.rensarix.com.ui.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rensarix.com.R;

public class EditNickNameActivity$$ViewBinder<T extends com.rensarix.com.ui.settings.EditNickNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_nick_name, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_nick_name, "field 'editText'");
    view = finder.findRequiredView(source, R.id.commit_nick_name, "field 'btn' and method 'commit'");
    // The commit view is both a field, used to toggle its look and state, and a click target.
    target.btn = finder.castView(view, R.id.commit_nick_name, "field 'btn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.commit(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.editText = null;
    target.btn = null;
  }
}
