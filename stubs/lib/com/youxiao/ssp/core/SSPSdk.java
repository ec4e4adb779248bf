// Stand-in for the Youxiao SSP ad SDK (com.youxiao.ssp), which is not served here: SDK set-up. The stand-in serves no ads.
package com.youxiao.ssp.core;

import android.content.Context;

public class SSPSdk {
    private static Context sContext;
    private static String sAppId;
    private static boolean sReqPermission = true;

    public static void init(Context context, String appId, boolean debug) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sAppId = appId;
    }

    /** Whether the SDK may ask for runtime permissions. */
    public static void setReqPermission(boolean req) {
        sReqPermission = req;
    }
}
