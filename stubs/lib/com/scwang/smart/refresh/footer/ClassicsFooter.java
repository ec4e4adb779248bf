// Stand-in for SmartRefreshLayout (io.github.scwang90), which is not usable here: the served
// refresh-layout-kernel is built on the old support library (android.support.v4.view.*) and no Jetifier is served.
// The footer below the content: tells to pull / release, shows the load running and its outcome.
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshFooter;

public class ClassicsFooter extends ClassicsAbstract implements RefreshFooter {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, "Pull up to load more", "Release to load more", "Loading...",
                "Load finished", "Load failed");
    }
}
