/*
 * Error overlay for the video player controller: it starts hidden, inflates the error layout, and
 * shows itself above its siblings when the player reports STATE_ERROR, hiding again on STATE_IDLE.
 * Its status button hides the overlay and asks the attached ControlWrapper to replay, so attach
 * must run before that button is tapped. Touches go through the normal dispatch, but the parent is
 * asked not to intercept them until the finger moves past the touch slop.
 */
package cc.yx.ui.video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cc.yx.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

public class TikTokErrorView extends LinearLayout implements IControlComponent {

    /**
     * Assigned by attach; the retry click handler reads it, so it is null until the controller
     * attaches this component.
     */
    private ControlWrapper controlWrapper;

    public TikTokErrorView(Context context) {
        // Delegates to the two-argument constructor, which does all the setup; the three-argument
        // constructor repeats that same setup.
        this(context, null);
    }

    public TikTokErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Starts GONE so the overlay stays hidden until onPlayStateChanged sees STATE_ERROR.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_error_view, this, true);
        findViewById(R.id.status_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                controlWrapper.replay(false);
            }
        });
        // Being clickable makes the overlay consume taps itself, so they do not fall through to
        // views beneath it.
        setClickable(true);
    }

    public TikTokErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_error_view, this, true);
        findViewById(R.id.status_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                controlWrapper.replay(false);
            }
        });
        setClickable(true);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Only ERROR and IDLE change visibility; every other state leaves the overlay as it is, so
        // it stays up until the player goes idle or the button is tapped.
        if (playState == VideoView.STATE_ERROR) {
            // 保证错误界面在最上层
            bringToFront();
            setVisibility(VISIBLE);
        } else if (playState == VideoView.STATE_IDLE) {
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
    private float downX;
    private float downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // The gesture is claimed at its start, so a scrolling parent cannot take it before
                // the finger has moved past the slop.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = Math.abs(event.getX() - downX);
                float moveY = Math.abs(event.getY() - downY);
                // Either axis is enough. Example: with a slop of 24, a move of 30 on x hands the
                // gesture back to the parent, while 10 on both axes keeps it here.
                if (moveX > ViewConfiguration.get(getContext()).getScaledTouchSlop() || moveY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // Always forwards to the normal dispatch, so taps still reach the status button.
        return super.dispatchTouchEvent(event);
    }

}
