/*
 * Single-method callback interface whose implementers are notified through a no-argument
 * isDismiss.
 */
package com.rensarix.com.inter;

/**dialog监听*/

public interface DialogDismissListener {
    void isDismiss();
}
