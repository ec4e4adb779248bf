// Stand-in for DanmakuFlameMaster, which is not served here: one danmaku item, made by
// DanmakuFactory.createDanmaku and drawn by DanmakuView.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;
    /** Stands still at the bottom. */
    public static final int TYPE_FIX_BOTTOM = 4;
    /** Stands still at the top. */
    public static final int TYPE_FIX_TOP = 5;
    /** Scrolls from left to right. */
    public static final int TYPE_SCROLL_LR = 6;

    public CharSequence text;
    public int textColor;
    /** Outline/shadow color; 0 draws black. */
    public int textShadowColor;
    public float textSize = -1;
    /** A frame is drawn around the text when not 0. */
    public int borderColor = 0;
    public byte priority = 0;
    public boolean isLive;

    // Drawing state, kept by DanmakuView.
    public float paintWidth = -1;
    public float paintHeight = -1;
    public int line = -1;
    public boolean shown;

    private final int type;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    /** Danmaku time (ms) at which the item enters the screen. */
    public void setTime(long time) {
        this.time = time;
    }

    public boolean isScroll() {
        return type == TYPE_SCROLL_RL || type == TYPE_SCROLL_LR;
    }
}
