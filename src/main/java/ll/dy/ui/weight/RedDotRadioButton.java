/*
 * Draws a red dot over a radio button on demand: setShowRedDot stores the flag and asks for a
 * redraw, and onDraw paints the dot on top of the button's own drawing whenever the flag is set.
 */
package ll.dy.ui.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A bottom tab button that can wear a small red dot at its top right corner (e.g. for news).
 */
public class RedDotRadioButton extends AppCompatRadioButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showRedDot;

    public RedDotRadioButton(Context context) {
        this(context, null);
    }

    public RedDotRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    /**
     * invalidate makes onDraw run again so the dot appears or disappears at once.
     */
    public void setShowRedDot(boolean show) {
        showRedDot = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showRedDot) {
            float radius = 4 * getResources().getDisplayMetrics().density;
            // With density 2 the radius is 8 px, centred 32 px right of the middle and 16 px from
            // the top.
            canvas.drawCircle(getWidth() / 2f + 4 * radius, 2 * radius, radius, paint);
        }
    }
}
