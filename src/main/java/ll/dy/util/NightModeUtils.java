package ll.dy.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Whether the screen shows the dark theme now.
 */
public class NightModeUtils {

    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
