/*
 * Only the inherited BaseView contract applies.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

public interface RegisterView extends BaseView {

}
