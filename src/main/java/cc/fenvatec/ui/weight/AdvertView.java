/*
 * Extends ViewFlipper to show one word at a time. setData replaces every child with a single-line
 * grey 14sp TextView per word, and flipping with fade in and fade out runs only when there is more
 * than one word. A tap anywhere on the box reports getDisplayedChild(), which is the index of the
 * shown word in the list given to setData.
 */
package cc.fenvatec.ui.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * A one-line box that rolls through a list of words (the hot searches), one every three seconds;
 * a tap tells the listener which word was showing.
 */
public class AdvertView extends ViewFlipper {
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public AdvertView(Context context) {
        this(context, null);
    }

    public AdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The interval is in milliseconds.
        setFlipInterval(3000);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing before setData or after an empty list, when there is no child to
                // report.
                if (listener != null && getChildCount() > 0) {
                    listener.onItemClick(getDisplayedChild());
                }
            }
        });
    }

    public void setData(List<String> words) {
        // Flipping stops before the old children are removed; with zero or one new word it stays
        // stopped.
        stopFlipping();
        removeAllViews();
        for (String word : words) {
            TextView text = new TextView(getContext());
            text.setText(word);
            text.setSingleLine(true);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setTextColor(Color.GRAY);
            addView(text);
        }
        // A single word stays put. Three words, for example, cycle 0, 1, 2, 0 with one change
        // every 3000 ms.
        if (words.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
