// Stand-in for banner 1.4 (com.youth.banner), which is not served here: banner styles.
package com.youth.banner;

public class BannerConfig {
    /** Dot indicator and page title together on a bar inside the bottom of the banner. */
    public static final int CIRCLE_INDICATOR_TITLE_INSIDE = 5;
}
