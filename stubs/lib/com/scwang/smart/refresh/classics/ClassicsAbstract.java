// Stand-in for SmartRefreshLayout (io.github.scwang90), which is not usable here: the served
// refresh-layout-kernel is built on the old support library (android.support.v4.view.*) and no Jetifier is served.
// Shared body of ClassicsHeader/ClassicsFooter: a centred row with a spinner and a state text.
package com.scwang.smart.refresh.classics;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Shows only a spinner and a state text. The library's classics header and footer also show an
 * arrow image, and the header also shows the time of the last update.
 */
public abstract class ClassicsAbstract extends LinearLayout implements RefreshComponent {

    protected final TextView mTitleText;
    protected final ProgressBar mProgressView;
    /** Texts for: pulling, release, working, finished, failed. */
    private final String[] mTexts;

    protected ClassicsAbstract(Context context, AttributeSet attrs, String... texts) {
        super(context, attrs);
        mTexts = texts;
        float density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * density));
        mProgressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressView.setVisibility(GONE);
        LayoutParams lp = new LayoutParams((int) (20 * density), (int) (20 * density));
        lp.rightMargin = (int) (10 * density);
        addView(mProgressView, lp);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleText.setText(texts[0]);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
            case PullUpToLoad:
                show(mTexts[0], false);
                break;
            case ReleaseToRefresh:
            case ReleaseToLoad:
                show(mTexts[1], false);
                break;
            case Refreshing:
            case Loading:
                show(mTexts[2], true);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        show(success ? mTexts[3] : mTexts[4], false);
        return 500;
    }

    private void show(String text, boolean working) {
        mTitleText.setText(text);
        mProgressView.setVisibility(working ? VISIBLE : GONE);
    }
}
