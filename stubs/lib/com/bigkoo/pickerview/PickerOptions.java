/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, not served by any registry): the
 * settings a picker Builder collects and hands to the picker it builds.
 */
package com.bigkoo.pickerview;

import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;

class PickerOptions {
    int layoutRes;
    CustomListener customListener;
    String titleText = "";
    int titleBgColor = 0xFFF5F5F5;
    int titleColor = Color.BLACK;
    int submitColor = 0xFF057DFF;
    int cancelColor = 0xFF057DFF;
    int textColorCenter = 0xFF2A2A2A;
    int textColorOut = 0xFFA8A8A8;
    int dividerColor = 0xFFD5D5D5;
    int contentSize = 18;
    float lineSpacingMultiplier = 1.6f;
    ViewGroup decorView;
    String[] labels;
    boolean centerLabel = true;
}
