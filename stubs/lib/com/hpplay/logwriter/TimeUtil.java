// Stand-in for the Lebo cast SDK (com.hpplay), which is not served here: the time stamp LogCache puts in its file
// names.
package com.hpplay.logwriter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /** e.g. "20261204-153012-123". */
    public static String getTimestamp() {
        return new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date());
    }
}
