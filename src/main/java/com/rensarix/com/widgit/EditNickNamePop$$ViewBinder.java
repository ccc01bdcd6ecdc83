/*
 * Connects EditNickNamePop to its layout. bind assigns the title bar and the nickname EditText by
 * id, and sends debounced clicks on the commit button to commit, passing the clicked view. A
 * missing id fails at bind time with the quoted name in the message, and unbind clears both
 * fields.
 */
package com.rensarix.com.widgit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class EditNickNamePop$$ViewBinder<T extends com.rensarix.com.widgit.EditNickNamePop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'topbar'");
    target.topbar = view;
    view = finder.findRequiredView(source, R.id.edit_nick_name, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_nick_name, "field 'editText'");
    view = finder.findRequiredView(source, R.id.commit_nick_name, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.topbar = null;
    target.editText = null;
  }
}
