/*
 * Binds recycler_view to the activity's recyclerView field. It forwards debounced taps on the
 * title-bar back image and the add-address button to back and addAddress. unbind clears only
 * recyclerView, because that is the only stored field.
 */
package com.rensarix.com.ui.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.titlebar_leftimage, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    // Opening the editor from here passes no extras, so AddressEditActivity starts a new, empty
    // address.
    view = finder.findRequiredView(source, R.id.add_address_btn, "method 'addAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addAddress(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
