// Stand-in for the Youxiao SSP ad SDK (com.youxiao.ssp), which is not served here: ad requests. No ad ever fills: each
// request reports an error to its listener on the main thread, so the caller goes on without one.
package com.youxiao.ssp.ad.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.youxiao.ssp.ad.listener.OnAdLoadListener;
import com.youxiao.ssp.ad.listener.RewardVideoAdAdapter;

public class AdClient {
    public static final int ERROR_NO_AD = -1;
    public static final String MSG_NO_AD = "暂无广告";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public AdClient(Activity activity) {
    }

    public void requestSplashAd(ViewGroup container, String slotId, OnAdLoadListener listener) {
        noFill(listener);
    }

    public void requestBannerAd(ViewGroup container, String slotId, OnAdLoadListener listener) {
        noFill(listener);
    }

    public void requestInteractionAd(String slotId, OnAdLoadListener listener) {
        noFill(listener);
    }

    public void requestExpressAd(String slotId, OnAdLoadListener listener) {
        noFill(listener);
    }

    public void requestRewardAd(String slotId, RewardVideoAdAdapter listener) {
        if (listener != null) {
            mMainHandler.post(() -> listener.loadRewardAdFail(MSG_NO_AD));
        }
    }

    private void noFill(OnAdLoadListener listener) {
        if (listener != null) {
            mMainHandler.post(() -> listener.onError(ERROR_NO_AD, MSG_NO_AD));
        }
    }
}
