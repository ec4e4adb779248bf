// Stand-in for the Youxiao SSP ad SDK (com.youxiao.ssp), which is not served here: a loaded ad (never handed out: no ad fills).
package com.youxiao.ssp.ad.bean;

import android.view.View;

public class SSPAd {
    private final View view;

    public SSPAd(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
