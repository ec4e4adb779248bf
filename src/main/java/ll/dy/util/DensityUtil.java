package ll.dy.util;

import android.content.Context;

/**
 * Converts dp to pixels for the screen of context.
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
