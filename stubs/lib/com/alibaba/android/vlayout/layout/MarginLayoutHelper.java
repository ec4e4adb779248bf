// Stand-in for vlayout (com.alibaba.android.vlayout), which is not served here: a section with margins
// around it: left/right margins beside every item, the top margin above the first row and the bottom
// margin under the last row.
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

import com.alibaba.android.vlayout.LayoutHelper;

public abstract class MarginLayoutHelper extends LayoutHelper {
    protected int mMarginLeft, mMarginTop, mMarginRight, mMarginBottom;

    public void setMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        mMarginLeft = leftMargin;
        mMarginTop = topMargin;
        mMarginRight = rightMargin;
        mMarginBottom = bottomMargin;
    }

    public void setMarginTop(int marginTop) {
        mMarginTop = marginTop;
    }

    @Override
    protected void offsets(Rect outRect, int index, int count) {
        int span = span();
        int row = index / span;
        outRect.set(mMarginLeft, row == 0 ? mMarginTop : 0, mMarginRight,
                row == (count - 1) / span ? mMarginBottom : 0);
    }
}
