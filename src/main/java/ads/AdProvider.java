/*
 * The app's ad slots as one interface. Each show call gets a context and, except for the reward
 * video, a container, and reports its outcome through AdCallback; initSdk returns a boolean.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * The app's ad slots; AdProviderHolder hands out the single implementation.
 */
public interface AdProvider {
    boolean initSdk(Context applicationContext);

    void showSplash(Activity activity, ViewGroup mContentView, AdCallback callback);

    void showBanner(Context activity, ViewGroup mContentView, AdCallback callback);

    void showInterstitial(Context activity, ViewGroup mContentView, AdCallback callback);

    void showInfoFlow(Context context, ViewGroup container, AdCallback callback);

    void showRewardVideo(Context context, AdCallback callback);
}
