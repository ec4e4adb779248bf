// Stand-in for SmartRefreshLayout (io.github.scwang90), which is not usable here: the served
// refresh-layout-kernel is built on the old support library (android.support.v4.view.*) and no Jetifier is served.
// A header or footer view that shows the layout's state.
package com.scwang.smart.refresh.layout.api;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshComponent {
    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    /** Shows the outcome of a finished refresh/load; returns how long (ms) to show it before closing. */
    int onFinish(RefreshLayout layout, boolean success);
}
