package ll.dy.ui.floating.pip;

import android.content.Context;

import app.App;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Keeps the one player (registered with VideoViewManager as "pip") that the player screen shows
 * and that can go on playing in a floating window over other apps after the screen closes; the
 * window's full-screen button reopens the screen (setActivityClass).
 */
public class PipManager {

    private static PipManager instance;
    private final VideoView mVideoView;
    private final FloatView mFloatView;
    private final FloatController mFloatController;
    private boolean mIsShowing;
    private Class<?> mActivityClass;

    private PipManager() {
        Context context = App.getContext();
        mVideoView = new VideoView(context);
        VideoViewManager.instance().add(mVideoView, "pip");
        mFloatController = new FloatController(context);
        mFloatView = new FloatView(context);
    }

    public static PipManager getInstance() {
        if (instance == null) {
            instance = new PipManager();
        }
        return instance;
    }

    public void startFloatWindow() {
        if (mIsShowing) {
            return;
        }
        PipUtil.removeViewFromParent(mVideoView);
        mVideoView.setVideoController(mFloatController);
        mFloatController.setPlayState(mVideoView.getCurrentPlayState());
        mFloatController.setPlayerState(mVideoView.getCurrentPlayerState());
        mFloatView.addView(mVideoView);
        mFloatView.addToWindow();
        mIsShowing = true;
    }

    public void stopFloatWindow() {
        if (!mIsShowing) {
            return;
        }
        mFloatView.removeFromWindow();
        PipUtil.removeViewFromParent(mVideoView);
        mIsShowing = false;
    }

    public boolean isFloatWindowShown() {
        return mIsShowing;
    }

    public void setActivityClass(Class<?> activityClass) {
        mActivityClass = activityClass;
    }

    Class<?> getActivityClass() {
        return mActivityClass;
    }

    public void pause() {
        if (mIsShowing) {
            return;
        }
        mVideoView.pause();
    }

    public void resume() {
        if (mIsShowing) {
            return;
        }
        mVideoView.resume();
    }

    /**
     * Releases the player unless it plays in the floating window.
     */
    public void reset() {
        if (mIsShowing) {
            return;
        }
        PipUtil.removeViewFromParent(mVideoView);
        mVideoView.release();
        mVideoView.setVideoController(null);
        mActivityClass = null;
    }
}
