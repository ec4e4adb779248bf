/*
 * Handles the positive button of the ad prompt: it shows a loading dialog and requests a rewarded
 * ad, passing itself so the callback can reach the popup and the list position.
 */
package cc.yx.ui.dialog;

import android.content.DialogInterface;

import cc.fenvatec.ad.AdHelper;

import com.lordavo.robot.core.utils.file.DialogUtil;

class AdWatchDialogListener implements android.content.DialogInterface.OnClickListener {
    final DownPop downPop;
    final int position;

    AdWatchDialogListener(DownPop downPop, int position) {
        this.downPop = downPop;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogUtil.show(downPop.getContext());
        AdHelper.getInstance().showRewardAd(downPop.getContext(), new AdWatchCallback(this));
    }
}
