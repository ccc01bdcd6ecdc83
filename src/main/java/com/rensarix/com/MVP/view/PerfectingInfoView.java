/*
 * An empty extension of BaseView.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

public interface PerfectingInfoView extends BaseView {

}
