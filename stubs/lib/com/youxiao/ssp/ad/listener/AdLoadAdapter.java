// Stand-in for the Youxiao SSP ad SDK (com.youxiao.ssp), which is not served here: an OnAdLoadListener with empty methods.
package com.youxiao.ssp.ad.listener;

import com.youxiao.ssp.ad.bean.NextAdInfo;
import com.youxiao.ssp.ad.bean.SSPAd;

public class AdLoadAdapter implements OnAdLoadListener {
    @Override
    public void onAdClick(SSPAd sspAd) {
    }

    @Override
    public void onAdDismiss(SSPAd sspAd) {
    }

    @Override
    public void onAdLoad(SSPAd sspAd) {
    }

    @Override
    public void onAdShow(SSPAd sspAd) {
    }

    @Override
    public void onDownloadCompleted(String packageName) {
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onInstallCompleted(String packageName) {
    }

    @Override
    public void onNext(NextAdInfo nextAdInfo) {
    }

    @Override
    public void onStartDownload(String packageName) {
    }

    @Override
    public void onStartInstall(String packageName) {
    }

    @Override
    public void onStatus(int i, int i1, int i2, String packageName) {
    }
}
