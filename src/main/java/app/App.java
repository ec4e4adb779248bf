package app;

import android.content.Context;
import android.content.SharedPreferences;

import com.lordavo.robot.core.utils.file.GsonUtils;

import cc.yx.bean.qiji.http.config.SystemNewAdConfig;
import ll.dy.bean.cms.AdvTimeStatus;
import ll.dy.bean.cms.PlayerSettingInfo;
import ll.dy.bean.qiji.http.config.AppHomeConfig;

/**
 * The application: holds the home config and tokens of this run, and keeps the player settings and
 * the ad time status stored across runs.
 */
public class App extends BaseApplication {
    private static App instance;
    private static AppHomeConfig homeConfig;
    private static String token;
    private static String authToken;
    private static PlayerSettingInfo playerSettings;
    private static AdvTimeStatus advTimeStatus;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        playerSettings = read("player_settings", PlayerSettingInfo.class);
        advTimeStatus = read("adv_time_status", AdvTimeStatus.class);
    }

    public static App getInstance2() {
        return instance;
    }

    public static AppHomeConfig getHomeConfig() {
        return homeConfig;
    }

    public static void setHomeConfig(AppHomeConfig config) {
        homeConfig = config;
    }

    /**
     * The ad config that the home config carries.
     */
    public static SystemNewAdConfig getNewAdConfig() {
        return homeConfig.getSystem_new_ad_config();
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String value) {
        token = value;
    }

    public static String getAuthToken() {
        return authToken;
    }

    public static void setAuthToken(String value) {
        authToken = value;
    }

    public static PlayerSettingInfo getPlayerSettings() {
        return playerSettings;
    }

    public static void setPlayerSettings(PlayerSettingInfo settings) {
        playerSettings = settings;
        write("player_settings", settings);
    }

    public static AdvTimeStatus getAdvTimeStatus() {
        return advTimeStatus;
    }

    public static void setAdvTimeStatus(AdvTimeStatus status) {
        advTimeStatus = status;
        write("adv_time_status", status);
    }

    private static SharedPreferences preferences() {
        return instance.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    private static <T> T read(String key, Class<T> type) {
        String json = preferences().getString(key, null);
        return json == null ? null : GsonUtils.getInstance().fromJson(json, type);
    }

    private static void write(String key, Object value) {
        preferences().edit().putString(key, GsonUtils.getInstance().toJson(value)).apply();
    }
}
