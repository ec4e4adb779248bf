// Stand-in for the Youxiao SSP ad SDK (com.youxiao.ssp), which is not served here: the events of an ad request.
package com.youxiao.ssp.ad.listener;

import com.youxiao.ssp.ad.bean.NextAdInfo;
import com.youxiao.ssp.ad.bean.SSPAd;

public interface OnAdLoadListener {
    void onAdClick(SSPAd sspAd);

    void onAdDismiss(SSPAd sspAd);

    void onAdLoad(SSPAd sspAd);

    void onAdShow(SSPAd sspAd);

    void onDownloadCompleted(String packageName);

    void onError(int code, String msg);

    void onInstallCompleted(String packageName);

    void onNext(NextAdInfo nextAdInfo);

    void onStartDownload(String packageName);

    void onStartInstall(String packageName);

    void onStatus(int i, int i1, int i2, String packageName);
}
