// Stand-in for the Youxiao SSP ad SDK (com.youxiao.ssp), which is not served here: the events of a reward video request,
// with empty methods.
package com.youxiao.ssp.ad.listener;

import com.youxiao.ssp.ad.bean.SSPAd;

public class RewardVideoAdAdapter {
    public void loadRewardAdFail(String msg) {
    }

    public void loadRewardAdSuc(SSPAd sspAd) {
    }

    public void loadRewardVideoFail(int code, int videoDuration) {
    }

    public void onReward(int status) {
    }

    public void playRewardVideoCompleted(int videoDuration) {
    }
}
