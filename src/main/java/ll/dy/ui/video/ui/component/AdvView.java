/*
 * Control component that shows an ad over the video while playback is paused. Each move to the
 * paused state clears the ad box and asks AdHelper for an information ad. The callback shows the
 * component only when the ad loads, and hides it again when the ad finishes or fails. Any other
 * play state hides it, as does the close button, and the remaining controller callbacks are
 * ignored, with no link to the controller kept.
 */
package ll.dy.ui.video.ui.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ads.AdCallback;
import cc.fenvatec.R;
import cc.fenvatec.ad.AdHelper;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The pause advert: while playback is paused an information ad is requested into the box over the
 * video; the box hides again on play or when no ad comes.
 */
public class AdvView extends FrameLayout implements IControlComponent {

    private final FrameLayout mAdContainer;

    public AdvView(@NonNull Context context) {
        super(context);
        // Starts hidden until a pause brings an ad.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_adv_view, this, true);
        mAdContainer = findViewById(R.id.fl_pause_ad);
        findViewById(R.id.iv_ad_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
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
        if (playState == VideoView.STATE_PAUSED) {
            // Clears the ad of an earlier pause so ads do not pile up in the box.
            mAdContainer.removeAllViews();
            AdHelper.getInstance().showInformation(getContext(), mAdContainer, new AdCallback() {
                @Override
                public void onAdLoaded(boolean success) {
                    // A load that reports failure keeps the component hidden.
                    setVisibility(success ? VISIBLE : GONE);
                }

                @Override
                public void onAdFinished() {
                    setVisibility(GONE);
                }

                @Override
                public void onError(String msg) {
                    setVisibility(GONE);
                }
            });
        } else {
            // Playing, buffering, completion and every other non-paused state hide the ad.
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
}
