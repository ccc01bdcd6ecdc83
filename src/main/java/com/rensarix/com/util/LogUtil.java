package com.rensarix.com.util;

import android.util.Log;

/**
 * Log wrapper; set DEBUG to false to silence the app's logs.
 */
public class LogUtil {
    private static final boolean DEBUG = true;
    private static final String TAG = "rensarix";

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }
}
