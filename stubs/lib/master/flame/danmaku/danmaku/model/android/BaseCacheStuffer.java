// Stand-in for DanmakuFlameMaster, which is not served here: measures and draws the text of one
// danmaku item.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {

    /** Lets the app prepare an item (e.g. its text) before it is first measured. */
    public static abstract class Proxy {
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);
    }

    /** Sets danmaku.paintWidth and paintHeight for the paint's current text size. */
    public abstract void measure(BaseDanmaku danmaku, TextPaint paint);

    /** Draws the item with its top-left corner at (left, top); the paint already holds color and size. */
    public abstract void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top,
                                     TextPaint fill, TextPaint outline);
}
