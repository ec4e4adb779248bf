// Stand-in for vlayout (com.alibaba.android.vlayout), which is not served here: a section of full-width
// items one under the other.
package com.alibaba.android.vlayout.layout;

public class LinearLayoutHelper extends MarginLayoutHelper {
}
