package ll.dy.util;

import android.content.res.Resources;

/**
 * The screen's size in pixels.
 */
public class ScreenUtil {

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
