/*
 * Hands out one shared Gson instead of building a new one for each use.
 */
package com.lordavo.robot.core.utils.file;

import com.google.gson.Gson;

public final class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
