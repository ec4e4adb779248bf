package com.lordavo.robot.core.utils.file;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import ll.dy.ui.dialog.LoadingDialog;

/**
 * The loading dialog, one at a time: shown over the screen that context belongs to (nothing shows
 * for a context of no screen), with an optional message, and hidden from anywhere.
 */
public class DialogUtil {
    private static LoadingDialog dialog;

    public static void show(Context context) {
        show(context, "加载中...");
    }

    public static void show(Context context, String msg) {
        hide();
        Activity activity = activityOf(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new LoadingDialog(activity);
        dialog.setMessage(msg);
        dialog.show();
    }

    public static void hide() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // The screen it belonged to is already gone.
                }
            }
            dialog = null;
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
