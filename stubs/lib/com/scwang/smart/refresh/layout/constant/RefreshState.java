// Stand-in for SmartRefreshLayout (io.github.scwang90), which is not usable here: the served
// refresh-layout-kernel is built on the old support library (android.support.v4.view.*) and no Jetifier is served.
// States of the layout; isHeader/isFooter tell which side a state belongs to (None: both).
package com.scwang.smart.refresh.layout.constant;

public enum RefreshState {
    None(false, false),
    PullDownToRefresh(true, false), ReleaseToRefresh(true, false), Refreshing(true, false), RefreshFinish(true, false),
    PullUpToLoad(false, true), ReleaseToLoad(false, true), Loading(false, true), LoadFinish(false, true);

    public final boolean isHeader;
    public final boolean isFooter;

    RefreshState(boolean isHeader, boolean isFooter) {
        this.isHeader = isHeader;
        this.isFooter = isFooter;
    }
}
