// Stand-in for DanmakuFlameMaster, which is not served here: draws a danmaku's text on one line,
// with an optional outline and border.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SpannedCacheStuffer extends BaseCacheStuffer {
    private static final int PADDING = 4;

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint) {
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        Paint.FontMetrics fm = paint.getFontMetrics();
        danmaku.paintWidth = paint.measureText(text, 0, text.length()) + 2 * PADDING;
        danmaku.paintHeight = fm.descent - fm.ascent + 2 * PADDING;
    }

    /**
     * The text goes through Canvas.drawText, so spans such as images are not rendered. The
     * library's SpannedCacheStuffer lays Spanned text out with a StaticLayout.
     */
    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top,
                            TextPaint fill, TextPaint outline) {
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        float baseline = top + PADDING - fill.getFontMetrics().ascent;
        if (outline != null) {
            canvas.drawText(text, 0, text.length(), left + PADDING, baseline, outline);
        }
        canvas.drawText(text, 0, text.length(), left + PADDING, baseline, fill);
        if (danmaku.borderColor != 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(2);
            border.setColor(danmaku.borderColor);
            canvas.drawRect(left, top, left + danmaku.paintWidth, top + danmaku.paintHeight, border);
        }
    }
}
