// Stand-in for the Cling DLNA helper library (com.nesp.android.cling), which is not served here: playback control of the chosen renderer.
// Without a UPnP stack no device can be driven, so every call reports fail() with the reason.
package com.nesp.android.cling.control;

import com.nesp.android.cling.control.callback.ControlCallback;
import com.nesp.android.cling.entity.IResponse;
import com.nesp.android.cling.service.manager.ClingManager;

public class ClingPlayControl {
    private int mCurrentState;

    public void playNew(String url, String title, ControlCallback callback) {
        fail(callback);
    }

    public void play(ControlCallback callback) {
        fail(callback);
    }

    public void pause(ControlCallback callback) {
        fail(callback);
    }

    public void stop(ControlCallback callback) {
        fail(callback);
    }

    public void setMute(boolean mute, ControlCallback callback) {
        fail(callback);
    }

    public void setVolume(int volume, ControlCallback callback) {
        fail(callback);
    }

    /** 1 playing, 2 paused, 3 stopped, as reported by the renderer. */
    public void setCurrentState(int state) {
        mCurrentState = state;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    private void fail(ControlCallback callback) {
        if (callback == null) {
            return;
        }
        final String reason = ClingManager.getInstance().getSelectedDevice() == null
                ? "no device selected" : "device control is not supported";
        callback.fail(new IResponse() {
            @Override
            public Object getResponse() {
                return reason;
            }
        });
    }
}
