/*
 * Binds the coupon list fragment's views. bind looks up four required views in the source by id
 * and casts them into the target's fields. It also puts a debounced click listener on the
 * invalid-coupons view that calls invalidClick. unbind sets those four fields back to null.
 */
package com.rensarix.com.ui.coupons.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class CouponsFragment$$ViewBinder<T extends com.rensarix.com.ui.coupons.fragment.CouponsFragment>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Each findRequiredView call passes a description naming the field or method, which
	 * ButterKnife uses in its error if a required id is absent from the layout.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
		target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
		view = finder.findRequiredView(source, R.id.coupon_null_content, "field 'nullContent'");
		target.nullContent = finder.castView(view, R.id.coupon_null_content, "field 'nullContent'");
		view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
		target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
		view = finder.findRequiredView(source, R.id.invalid_coupons, "method 'invalidClick'");
		// DebouncingOnClickListener drops rapid repeat clicks, so one tap opens one
		// ChooseCouponActivity rather than several.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.invalidClick();
			}
		});
	}

	/**
	 * Only the four view fields are cleared; the click listener set in bind is not touched here.
	 */
	@Override public void unbind(T target) {
		target.recyclerView = null;
		target.errorLayout = null;
		target.nullContent = null;
		target.refreshLayout = null;
	}
}
