package ll.dy.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The search signature's text coding: Base64 over UTF-8 both ways, and a 16-character AES key made
 * from a seed text.
 */
public class KeyUtil {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * The first 16 characters of the seed's Base64 coding (a seed of 12 bytes or more gives 16).
     */
    public static String getKey(String seed) {
        return encode(seed).substring(0, 16);
    }
}
