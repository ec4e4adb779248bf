/*
 * Requests ads through the SSP SDK's AdClient and passes some of its events on to the caller's
 * AdCallback. initSdk sets up SSPSdk with an application context. Each show method builds a fresh
 * AdClient for its context and asks for one kind of ad by slot id. The reward-video and splash
 * listeners report load success, errors and completion to the callback. The interstitial, banner
 * and info-flow listeners write their errors to the log, and the info-flow listener also puts the
 * loaded ad view into the given container.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.youxiao.ssp.ad.bean.NextAdInfo;
import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.core.AdClient;
import com.youxiao.ssp.ad.listener.AdLoadAdapter;
import com.youxiao.ssp.ad.listener.OnAdLoadListener;
import com.youxiao.ssp.ad.listener.RewardVideoAdAdapter;
import com.youxiao.ssp.core.SSPSdk;

public class AdProviderImpl implements AdProvider {
    /**
     * Every log line in this class uses this tag, so filtering on it shows the whole ad flow.
     */
    public static String tag = "JHAdvService";

    @Override
    public void showInterstitial(Context activity, ViewGroup mContentView, AdCallback callback) {
        Log.e(tag, "插屏广告 启动：ATInterstitialAd");
        // The cast means a Context that is not an Activity throws ClassCastException here, before
        // any request is made.
        AdClient adClient = new AdClient((Activity) activity);
        // The slot id picks the interstitial placement. The SDK reports results only through this
        // adapter.
        adClient.requestInteractionAd("YOUR_INTERSTITIAL_SLOT_ID", new AdLoadAdapter() {
            @Override
            public void onAdShow(SSPAd sspAd) {
                super.onAdShow(sspAd);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                Log.e(tag, "插屏广告 onError: " + msg);
            }
        });
    }

    @Override
    public void showBanner(Context activity, ViewGroup mContentView, AdCallback callback) {
        AdClient adClient = new AdClient((Activity) activity);
        Log.e(tag, "banner ：start: ");
        // mContentView goes to the SDK together with the slot id, unlike the interstitial and
        // reward requests, which take no view.
        adClient.requestBannerAd(mContentView, "YOUR_BANNER_SLOT_ID", new AdLoadAdapter() {
            @Override
            public void onAdLoad(SSPAd sspAd) {
                super.onAdLoad(sspAd);
                Log.e(tag, "banner ：onAdLoad: ");
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                Log.e(tag, "banner ：onError: " + msg.toString());
            }
        });
    }

    @Override
    public void showRewardVideo(Context context, AdCallback callback) {
        AdClient adClient = new AdClient((Activity) context);
        // Each call creates a new adapter, so its finished flag starts false for every video that
        // is requested.
        adClient.requestRewardAd("YOUR_REWARD_SLOT_ID", new RewardVideoAdAdapter() {
            @Override
            public void loadRewardAdFail(String msg) {
                super.loadRewardAdFail(msg);
                // A failed ad load reaches the caller with the SDK's own message.
                callback.onError(msg);
                Log.e(tag, "激励 ：loadRewardAdFail: ");
            }

            @Override
            public void loadRewardAdSuc(SSPAd sspAd) {
                super.loadRewardAdSuc(sspAd);
                // A successful load is reported as onAdLoaded(true), the same value the splash
                // listener passes.
                callback.onAdLoaded(true);
                Log.e(tag, "激励 ：loadRewardAdSuc: ");
            }

            @Override
            public void loadRewardVideoFail(int code, int videoDuration) {
                super.loadRewardVideoFail(code, videoDuration);
                Log.e(tag, "激励 ：loadRewardVideoFail: ");
                // A failed video load reports fixed text, and the code and duration are not passed
                // on. If the ad load has already succeeded, the caller gets onAdLoaded before this
                // onError.
                callback.onError("加载激励视频失败 loadRewardVideoFail");
            }

            // Both onReward and playRewardVideoCompleted may come for one video; the callback
            // hears onAdFinished only from the first of them.
            private boolean finished;

            @Override
            public void onReward(int status) {
                super.onReward(status);
                // If onReward arrives first, it sets the flag and calls onAdFinished. A later
                // playRewardVideoCompleted then only logs.
                if (!finished) {
                    finished = true;
                    callback.onAdFinished();
                }
                Log.e(tag, "激励 ：onReward: ");
            }

            @Override
            public void playRewardVideoCompleted(int videoDuration) {
                super.playRewardVideoCompleted(videoDuration);
                // This is the same guard as in onReward, so the order in which the two events
                // arrive does not matter.
                if (!finished) {
                    finished = true;
                    callback.onAdFinished();
                }
                Log.e(tag, "激励 ：playRewardVideoCompleted: ");
            }
        });
    }

    @Override
    public void showSplash(Activity activity, ViewGroup mContentView, AdCallback callback) {
        // showSplash already takes an Activity, so this request needs no cast.
        new AdClient(activity).requestSplashAd(mContentView, "YOUR_SPLASH_SLOT_ID", new OnAdLoadListener() {
            @Override
            public void onAdClick(SSPAd sspAd) {
                Log.e(tag, "onAdClick: " + sspAd.toString());
            }

            @Override
            public void onAdDismiss(SSPAd sspAd) {
                Log.e(tag, "onAdDismiss: " + sspAd.toString());
                // Closing the splash is the event that tells the caller the splash is over.
                callback.onAdFinished();
            }

            @Override
            public void onAdLoad(SSPAd sspAd) {
                callback.onAdLoaded(true);
                Log.e(tag, "onAdLoad: " + sspAd.toString());
            }

            @Override
            public void onAdShow(SSPAd sspAd) {
                 Log.e(tag, "onAdShow: " + sspAd.toString());
            }

            @Override
            public void onDownloadCompleted(String packageName) {
                Log.e(tag, "onDownloadCompleted: " + packageName);
            }

            // Splash errors are passed to the callback, so the caller can move on without waiting
            // for a dismiss.
            @Override
            public void onError(int code, String msg) {
                Log.e(tag, "onError: " + msg);
                callback.onError(msg);
            }

            @Override
            public void onInstallCompleted(String packageName) {
                Log.e(tag, "onInstallCompleted: " + packageName);
            }

            @Override
            public void onNext(NextAdInfo nextAdInfo) {
                Log.e(tag, "onNext: " + nextAdInfo.toString());
            }

            @Override
            public void onStartDownload(String packageName) {
                Log.e(tag, "onStartDownload: " + packageName);
            }

            @Override
            public void onStartInstall(String packageName) {
                Log.e(tag, "onStartInstall: " + packageName);
            }

            // Only the package name is logged. The three integers are not read.
            @Override
            public void onStatus(int i, int i1, int i2, String packageName) {
                Log.e(tag, "onStatus: " + packageName);
            }
        });
    }


    @Override
    public boolean initSdk(Context applicationContext) {
        // The application context and the app id start the SDK. This has to run before AdClient
        // requests can be expected to work.
        SSPSdk.init(applicationContext, "YOUR_SSP_APP_ID", true);
        SSPSdk.setReqPermission(false);
        // The method returns true without checking anything, because neither SSPSdk call here
        // returns a result to inspect.
        return true;
    }

    @Override
    public void showInfoFlow(Context context, ViewGroup container, AdCallback callback) {
        AdClient adClient = new AdClient((Activity) context);
        Log.e(tag, "信息流 ：start: ");
        adClient.requestExpressAd("YOUR_EXPRESS_SLOT_ID", new AdLoadAdapter() {
            @Override
            public void onAdLoad(SSPAd sspAd) {
                super.onAdLoad(sspAd);
                // Clearing the container first makes a second load replace the earlier ad view
                // instead of stacking under it.
                container.removeAllViews();
                container.addView(sspAd.getView());
                Log.e(tag, "信息流 ：onAdLoad: ");
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                Log.e(tag, "信息流 ：onError: " + msg.toString());
            }
        });
    }
}
