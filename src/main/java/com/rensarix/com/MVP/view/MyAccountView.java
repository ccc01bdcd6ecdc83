package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

/**
 * Declares nothing beyond BaseView; it is a type of its own only.
 */
public interface MyAccountView extends BaseView {

}
