package com.rensarix.com.MVP.presenter;

import com.rensarix.com.MVP.view.EditNickNameView;
import com.rensarix.com.base.BasePresenter;

/**
 * Issues no requests: the screen posts the new name on RxBus and PersonalPresenter saves it.
 */
public class EditNickNamePresenter extends BasePresenter<EditNickNameView> {
    public EditNickNamePresenter(EditNickNameView view) {
        super(view);
    }
}
