/*
 * Control component with a single black child view that serves as the band over the picture.
 * blockHorizontal and blockVertical each replace the band's layout params, so the last call wins
 * and the two never combine. Visibility follows the play state: the band shows while a video is
 * playing, paused or buffering, and hides in all other states, such as idle, preparing, error or
 * completed.
 */
package ll.dy.ui.video.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Hides an advert burnt into the picture under a black band while the video shows: a band across
 * the full width (blockHorizontal) or the full height (blockVertical), h dp thick, on the side
 * that a names ("top"/"bottom", "left"/"right"; bottom or right otherwise).
 */
public class BlockView extends FrameLayout implements IControlComponent {

    private final View mBand;

    public BlockView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
        // The band is the only child; its layout params alone decide its size and side.
        mBand = new View(context);
        mBand.setBackgroundColor(Color.BLACK);
        addView(mBand);
    }

    public void blockHorizontal(int h, String a) {
        // The thickness is converted from dp to pixels; an h of 0 makes the band zero pixels
        // thick, so nothing is covered.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PlayerUtils.dp2px(getContext(), h));
        // The comparison is exact and null-tolerant: only "top" puts the band on top, while null
        // or any other value puts it at the bottom.
        lp.gravity = "top".equals(a) ? Gravity.TOP : Gravity.BOTTOM;
        mBand.setLayoutParams(lp);
    }

    public void blockVertical(int h, String a) {
        LayoutParams lp = new LayoutParams(PlayerUtils.dp2px(getContext(), h), ViewGroup.LayoutParams.MATCH_PARENT);
        // START and END follow the layout direction, so in a right-to-left layout "left" lands on
        // the right edge.
        lp.gravity = "left".equals(a) ? Gravity.START : Gravity.END;
        mBand.setLayoutParams(lp);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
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
        // The band shows only in states where a video frame can be on screen.
        switch (playState) {
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                setVisibility(VISIBLE);
                break;
            default:
                setVisibility(GONE);
                break;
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
}
