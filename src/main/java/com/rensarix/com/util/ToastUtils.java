package com.rensarix.com.util;

import android.view.View;
import android.widget.Toast;

import com.rensarix.com.App;

/**
 * Toasts shown through the application context.
 */
public class ToastUtils {

    private static Toast toast;
    // 0 keeps the system look; any other value is an ARGB background colour.
    private static int bgColor = 0;

    /**
     * Colours the background of the toasts shown from now on, e.g. 0xff3094e8.
     */
    public static void setBgColor(int argb) {
        bgColor = argb;
    }

    /**
     * Cancels the toast still on screen from this method, so a new message replaces it instead of
     * queueing behind it.
     */
    public static void showToast(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT);
        applyBg(toast);
        toast.show();
    }

    /**
     * A new short toast for each message.
     */
    public static void showShort(String msg) {
        Toast t = Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT);
        applyBg(t);
        t.show();
    }

    private static void applyBg(Toast t) {
        // Text toasts have no view of their own on newer platforms, so only a toast that has one
        // can be coloured.
        View view = t.getView();
        if (bgColor != 0 && view != null) {
            view.setBackgroundColor(bgColor);
        }
    }
}
