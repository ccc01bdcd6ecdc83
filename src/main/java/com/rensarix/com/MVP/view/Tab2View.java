package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

/**
 * Adds no methods; it is a distinct type over BaseView only.
 */
public interface Tab2View extends BaseView {

}
