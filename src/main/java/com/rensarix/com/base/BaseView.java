/*
 * Minimal view contract: a presenter reports an error message through showError.
 */
package com.rensarix.com.base;

public interface BaseView {
    void showError(String error);
}
