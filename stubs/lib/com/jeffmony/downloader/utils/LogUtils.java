// Stand-in for jeffmony's VideoDownloader, which is not served here: its log helper.
package com.jeffmony.downloader.utils;

import android.util.Log;

public class LogUtils {
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
