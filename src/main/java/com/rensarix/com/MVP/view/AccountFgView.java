/*
 * Adds no methods, so implementers only need to satisfy the inherited BaseView contract.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

public interface AccountFgView extends BaseView {

}
