/*
 * Control component shown when playback fails. On the error state it comes to the front with the
 * error text and starts the countdown timer, if one was set with setCountTimer. Each tick rewrites
 * the text with the seconds left, and the finish hides the layer and posts the switch-source
 * event. The retry and switch buttons both stop the countdown first so its finish cannot act after
 * them. Idle and preparing states stop the countdown and hide the layer, other states leave it as
 * it is, and touch handling keeps the gesture for this layer until the finger moves past the slop.
 */
package ll.dy.ui.video.ui.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import cc.fenvatec.R;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.util.CountdownTimer;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The layer shown when playback fails: retry the same address, or switch to the next play source
 * (9005) at once or when the countdown runs out. A new playback hides it and stops the countdown.
 */
public class ErrorView extends LinearLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;
    /**
     * Optional; without a timer the error layer waits for a button press.
     */
    private CountdownTimer mCountTimer;
    private final TextView mMessage;
    private float mDownX;
    private float mDownY;

    public ErrorView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_error_view, this, true);
        mMessage = findViewById(R.id.tv_error_msg);
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelled first; otherwise the running countdown would still post a source
                // switch after the retry.
                stopCountdown();
                setVisibility(GONE);
                mControlWrapper.replay(false);
            }
        });
        findViewById(R.id.tv_switch_source).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the countdown here keeps its finish from posting the same switch a
                // second time.
                stopCountdown();
                setVisibility(GONE);
                EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_TRANSFORM_SOUCE, null));
            }
        });
        setClickable(true);
    }

    public void setCountTimer(CountdownTimer countTimer) {
        mCountTimer = countTimer;
        // This listener drives both the on-screen text and the automatic switch when time runs
        // out.
        mCountTimer.setOnCountdownListener(new CountdownTimer.OnCountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // (ms + 999) / 1000 rounds up to whole seconds: 4001 ms shows 5, 4000 ms shows 4,
                // and 1 ms still shows 1.
                mMessage.setText(getContext().getString(R.string.player_error_countdown, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                setVisibility(GONE);
                EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_TRANSFORM_SOUCE, null));
            }
        });
    }

    private void stopCountdown() {
        if (mCountTimer != null) {
            // Does nothing when no timer was set.
            mCountTimer.cancel();
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_ERROR) {
            bringToFront();
            setVisibility(VISIBLE);
            // Resets the text, since the ticks of an earlier countdown may have left their own
            // text behind.
            mMessage.setText(R.string.player_error_message);
            if (mCountTimer != null) {
                mCountTimer.start();
            }
        } else if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PREPARING) {
            stopCountdown();
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // The error layer keeps the touch, so the controller's gestures do not act under it.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float absDeltaX = Math.abs(ev.getX() - mDownX);
                float absDeltaY = Math.abs(ev.getY() - mDownY);
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (absDeltaX > slop || absDeltaY > slop) {
                    // A drag past the slop lets the parent intercept again, so its scroll gestures
                    // still work over the error layer.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // The default dispatch still runs, so the buttons get their clicks.
        return super.dispatchTouchEvent(ev);
    }
}
