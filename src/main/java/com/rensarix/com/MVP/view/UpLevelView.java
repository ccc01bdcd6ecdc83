/*
 * One callback hands a Member to the implementer.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.Member;

public interface UpLevelView extends BaseView {

    void showMember(Member result);

}
