/*
 * Stand-in for FlycoDialog_Lib (com.flyco.dialog, not served by any registry): the click listener
 * of one MaterialDialog button.
 */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
