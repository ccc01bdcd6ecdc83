/*
 * Binds the exchange fragment's code input field and info text into the target. It also attaches a
 * debounced click listener on the exchange button that calls exchange. unbind clears the two
 * fields.
 */
package com.rensarix.com.ui.coupons.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rensarix.com.R;

public class ExchangeCouponFg$$ViewBinder<T extends com.rensarix.com.ui.coupons.fragment.ExchangeCouponFg>
		implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.edit_password, "field 'editText'");
		target.editText = finder.castView(view, R.id.edit_password, "field 'editText'");
		view = finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
		target.textContent = finder.castView(view, R.id.text_content, "field 'textContent'");
		// The debounce stops a double tap from sending two exchange requests with the same code.
		view = finder.findRequiredView(source, R.id.exchange_now_btn, "method 'exchange'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.exchange();
			}
		});
	}

	/**
	 * Only the two view fields are nulled; the button listener from bind stays on the view.
	 */
	@Override public void unbind(T target) {
		target.editText = null;
		target.textContent = null;
	}
}
