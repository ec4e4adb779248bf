package ll.dy.util;

import cc.fenvatec.bean.qiji.http.config.IncentiveCconfig;
import cc.fenvatec.bean.qiji.http.config.InterstitialConfig;
import ll.dy.bean.cms.AdvTimeStatus;

import app.App;

/**
 * When ads are due: an interstitial once its pause has passed since the last one, and an
 * incentive ad (to play or download) once its pause has passed since the last one watched.
 */
public class AdTimeUtil {

    /**
     * When the last interstitial was shown (unix seconds).
     */
    public static long lastInterstitialTime;

    public static boolean canShowInterstitial() {
        InterstitialConfig config = App.getNewAdConfig().getInterstitial_config();
        return System.currentTimeMillis() / 1000 - lastInterstitialTime >= config.getSearch_interstitial_time();
    }

    /**
     * True when the incentive ad is on and play_incentive_next_time seconds have passed since the
     * last incentive ad was watched.
     */
    public static boolean needWatchAd() {
        IncentiveCconfig config = App.getNewAdConfig().getIncentive_config();
        if (!config.getPlay_incentive_status()) {
            return false;
        }
        AdvTimeStatus status = App.getAdvTimeStatus();
        long last = status == null ? 0 : status.getPlay_incentive_adv_time();
        return System.currentTimeMillis() - last >= config.getPlay_incentive_next_time() * 1000;
    }

    /**
     * Records that an incentive ad was watched just now; it is kept across runs.
     */
    public static void recordAdWatched() {
        AdvTimeStatus status = App.getAdvTimeStatus() == null ? new AdvTimeStatus() : App.getAdvTimeStatus();
        status.setPlay_incentive_adv_time(System.currentTimeMillis());
        App.setAdvTimeStatus(status);
    }
}
