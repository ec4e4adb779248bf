package ll.dy.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as text: a millisecond time as a date, a past date as how long ago it was, a number of
 * seconds as a duration, and the current time as a file-name stamp.
 */
public class TimeUtil {

    /**
     * A time given as milliseconds in text (e.g. "1700000000000") as "yyyy-MM-dd HH:mm"; text that
     * is no number comes back as it is.
     */
    public static String formatDate(String millis) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(millis.trim())));
        } catch (RuntimeException e) {
            return millis;
        }
    }

    /**
     * How long ago date was: 刚刚, N分钟前, N小时前, N天前 within a month, else its day.
     */
    public static String format(Date date) {
        long seconds = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 86400) {
            return seconds / 3600 + "小时前";
        } else if (seconds < 30 * 86400L) {
            return seconds / 86400 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * A number of seconds as hours, minutes and seconds, e.g. 5400 gives "1小时30分钟".
     */
    public static String formatDuration(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int rest = seconds % 60;
        if (hours > 0) {
            return hours + "小时" + (minutes > 0 ? minutes + "分钟" : "");
        } else if (minutes > 0) {
            return minutes + "分钟" + (rest > 0 ? rest + "秒" : "");
        }
        return rest + "秒";
    }

    /**
     * The current time as "yyyyMMddHHmmss", for file names.
     */
    public static String currentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}
