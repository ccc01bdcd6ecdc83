/*
 * Takes refreshable CouponBean list handling from BaseRefreshView and adds nothing.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseRefreshView;
import com.rensarix.com.bean.CouponBean;

public interface CouponsFgView extends BaseRefreshView<CouponBean> {
}
