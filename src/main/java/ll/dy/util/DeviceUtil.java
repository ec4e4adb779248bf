package ll.dy.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What kind of device this is (tablet or phone, held upright or sideways), and a regex helper.
 */
public class DeviceUtil {

    /**
     * A tablet: a screen of the large size class or bigger.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The screen's orientation: Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2).
     */
    public static int getScreenMode(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * The first group of every match of regex in text, in order; null when text is null.
     */
    public static List<String> extractMatches(String text, String regex) {
        if (text == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) {
            list.add(matcher.group(1));
        }
        return list;
    }
}
