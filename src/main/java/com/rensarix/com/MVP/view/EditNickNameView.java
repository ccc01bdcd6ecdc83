/*
 * Declares no methods of its own beyond BaseView.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

public interface EditNickNameView extends BaseView {
}
