// Stand-in for vlayout (com.alibaba.android.vlayout), which is not served here: says how the items of one
// DelegateAdapter section are placed. span() is the share of a row one item takes (1 = full width of
// a row of span() items); offsets() adds the section's margins and gaps around one item.
package com.alibaba.android.vlayout;

import android.graphics.Rect;

public abstract class LayoutHelper {

    /** Items per row. */
    protected int span() {
        return 1;
    }

    /** Fills outRect with the spacing of the item at index in a section of count items. */
    protected abstract void offsets(Rect outRect, int index, int count);
}
