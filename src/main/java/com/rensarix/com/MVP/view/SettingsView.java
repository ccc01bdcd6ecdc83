/*
 * Adds one argument-free logoutSuccess callback.
 */
package com.rensarix.com.MVP.view;

import com.rensarix.com.base.BaseView;

public interface SettingsView extends BaseView {

    void logoutSuccess();
}
