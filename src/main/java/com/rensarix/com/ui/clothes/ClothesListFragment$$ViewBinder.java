/*
 * Finds the view R.id.clothes_list in the source and stores it in the fragment's clothesList
 * field, failing when that view is absent; unbind sets the field back to null.
 */
package com.rensarix.com.ui.clothes;

import android.view.View;

import butterknife.ButterKnife;

import com.rensarix.com.R;

/**
 * Assigns ClothesListFragment's list field.
 */
public class ClothesListFragment$$ViewBinder<T extends com.rensarix.com.ui.clothes.ClothesListFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.clothes_list, "field 'clothesList'");
        target.clothesList = finder.castView(view, R.id.clothes_list, "field 'clothesList'");
    }

    @Override
    public void unbind(T target) {
        target.clothesList = null;
    }
}
