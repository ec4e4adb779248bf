package ads;

/**
 * Result of an ad request made through AdProvider. onAdLoaded comes when the ad has loaded,
 * onAdFinished when it has been watched to the reward or closed, onError when none could be shown.
 */
public interface AdCallback {
    void onAdLoaded(boolean success);

    void onAdFinished();

    void onError(String msg);
}
