// Stand-in for the Lebo cast SDK (com.hpplay), which is not served here: LogCache's error log.
package com.hpplay.logwriter;

import android.util.Log;

public class LogUtil {
    public static void error(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
