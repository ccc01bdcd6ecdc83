/*
 * Declares nothing beyond BaseView, so any BaseView implementer qualifies.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

public interface AgreementsView extends BaseView {
}
