/*
 * Gives the screens one shared object for the ad slots. Each method looks up the AdProvider and
 * passes its arguments through unchanged, so no ad state is kept here.
 */
package cc.fenvatec.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import ads.AdCallback;
import ads.AdProvider;
import ads.AdProviderHolder;

/**
 * The screens' entry to the ad slots; each call is handed on to the AdProvider.
 */
public class AdHelper {
    private static final AdHelper INSTANCE = new AdHelper();

    public static AdHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call rather than stored, so each call goes to whichever provider the
     * holder returns at that moment.
     */
    private AdProvider provider() {
        return AdProviderHolder.getProvider();
    }

    // 开屏广告
    public void show(Activity activity, ViewGroup container, AdCallback callback) {
        provider().showSplash(activity, container, callback);
    }

    public void showBanner(Context context, ViewGroup container, AdCallback callback) {
        provider().showBanner(context, container, callback);
    }

    // 信息流广告
    public void showInformation(Context context, ViewGroup container, AdCallback callback) {
        provider().showInfoFlow(context, container, callback);
    }

    // 详情页横幅
    public void showDetailBanner(Context context, ViewGroup container, AdCallback callback) {
        // The same slot as showBanner; the detail page has no banner call of its own.
        provider().showBanner(context, container, callback);
    }

    // 详情页信息流
    public void showDetailInformation(Context context, ViewGroup container, AdCallback callback) {
        // The same slot as showInformation.
        provider().showInfoFlow(context, container, callback);
    }

    public void showInterstitial(Context context, ViewGroup container, AdCallback callback) {
        provider().showInterstitial(context, container, callback);
    }

    // 激励视频
    public void showRewardAd(Context context, AdCallback callback) {
        // No container is passed for the reward video.
        provider().showRewardVideo(context, callback);
    }
}
