/*
 * No methods beyond BaseView are declared.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

public interface WelcomeView extends BaseView {


}
