// Stand-in for jeffmony's VideoDownloader, which is not served here: where downloads are kept and
// how sizes are written.
package com.jeffmony.downloader.utils;

import java.io.File;
import java.util.Locale;

public class VideoStorageUtils {

    /** e.g. 512 → "512B", 1536 → "1.50KB", 3145728 → "3.00MB". */
    public static String getSizeStr(long size) {
        if (size >= 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fGB", size / (1024f * 1024 * 1024));
        } else if (size >= 1024L * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024f * 1024));
        } else if (size >= 1024L) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        }
        return size + "B";
    }

    /** The download folder inside the app's cache directory (java.io.tmpdir on Android). */
    public static File getVideoCacheDir() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "VideoDownload");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
