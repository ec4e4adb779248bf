/*
 * Control component shown when an episode ends. The replay button reads the stored history for
 * mVodId, notes in mSkipIntroOnPlay whether the intro is to be skipped, and then asks the
 * controller to replay. When the replay reaches the playing state, onPlayStateChanged reads the
 * history again and seeks to its stored intro time. The next button only posts an event on the
 * bus, and attach must come before any replay because both the replay and the seek go through the
 * stored controller.
 */
package ll.dy.ui.video.ui.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import cc.fenvatec.R;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.cms.CmsVodInfo;
import ll.dy.dao.HistoryDao;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The layer shown when an episode ends: replay it or go on to the next episode (9003). A replay
 * skips the intro when the video's history has the intro skip on (see setTopAfterInfo).
 */
public class CompleteView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;
    private long mVodId;
    /**
     * Set by a replay whose intro is to be skipped; the seek is done once the replay plays.
     */
    private boolean mSkipIntroOnPlay;

    public CompleteView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_complete_view, this, true);
        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a record whose intro-skip flag is exactly TRUE and whose top time is set
                // arms the skip; a null flag counts as off.
                CmsVodInfo history = HistoryDao.INSTANCE.findByVodId(mVodId);
                mSkipIntroOnPlay = history != null && Boolean.TRUE.equals(history.isTopAfterEnable()) && history.getTopTime() != null;
                // The flag is set before the replay so the coming playing state can see it.
                mControlWrapper.replay(true);
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_VIDEONEXT, null));
            }
        });
        // Clickable, so taps on the layer do not fall through to the views under it.
        setClickable(true);
    }

    /**
     * The video whose intro-skip setting a replay follows.
     */
    public void setTopAfterInfo(long vodId) {
        mVodId = vodId;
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
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
            // Brought to the front so it lies above the other components.
            bringToFront();
        } else {
            setVisibility(GONE);
        }
        if (playState == VideoView.STATE_PLAYING && mSkipIntroOnPlay) {
            // Cleared first, so the seek happens once per replay and not again on a later move
            // back to playing.
            mSkipIntroOnPlay = false;
            CmsVodInfo history = HistoryDao.INSTANCE.findByVodId(mVodId);
            if (history != null && history.getTopTime() != null) {
                // The stored top time counts seconds and is multiplied into milliseconds as a
                // long; 90 becomes 90000.
                mControlWrapper.seekTo(history.getTopTime() * 1000L);
            }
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
