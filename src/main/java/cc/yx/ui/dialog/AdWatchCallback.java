/*
 * Reacts to the outcome of a rewarded ad shown before a download. A finished ad hides the loading
 * dialog, records the watch and starts the download for the listener's list position. An error
 * does the same unless its text contains the close-ad phrase.
 */
package cc.yx.ui.dialog;

import ads.AdCallback;
import app.BaseApplication;
import ll.dy.util.AdTimeUtil;

import com.lordavo.robot.core.utils.file.DialogUtil;

import java.util.Date;

class AdWatchCallback implements AdCallback {
    final AdWatchDialogListener listener;

    AdWatchCallback(AdWatchDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdFinished() {
        DialogUtil.hide();
        BaseApplication.showToast("观看广告成功");
        // Records the watch time in milliseconds since the epoch.
        AdTimeUtil.recordAdWatched();
        listener.downPop.downInfo(listener.position);
    }

    @Override
    public void onAdLoaded(boolean success) {
        DialogUtil.hide();
    }

    @Override
    public void onError(String error) {
        BaseApplication.showToast("加载广告失败:" + error);
        // This check runs after the failure toast, so a close-ad error still shows the toast but
        // returns with the loading dialog up and no download started.
        if (error != null && error.contains("关闭广告")) {
            return;
        }
        DialogUtil.hide();
        listener.downPop.downInfo(listener.position);
    }
}
