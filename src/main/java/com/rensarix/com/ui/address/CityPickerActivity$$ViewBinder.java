/*
 * Binds the city list, the overlay label and the side index bar into CityPickerActivity's fields.
 * No click handlers are attached; list and index events are wired by the activity itself. unbind
 * nulls all three fields.
 */
package com.rensarix.com.ui.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rensarix.com.R;
import com.rensarix.com.widgit.SideIndexBar;

/**
 * findRequiredView fails if a view is missing, so the layout must contain all three ids.
 */
public class CityPickerActivity$$ViewBinder<T extends CityPickerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.city_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.overlay, "field 'mOverlayTextView'");
    target.mOverlayTextView = finder.castView(view, R.id.overlay, "field 'mOverlayTextView'");
    view = finder.findRequiredView(source, R.id.side_index_bar, "field 'mIndexBar'");
    target.mIndexBar = finder.castView(view, R.id.side_index_bar, "field 'mIndexBar'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mOverlayTextView = null;
    target.mIndexBar = null;
  }
}
