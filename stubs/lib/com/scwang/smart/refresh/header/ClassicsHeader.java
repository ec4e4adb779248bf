// Stand-in for SmartRefreshLayout (io.github.scwang90), which is not usable here: the served
// refresh-layout-kernel is built on the old support library (android.support.v4.view.*) and no Jetifier is served.
// The header above the content: tells to pull / release, shows the refresh running and its outcome.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

public class ClassicsHeader extends ClassicsAbstract implements RefreshHeader {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, "Pull down to refresh", "Release to refresh", "Refreshing...",
                "Refresh finished", "Refresh failed");
    }
}
