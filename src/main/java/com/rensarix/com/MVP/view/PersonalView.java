/*
 * Callbacks for bind success, avatar and nickname strings, an updated Member, and logout success.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;
import com.rensarix.com.bean.Member;

public interface PersonalView extends BaseView {

    void bindSuccess();

    void showAvatar(String result);

    void showNickName(String result);

    void updateMember(Member result);

    void logoutSuccess();
}
