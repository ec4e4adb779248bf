// Stand-in for DanmakuFlameMaster, which is not served here: a View that keeps a list of danmaku
// items and, while its clock runs, draws the ones whose time has come on its canvas (scrolling
// items cross from right to left, fixed ones stand at the top or bottom), one item per free line.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Collection;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Danmakus mItems = new Danmakus();
    private final DanmakuTimer mTimer = new DanmakuTimer();
    private final TextPaint mFill = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mOutline = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback mCallback;
    private BaseDanmakuParser mParser;
    private DanmakuContext mConfig;
    private boolean mPrepared;
    private boolean mPaused = true;
    private boolean mVisible = true;
    private boolean mClearFlag;
    private boolean mHadItems;
    /** Uptime at danmaku time 0 while running; the frozen time while paused. */
    private long mBaseUptime;
    private long mPausedTime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    /** Draws through a hardware layer when enabled. */
    public void enableDanmakuDrawingCache(boolean enable) {
        // This switches a hardware layer on or off. In the library the flag instead turns on its
        // own bitmap cache of drawn items.
        setLayerType(enable ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    /** Takes the parser's items and the settings; Callback.prepared follows on the main thread. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        mParser = parser;
        mConfig = config;
        parser.setConfig(config);
        // Here parser.getDanmakus(), and with it parse(), runs on the calling thread. The library
        // loads the parser's items on its drawing handler's thread.
        loadParsed();
        mPrepared = true;
        mPaused = true;
        mPausedTime = 0;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPrepared && mCallback != null) {
                    mCallback.prepared();
                }
            }
        });
    }

    private void loadParsed() {
        mItems.clear();
        IDanmakus parsed = mParser == null ? null : mParser.getDanmakus();
        if (parsed != null) {
            for (BaseDanmaku item : parsed.getCollection()) {
                item.line = -1;
                item.shown = false;
                mItems.addItem(item);
                mHadItems = true;
            }
        }
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    /** Starts the clock at 0. */
    public void start() {
        if (!mPrepared) {
            return;
        }
        mPausedTime = 0;
        mPaused = true;
        resume();
    }

    public void pause() {
        if (mPrepared && !mPaused) {
            mPausedTime = getCurrentTime();
            mPaused = true;
        }
    }

    public void resume() {
        if (mPrepared && mPaused) {
            mBaseUptime = SystemClock.uptimeMillis() - mPausedTime;
            mPaused = false;
            invalidate();
        }
    }

    public boolean isPaused() {
        return mPrepared && mPaused;
    }

    /** Reloads the parser's items and starts again from 0. */
    public void restart() {
        if (!mPrepared) {
            return;
        }
        loadParsed();
        start();
    }

    /** Stops the clock and drops every item; prepare must be called again. */
    public void release() {
        mPrepared = false;
        mPaused = true;
        mPausedTime = 0;
        mItems.clear();
        mMainHandler.removeCallbacksAndMessages(null);
        invalidate();
    }

    /** Current danmaku time in milliseconds (0 before prepare). */
    public long getCurrentTime() {
        if (!mPrepared) {
            return 0;
        }
        return mPaused ? mPausedTime : SystemClock.uptimeMillis() - mBaseUptime;
    }

    /** Queues an item; it appears when the clock reaches its time. Ignored before prepare. */
    public void addDanmaku(BaseDanmaku item) {
        if (!mPrepared || item == null) {
            return;
        }
        item.line = -1;
        item.shown = false;
        mItems.addItem(item);
        mHadItems = true;
        invalidate();
    }

    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        mItems.clear();
        if (isClearDanmakusOnScreen) {
            clear();
        }
        invalidate();
    }

    /** Drops the items already shown; queued ones stay. */
    public void clearDanmakusOnScreen() {
        long now = getCurrentTime();
        for (BaseDanmaku item : mItems.getCollection()) {
            if (item.getTime() <= now) {
                mItems.removeItem(item);
            }
        }
        invalidate();
    }

    /** Blanks the canvas for one frame. */
    public void clear() {
        mClearFlag = true;
        invalidate();
    }

    public void show() {
        mVisible = true;
        mClearFlag = false;
        invalidate();
    }

    public void hide() {
        mVisible = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mPrepared || mConfig == null) {
            return;
        }
        long now = getCurrentTime();
        mTimer.update(now);
        if (mCallback != null) {
            mCallback.updateTimer(mTimer);
        }
        if (mClearFlag) {
            mClearFlag = false;
        } else if (mVisible) {
            drawItems(canvas, now);
        } else {
            dropPast(now);
        }
        if (mItems.isEmpty() && mHadItems) {
            mHadItems = false;
            if (mCallback != null) {
                mCallback.drawingFinished();
            }
        }
        if (!mPaused && !mItems.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    private void dropPast(long now) {
        long duration = mConfig.getDuration();
        for (BaseDanmaku item : mItems.getCollection()) {
            if (now - item.getTime() > duration) {
                mItems.removeItem(item);
            }
        }
    }

    private void drawItems(Canvas canvas, long now) {
        int width = getWidth();
        int height = getHeight();
        long duration = mConfig.getDuration();
        Collection<BaseDanmaku> all = mItems.getCollection();
        for (BaseDanmaku item : all) {
            long elapsed = now - item.getTime();
            if (elapsed < 0) {
                break; // ordered by time: the rest are still to come
            }
            if (elapsed > duration) {
                mItems.removeItem(item);
                continue;
            }
            setupPaints(item);
            if (item.paintWidth < 0) {
                if (mConfig.cacheStufferProxy != null) {
                    mConfig.cacheStufferProxy.prepareDrawing(item, false);
                }
                mConfig.cacheStuffer.measure(item, mFill);
            }
            float lineHeight = item.paintHeight + mConfig.margin;
            if (item.line < 0 && !placeOnLine(item, all, now, width, height, lineHeight, duration)) {
                mItems.removeItem(item); // no free line and overlapping is not allowed
                continue;
            }
            float x = xOf(item, now, width, duration);
            float y = item.getType() == BaseDanmaku.TYPE_FIX_BOTTOM
                    ? height - (item.line + 1) * lineHeight : item.line * lineHeight + mConfig.margin;
            if (!item.shown) {
                item.shown = true;
                if (mCallback != null) {
                    mCallback.danmakuShown(item);
                }
            }
            mConfig.cacheStuffer.drawDanmaku(item, canvas, x, y, mFill,
                    mConfig.danmakuStyle == IDisplayer.DANMAKU_STYLE_STROKEN ? mOutline : null);
        }
    }

    private void setupPaints(BaseDanmaku item) {
        float size = (item.textSize > 0 ? item.textSize : 25 * getResources().getDisplayMetrics().density)
                * mConfig.scaleTextSize;
        int alpha = (int) (255 * mConfig.transparency);
        Typeface typeface = mConfig.typeface;
        for (TextPaint p : new TextPaint[]{mFill, mOutline}) {
            p.setTextSize(size);
            p.setTypeface(typeface);
            p.setFakeBoldText(mConfig.bold);
        }
        mFill.setStyle(Paint.Style.FILL);
        mFill.setColor(item.textColor);
        mFill.setAlpha(Color.alpha(item.textColor) * alpha / 255);
        mFill.clearShadowLayer();
        int edge = item.textShadowColor != 0 ? item.textShadowColor : Color.BLACK;
        if (mConfig.danmakuStyle == IDisplayer.DANMAKU_STYLE_SHADOW) {
            mFill.setShadowLayer(Math.max(1f, mConfig.styleValue), 0, 0, edge);
        }
        mOutline.setStyle(Paint.Style.STROKE);
        mOutline.setStrokeWidth(mConfig.styleValue);
        mOutline.setColor(edge);
        mOutline.setAlpha(Color.alpha(edge) * alpha / 255);
    }

    private float xOf(BaseDanmaku item, long now, int width, long duration) {
        float progress = (now - item.getTime()) / (float) duration;
        switch (item.getType()) {
            case BaseDanmaku.TYPE_SCROLL_RL:
                return width - progress * (width + item.paintWidth);
            case BaseDanmaku.TYPE_SCROLL_LR:
                return -item.paintWidth + progress * (width + item.paintWidth);
            default:
                return (width - item.paintWidth) / 2;
        }
    }

    /** Gives the item the first line that no item of its kind still occupies. */
    private boolean placeOnLine(BaseDanmaku item, Collection<BaseDanmaku> all, long now, int width,
                                int height, float lineHeight, long duration) {
        int type = item.getType();
        int lines = Math.max(1, (int) (height / lineHeight));
        int max = mConfig.getMaximumLines(type);
        if (max > 0) {
            lines = Math.min(lines, max);
        }
        boolean[] busy = new boolean[lines];
        for (BaseDanmaku other : all) {
            if (other == item || other.line < 0 || other.line >= lines || other.getType() != type
                    || other.getTime() > now) {
                continue;
            }
            if (!item.isScroll()) {
                busy[other.line] = true;
                continue;
            }
            float x = xOf(other, now, width, duration);
            // A scrolling line is free once its last item has fully come onto the screen.
            boolean entering = type == BaseDanmaku.TYPE_SCROLL_RL ? x + other.paintWidth > width : x < 0;
            if (entering) {
                busy[other.line] = true;
            }
        }
        for (int i = 0; i < lines; i++) {
            if (!busy[i]) {
                item.line = i;
                return true;
            }
        }
        if (mConfig.isPreventOverlapping(type) && item.priority <= 0) {
            return false;
        }
        item.line = (int) (item.getTime() % lines);
        return true;
    }
}
