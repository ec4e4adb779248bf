/*
 * Reacts to the splash ad's events. On load it stops the activity's countdown, and on finish it
 * stops the countdown and calls access$000. On an error it does the same, but only for the first
 * error, using the activity's isError flag.
 */
package cc.yx.ui;

import android.util.Log;

import ads.AdCallback;

/**
 * Ad callback for WelcomeAc
 */
class WelcomeAdCallback implements AdCallback {
    final WelcomeAc activity;

    WelcomeAdCallback(WelcomeAc activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(boolean b) {
        // Loading only stops the countdown; moving on waits for onAdFinished or onError.
        Log.e(activity.TAG, "onAdLoaded");
        // 倒计时终止
        activity.countdownDisposable.dispose();
    }

    @Override
    public void onAdFinished() {

        Log.e(activity.TAG, "onAdClose");
        // 倒计时终止
        activity.countdownDisposable.dispose();
        WelcomeAc.access$000(activity);
    }

    @Override
    public void onError(String s) {
        Log.e(activity.TAG, "onError");
        // isError guards against repeated errors calling dispose and access$000 more than once.
        if (!activity.isError) {
            activity.isError = true;
            Log.e(activity.TAG, "onError onError");
            // 倒计时终止
            activity.countdownDisposable.dispose();
            WelcomeAc.access$000(activity);
        }
    }

}
