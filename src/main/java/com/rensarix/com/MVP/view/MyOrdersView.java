/*
 * No callbacks beyond those BaseView defines.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

public interface MyOrdersView extends BaseView {
}
