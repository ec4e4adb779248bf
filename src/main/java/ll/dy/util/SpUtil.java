/*
 * Reads and writes strings and flags in one private preferences file of the app, found through
 * App's context.
 */
package ll.dy.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.App;

/**
 * Small values stored across runs in the app's shared preferences.
 */
public class SpUtil {

    private static SharedPreferences preferences() {
        return App.getContext().getSharedPreferences("sp_util", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply updates the values in memory at once and writes them to disk in the background.
        preferences().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        // A missing key reads as null here and as false in getBoolean.
        return preferences().getString(key, null);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }
}
