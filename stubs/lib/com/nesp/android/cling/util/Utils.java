// Stand-in for the Cling DLNA helper library (com.nesp.android.cling), which is not served here: small checks.
package com.nesp.android.cling.util;

public class Utils {
    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }
}
