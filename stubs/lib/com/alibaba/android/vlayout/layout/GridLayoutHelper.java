// Stand-in for vlayout (com.alibaba.android.vlayout), which is not served here: a section laid out as a
// grid of spanCount equal columns, with hGap between columns and vGap between rows.
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

public class GridLayoutHelper extends MarginLayoutHelper {
    private final int mSpanCount;
    private int mHGap, mVGap;

    public GridLayoutHelper(int spanCount) {
        mSpanCount = Math.max(1, spanCount);
    }

    /** A short last row keeps the column width here (its items are not stretched), whatever the flag. */
    public void setAutoExpand(boolean isAutoExpand) {
    }

    public void setHGap(int hGap) {
        mHGap = hGap;
    }

    public void setVGap(int vGap) {
        mVGap = vGap;
    }

    @Override
    protected int span() {
        return mSpanCount;
    }

    @Override
    protected void offsets(Rect outRect, int index, int count) {
        super.offsets(outRect, index, count);
        // Every column loses the same width to margins and gaps, so the columns stay equal.
        int column = index % mSpanCount;
        float share = (mMarginLeft + mMarginRight + (mSpanCount - 1) * mHGap) / (float) mSpanCount;
        int left = Math.round(mMarginLeft + column * (mHGap - share));
        outRect.left = left;
        outRect.right = Math.round(share) - left;
        if (index >= mSpanCount) {
            outRect.top += mVGap;
        }
    }
}
