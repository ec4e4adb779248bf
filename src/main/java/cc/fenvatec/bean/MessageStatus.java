/*
 * Int code constants with no behaviour, loosely grouped by thousands. Being public static final
 * primitives, they are inlined into callers at compile time, so changing a value requires
 * recompiling every class that uses it. Code that matches on a value cannot tell apart two names
 * that share that value.
 */
package cc.fenvatec.bean;

public class MessageStatus {

    public static final int OFF_MENU = 1000;

    /**
     * With 8000 through 8021 all taken, the next free code in this run is 8022; 8114 stands apart
     * from the run.
     */
    public static final int UI_OPEN_VIP = 8020;

    public static final int UI_ONCONFIGURATIONCHANGED = 8021;

    public static final int DLL_OK = 5000;

    public static final int OFF_ss = 1001;

    public static final int OFF_ss2 = 1002;

    public static final int OFF_ss3 = 1003;

    public static final int OFF_ss4 = 1004;

    public static final int OFF_ss5 = 1005;

    public static final int OFF_ss6 = 1006;

    public static final int PLAY_START = 2000;

    public static final int PLAY_CHANGE_RESOUCE = 2001;

    public static final int PLAY_CHANGE_RESOUCE_LIS = 2002;

    public static final int PLAY_CHANGE_UPDATE = 2003;

    /**
     * 2004 is unused, so the playback codes here are 2000–2003 and 2005.
     */
    public static final int PLAY_UPDATE_URL = 2005;

    public static final int LOGIN = 3001;

    public static final int UPDATE_MY_FG = 3002;

    //视频同步
    public static final int VIDEO_SYNCHRONIZE = 3003;

    //更新历史记录
    public static final int UPDATE_HISTORY_DATA = 3004;

    /**
     * This shares 3003 with VIDEO_SYNCHRONIZE, so any test for 3003 matches both, and a switch
     * listing both as case labels does not compile.
     */
    public static final int TV_play = 3003;
    public static final int TV_DIALOG = 3005;


    public static final int INSET_UPDATE = 4000;

    public static final int INSET_TAG_UPDATE = 4001;

    public static final int UPDATE_USER = 4002;


    public static final int ADV_UPDATE_TIME = 7001;


    //6表示内存

    public static final int MEMORY_PROGRESS = 6000;

    public static final int ADV_OPEN = 7000;

    /**
     * Distinct from ADV_OPEN and ADV_UPDATE_TIME, so an error reaches no ad handler.
     */
    public static final int APP_ERROR = 7002;

    public static final int PLAY_MESSAGE = 9000;

    public static final int PLAY_SPEED_MESSAGE = 9001;


    public static final int PLAY_DM_SEND_MSG = 9002;


    //视频下一集

    public static final int PLAY_VIDEONEXT = 9003;

    public static final int PLAY_PROJECTION_SCREEN_SUCCESS = 9004;

    public static final int PLAY_TRANSFORM_SOUCE = 9005;

    public static final int PLAY_TRANSFORM_SOUCE_STOP_TIME = 9006;


    /**
     * The 92xx codes run downward from 9210 to 9207 and stay clear of 9000–9006 above.
     */
    public static final int PLAY_AD_SUCCESS = 9210;

    public static final int PLAY_DOWN = 9209;

    public static final int PLAY_PIP = 9208;
    public static final int PLAY_REPLAY = 9207;

    public static final int PLAY_VIDEO_FEEDBACK = 8012;

    public static final int UI_UPDATE_VIEWPAGE = 8000;

    public static final int UI_UPDATE_LOGIN_INFO = 8001;

    public static final int UI_UPDATE_LOGIN_OUT = 8002;

    public static final int UI_UPDATE_REFRESH_LOGIN = 8003;

    public static final int UI_UPDATE_PLAYER_LIST = 8004;

    public static final int UI_UPDATE_PLAYER_LIST_VERTICAL = 8005;

    public static final int UI_UPDATE_SETTING_VIEWPAGE = 8006;

    public static final int UI_UPDATE_SETTING_SCREEN = 8007;

    public static final int UI_UPDATE_SETTING_ROTATE = 8008;

    public static final int UI_UPDATE_SETTING_MUTE = 8009;

    public static final int UI_UPDATE_SETTING_ENABLE = 8010;

    public static final int UI_UPDATE_SETTING_ENABLEORIENTATION = 8011;

    public static final int UI_DB_UPDATE_GETVIDEOINFOLIMIT = 8013;

    public static final int UI_UPDATE_SETTING_DM_MAX_LINE = 8014;


    public static final int UI_UPDATE_SETTING_DM_ALPHA = 8015;

    public static final int UI_UPDATE_SETTING_DM_TYPEFACE = 8016;

    public static final int UI_UPDATE_SETTING_DM_SPEED = 8017;

    public static final int UI_UPDATE_SETTING_DM_WIDE = 8018;

    public static final int UI_UPDATE_SETTING_DM_ENABLE = 8019;

    public static final int UI_VOID_INFO = 8114;


}
