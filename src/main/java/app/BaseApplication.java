package app;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import ll.dy.util.SpUtil;

/**
 * The application base: keeps the instance, puts back the theme chosen on the theme screen and
 * shows toasts from any thread.
 */
public class BaseApplication extends Application {
    private static BaseApplication context;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // The theme screen stores "sys_theme_mode" (follow the system) and "theme_mode" (dark).
        if (SpUtil.getBoolean("sys_theme_mode")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (SpUtil.getBoolean("theme_mode")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }

    public static void showToast(final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
