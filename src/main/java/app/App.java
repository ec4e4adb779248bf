package app;

import android.content.Context;
import android.content.SharedPreferences;

import com.lordavo.robot.core.utils.file.GsonUtils;

import cc.yx.bean.qiji.http.config.SystemNewAdConfig;
import ll.dy.bean.cms.AdvTimeStatus;
import ll.dy.bean.cms.BoxBean;
import ll.dy.bean.cms.CmsUserInfo;
import ll.dy.bean.cms.PlayerSettingInfo;
import ll.dy.bean.qiji.http.config.AppHomeConfig;
import ll.dy.util.CountdownTimer;

/**
 * The application: holds the home config, tokens, box config and player state of this run, and
 * keeps the signed-in user, the player settings and the ad time status stored across runs.
 */
public class App extends BaseApplication {
    private static App instance;
    private static AppHomeConfig homeConfig;
    private static String token;
    private static String authToken;
    private static PlayerSettingInfo playerSettings;
    private static AdvTimeStatus advTimeStatus;
    private static CmsUserInfo userInfo;
    private static BoxBean boxConfig;
    private static SortSelection sortSelection;

    /**
     * The player's sleep timer while one runs; the player cancels it when it closes and keeps its
     * finish time in the player settings.
     */
    public static CountdownTimer sleepTimer;

    /**
     * The vod id of the video the player opened last.
     */
    public static String lastVodId;

    @Override
    public void onCreate() {
        // Set first: the base's onCreate already reads stored settings through getContext().
        instance = this;
        super.onCreate();
        playerSettings = read("player_settings", PlayerSettingInfo.class);
        advTimeStatus = read("adv_time_status", AdvTimeStatus.class);
        userInfo = read("user_info", CmsUserInfo.class);
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public static CmsUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Stores the signed-in user across runs; null signs the user out.
     */
    public static void setUserInfo(CmsUserInfo info) {
        userInfo = info;
        if (info == null) {
            preferences().edit().remove("user_info").apply();
        } else {
            write("user_info", info);
        }
    }

    /**
     * The search settings that the box config request answered (search path and signature).
     */
    public static BoxBean getBoxConfig() {
        return boxConfig;
    }

    public static void setBoxConfig(BoxBean config) {
        boxConfig = config;
    }

    /**
     * The episode picked in the TV episode dialog, or null when none was picked yet.
     */
    public static SortSelection getSortSelection() {
        return sortSelection;
    }

    public static void setSortSelection(SortSelection selection) {
        sortSelection = selection;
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

    /**
     * A picked episode: its index in the dialog's right-hand list.
     */
    public static class SortSelection {
        public int rightIndex;
    }
}
