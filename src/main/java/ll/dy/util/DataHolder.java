/*
 * Keeps one app-wide map of objects by key, so one screen can put a value and another get it later
 * in the same run.
 */
package ll.dy.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Objects handed between screens of this run, by key.
 */
public class DataHolder {
    private static final DataHolder INSTANCE = new DataHolder();
    private final Map<String, Object> data = new HashMap<>();

    public static DataHolder getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        data.put(key, value);
    }

    /**
     * Returns null for a key that was never put.
     */
    public Object get(String key) {
        return data.get(key);
    }
}
