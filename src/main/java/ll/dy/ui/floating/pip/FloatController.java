/*
 * Sits over the floating player and turns taps into player or window actions. Play toggles
 * playback, close stops and resets the floating window through PipManager, and skip reopens the
 * activity class registered with PipManager. onPlayStateChanged keeps the spinner and the play
 * button's selected state in step with the player's state.
 */
package ll.dy.ui.floating.pip;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import app.App;
import cc.fenvatec.R;
import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Controls of the floating window: play/pause, close, and back to the player screen (opened again
 * with the video in App.lastVodId and "pip_mode", so it takes over the playing player).
 */
class FloatController extends BaseVideoController implements View.OnClickListener {

    private ImageView mPlayButton;
    private ProgressBar mLoading;

    FloatController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.player_layout_float_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        mPlayButton = findViewById(R.id.start_play);
        mLoading = findViewById(R.id.loading);
        mPlayButton.setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_skip).setOnClickListener(this);
    }

    @Override
    public boolean showNetWarning() {
        // Returning false tells the base controller not to ask for a mobile-network warning inside
        // the small window.
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start_play) {
            togglePlay();
        } else if (id == R.id.btn_close) {
            // The window is stopped first and then PipManager's state is reset, so nothing is left
            // pointing at the closed window.
            PipManager.getInstance().stopFloatWindow();
            PipManager.getInstance().reset();
        } else if (id == R.id.btn_skip) {
            Class<?> activityClass = PipManager.getInstance().getActivityClass();
            // If PipManager holds no activity class, the tap does nothing.
            if (activityClass != null) {
                Intent intent = new Intent(getContext(), activityClass);
                // The view's context need not be an Activity, so the start needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("VID", App.lastVodId);
                intent.putExtra("pip_mode", true);
                getContext().startActivity(intent);
            }
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // Preparing and buffering only show the spinner and leave the button as it was. Playing
        // and buffered mark the button selected. All other states, such as paused, completed or
        // error, clear both.
        switch (playState) {
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                mLoading.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_BUFFERED:
                mLoading.setVisibility(GONE);
                mPlayButton.setSelected(true);
                break;
            default:
                mLoading.setVisibility(GONE);
                mPlayButton.setSelected(false);
                break;
        }
    }
}
