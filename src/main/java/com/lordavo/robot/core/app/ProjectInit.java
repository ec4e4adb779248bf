package com.lordavo.robot.core.app;

import android.content.Context;

import java.util.HashMap;

/**
 * Holds the settings that the HTTP layer reads: the application context and the API host that
 * relative request paths are sent to. configure() marks the settings ready.
 */
public final class ProjectInit {
    private static final HashMap<String, Object> CONFIGS = new HashMap<>();

    public static ProjectInit init(Context context) {
        CONFIGS.put("context", context.getApplicationContext());
        CONFIGS.put("ready", false);
        return new ProjectInit();
    }

    public ProjectInit withApiHost(String host) {
        CONFIGS.put("apiHost", host.endsWith("/") ? host : host + "/");
        return this;
    }

    public void configure() {
        CONFIGS.put("ready", true);
    }

    public static String getApiHost() {
        return (String) CONFIGS.get("apiHost");
    }

    public static Context getApplicationContext() {
        return (Context) CONFIGS.get("context");
    }
}
