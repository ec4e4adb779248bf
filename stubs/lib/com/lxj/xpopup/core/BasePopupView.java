// Stand-in for XPopup (com.lxj.xpopup), which is not served here: a popup is a FrameLayout holding the
// getImplLayoutId() content, shown in a Dialog window. onCreate runs once after the content is inflated,
// onShow/onDismiss on each show/dismiss, onDestroy when dismissed with isDestroyOnDismiss or when the
// host activity is destroyed.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private boolean created;
    private boolean destroyed;
    private Application.ActivityLifecycleCallbacks hostCallbacks;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the window sits and whether it spans the screen width (bottom sheets do). */
    int windowGravity() {
        return Gravity.CENTER;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    public BasePopupView show() {
        if (dialog == null) {
            buildDialog();
        }
        if (!dialog.isShowing()) {
            destroyed = false;
            dialog.show();
            onShow();
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void delayDismiss(long delay) {
        postDelayed(this::dismiss, delay);
    }

    private void buildDialog() {
        Context context = getContext();
        if (!created) {
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                LayoutInflater.from(context).inflate(layoutId, this, true);
            }
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        boolean bottom = windowGravity() == Gravity.BOTTOM;
        int width = bottom ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = popupInfo.popupHeight > 0 ? popupInfo.popupHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.setContentView(this, new ViewGroup.LayoutParams(width, height));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(windowGravity());
            window.setLayout(width, height);
            if (popupInfo.autoOpenSoftInput) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
        dialog.setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside);
        dialog.setOnDismissListener(d -> {
            onDismiss();
            if (popupInfo.isDestroyOnDismiss) {
                destroy();
            }
        });
        watchHost(context);
        if (!created) {
            created = true;
            onCreate();
        }
    }

    /** Dismisses and destroys the popup together with the activity that shows it. */
    private void watchHost(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity) || hostCallbacks != null) {
            return;
        }
        final Activity host = (Activity) context;
        hostCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (activity == host) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.setOnDismissListener(null);
                        dialog.dismiss();
                    }
                    destroy();
                }
            }

            @Override
            public void onActivityCreated(@NonNull Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity a) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity a) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity a) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle b) {
            }
        };
        host.getApplication().registerActivityLifecycleCallbacks(hostCallbacks);
    }

    private void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        dialog = null;
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (hostCallbacks != null && context instanceof Activity) {
            ((Activity) context).getApplication().unregisterActivityLifecycleCallbacks(hostCallbacks);
            hostCallbacks = null;
        }
        onDestroy();
    }
}
