/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, not served by any registry): called
 * with the view inflated from the layout given to Builder.setLayoutRes, so the caller can wire its
 * own buttons (typically to returnData() and dismiss()).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
