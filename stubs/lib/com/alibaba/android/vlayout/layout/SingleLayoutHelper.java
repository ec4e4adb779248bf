// Stand-in for vlayout (com.alibaba.android.vlayout), which is not served here: a section of one
// full-width item.
package com.alibaba.android.vlayout.layout;

public class SingleLayoutHelper extends MarginLayoutHelper {
}
