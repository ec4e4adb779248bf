// Stand-in for DanmakuFlameMaster, which is not served here: the drawing settings a DanmakuView
// reads on every frame (speed, size, opacity, style, lines, margin, font) and the item factory.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.model.IDisplayer;

public class DanmakuContext {
    /** Time (ms) a scrolling item takes to cross the screen at speed factor 1; also how long fixed items stand. */
    public static final long BASE_DURATION = 3800;

    public final DanmakuFactory mDanmakuFactory = DanmakuFactory.create();

    public float scrollSpeedFactor = 1.0f;
    public float scaleTextSize = 1.0f;
    public float transparency = 1.0f;
    public int margin = 4;
    public boolean bold;
    public boolean duplicateMergingEnabled;
    public Typeface typeface;
    public int danmakuStyle = IDisplayer.DANMAKU_STYLE_NONE;
    public float styleValue;
    public BaseCacheStuffer cacheStuffer = new SpannedCacheStuffer();
    public BaseCacheStuffer.Proxy cacheStufferProxy;
    private Map<Integer, Integer> maximumLines;
    private Map<Integer, Boolean> overlappingEnabled;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /** style is one of IDisplayer.DANMAKU_STYLE_*; values[0] is the shadow radius or outline width. */
    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        styleValue = values != null && values.length > 0 ? values[0] : 0;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enable) {
        duplicateMergingEnabled = enable;
        return this;
    }

    /** Multiplies the crossing time: below 1 scrolls faster, above 1 slower. */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    /** 0 (invisible) to 1 (opaque). */
    public DanmakuContext setDanmakuTransparency(float transparency) {
        this.transparency = Math.max(0f, Math.min(1f, transparency));
        return this;
    }

    /** Per item type, the most lines its items may use; null means no limit. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> pairs) {
        maximumLines = pairs == null ? null : new HashMap<>(pairs);
        return this;
    }

    /** Per item type, true keeps items from being drawn over each other (they are dropped instead). */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) {
        overlappingEnabled = pairs == null ? null : new HashMap<>(pairs);
        return this;
    }

    /** Space in pixels between lines. */
    public DanmakuContext setDanmakuMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public DanmakuContext setDanmakuBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public DanmakuContext setTypeface(Typeface font) {
        typeface = font;
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer cacheStuffer, BaseCacheStuffer.Proxy proxy) {
        if (cacheStuffer != null) {
            this.cacheStuffer = cacheStuffer;
        }
        cacheStufferProxy = proxy;
        return this;
    }

    /** The line limit for the type, or 0 for none. */
    public int getMaximumLines(int type) {
        Integer n = maximumLines == null ? null : maximumLines.get(type);
        return n == null || n <= 0 ? 0 : n;
    }

    public boolean isPreventOverlapping(int type) {
        Boolean b = overlappingEnabled == null ? null : overlappingEnabled.get(type);
        return b != null && b;
    }

    /** How long an item stays on screen, never under 500 ms. */
    public long getDuration() {
        return Math.max(500L, (long) (BASE_DURATION * scrollSpeedFactor));
    }
}
