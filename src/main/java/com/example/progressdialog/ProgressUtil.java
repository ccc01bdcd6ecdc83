package com.example.progressdialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * One modal progress dialog for the whole app, shown while a request runs.
 */
public class ProgressUtil {

    private static ProgressDialog dialog;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows the dialog over the given activity, replacing one still showing. An empty message
     * shows "加载中...". Back cancels the dialog and calls cancelListener when it is not null.
     */
    public static void show(Context context, String msg, DialogInterface.OnCancelListener cancelListener) {
        dismiss();
        // A dialog needs a live activity window.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
    }

    /**
     * Hides the dialog; callable from any thread (the dismissal runs on the main thread).
     */
    public static void hide() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismiss();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        }
    }

    private static void dismiss() {
        if (dialog != null) {
            Activity owner = dialog.getOwnerActivity();
            // A dialog whose activity is already destroyed went away with its window.
            if (dialog.isShowing() && (owner == null || !owner.isDestroyed())) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
