/*
 * Sits between the player and the user: the player reports to it through the IControlComponent
 * callbacks (play and player state, progress, visibility, lock), and it drives playback back
 * through the ControlWrapper given to attach. Actions that belong to the hosting screen, such as
 * next episode, mirror, orientation, picture-in-picture and the timer's end, leave as EventBus
 * MessageEvents rather than direct calls. attach must run before any click, seek or play-state
 * callback, since those use mControlWrapper. The intro-skip state is read from and written to
 * HistoryDao under mVodId, and the sleep timer lives in the static App.sleepTimer shared by the
 * whole app.
 */
package ll.dy.ui.video.ui.component;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import app.App;
import app.BaseApplication;
import cc.fenvatec.R;
import ll.dy.adapter.StickyTitleAdapter;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.cms.CmsVodInfo;
import ll.dy.dao.HistoryDao;
import ll.dy.util.CountdownTimer;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The on-demand control bars: title with back, mirror (8010), orientation lock (8011, with whether
 * the player may follow the device), picture-in-picture (9208) and the sleep timer on top; play,
 * time, seek bar, next episode (9003), intro skip and full screen below. The intro skip marks the
 * current position as the end of the intro for this video (kept in its history), or turns the skip
 * off again. The sleep timer steps through its choices of minutes and off; a choice starts
 * App.sleepTimer, which posts 9211 when it ends.
 */
public class VodControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set only by attach; null until then.
     */
    private ControlWrapper mControlWrapper;
    private final LinearLayout mTopContainer;
    private final LinearLayout mBottomContainer;
    private final TextView mTitle;
    private final ImageView mPlayButton;
    private final TextView mCurrTime;
    private final TextView mTotalTime;
    private final SeekBar mVideoProgress;
    /**
     * Thin progress line shown while the bars are hidden, kept in step with mVideoProgress.
     */
    private final ProgressBar mBottomProgress;
    private final ImageView mFullScreen;
    private final TextView mNext;
    private final TextView mSkipIntro;
    private final TextView mMirror;
    private final TextView mLock;
    private final TextView mSleep;
    /**
     * Minutes offered by the sleep button, stepped through in order and then back to off.
     */
    private static final int[] SLEEP_MINUTES = {15, 30, 60};
    /**
     * Index into SLEEP_MINUTES, or -1 for off; it belongs to this view, while the timer it starts
     * is app-wide.
     */
    private int mSleepChoice = -1;
    /**
     * True while the user holds the seek thumb, so setProgress does not move it under their
     * finger.
     */
    private boolean mIsDragging;
    /**
     * Video whose history setTopAfterInfo and toggleSkipIntro read and write.
     */
    private long mVodId;

    public VodControlView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_vod_control_view, this, true);
        mTopContainer = findViewById(R.id.top_container);
        mBottomContainer = findViewById(R.id.bottom_container);
        mTitle = findViewById(R.id.title);
        mPlayButton = findViewById(R.id.iv_play);
        mCurrTime = findViewById(R.id.curr_time);
        mTotalTime = findViewById(R.id.total_time);
        mVideoProgress = findViewById(R.id.seekBar);
        mBottomProgress = findViewById(R.id.bottom_progress);
        mFullScreen = findViewById(R.id.fullscreen);
        mNext = findViewById(R.id.tv_next);
        mSkipIntro = findViewById(R.id.tv_skip_intro);
        mMirror = findViewById(R.id.tv_mirror);
        mLock = findViewById(R.id.tv_lock);
        mSleep = findViewById(R.id.tv_sleep);
        // The lock starts selected, meaning the player does not follow the device; the first tap
        // clears it and posts true.
        mLock.setSelected(true);
        findViewById(R.id.back).setOnClickListener(this);
        mPlayButton.setOnClickListener(this);
        mFullScreen.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mSkipIntro.setOnClickListener(this);
        mMirror.setOnClickListener(this);
        mLock.setOnClickListener(this);
        mSleep.setOnClickListener(this);
        findViewById(R.id.tv_pip).setOnClickListener(this);
        mVideoProgress.setOnSeekBarChangeListener(this);
    }

    public VodControlView(@NonNull Context context, long vodId) {
        this(context);
        // Shows this video's stored intro-skip state right away.
        setTopAfterInfo(vodId);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * The next-episode button shows while the list has an episode after the current one.
     */
    public void setPlayerInfo(StickyTitleAdapter.CmsDetailInfo.VodPlayList playList) {
        // Shows only when the current index is before the last URL; e.g. with 10 URLs, index 8
        // shows the button and index 9 hides it. A null list or null URLs hides it.
        boolean hasNext = playList != null && playList.getUrls() != null && playList.currentPosition < playList.getUrls().size() - 1;
        mNext.setVisibility(hasNext ? VISIBLE : GONE);
    }

    public void updatePlayInfo(StickyTitleAdapter.CmsDetailInfo.VodPlayList playList, long vodId) {
        setPlayerInfo(playList);
        setTopAfterInfo(vodId);
    }

    /**
     * Shows whether the intro of this video is skipped.
     */
    public void setTopAfterInfo(long vodId) {
        mVodId = vodId;
        CmsVodInfo history = HistoryDao.INSTANCE.findByVodId(vodId);
        // Boolean.TRUE.equals treats both a missing history and a null flag as off.
        boolean on = history != null && Boolean.TRUE.equals(history.isTopAfterEnable());
        mSkipIntro.setSelected(on);
        mSkipIntro.setText(on ? R.string.player_skip_intro_on : R.string.player_skip_intro_off);
    }

    private void toggleSkipIntro() {
        CmsVodInfo history = HistoryDao.INSTANCE.findByVodId(mVodId);
        // Nothing can be stored without a history entry for this video, so the tap only shows a
        // toast.
        if (history == null) {
            BaseApplication.showToast("请先播放视频");
            return;
        }
        if (Boolean.TRUE.equals(history.isTopAfterEnable())) {
            history.setTopAfterEnable(false);
            BaseApplication.showToast("已关闭跳过片头");
        } else {
            // The position in ms is cut to whole seconds; e.g. 95 400 ms stores 95, and the toast
            // shows stringForTime(95 000).
            int seconds = (int) (mControlWrapper.getCurrentPosition() / 1000);
            history.setTopTime(seconds);
            history.setTopAfterEnable(true);
            BaseApplication.showToast("片头设为 " + PlayerUtils.stringForTime(seconds * 1000) + "，下次播放将跳过");
        }
        HistoryDao.INSTANCE.save(history);
        // Reads the saved entry back so the label and selection match what was stored.
        setTopAfterInfo(mVodId);
    }

    /**
     * The next sleep-timer choice: a number of minutes, which (re)starts App.sleepTimer, or off.
     */
    private void nextSleepChoice() {
        // Any running timer is stopped first, even one started from another screen, so at most one
        // countdown runs.
        if (App.sleepTimer != null) {
            App.sleepTimer.cancel();
            App.sleepTimer = null;
        }
        // Steps -1 → 0 (15 min) → 1 (30) → 2 (60) → -1 (off); reaching off leaves the timer
        // cancelled.
        mSleepChoice = mSleepChoice + 1 < SLEEP_MINUTES.length ? mSleepChoice + 1 : -1;
        mSleep.setSelected(mSleepChoice >= 0);
        if (mSleepChoice < 0) {
            mSleep.setText(R.string.player_sleep);
            return;
        }
        int minutes = SLEEP_MINUTES[mSleepChoice];
        mSleep.setText(getContext().getString(R.string.player_sleep_minutes, minutes));
        // Minutes become milliseconds, e.g. 30 gives 1 800 000 ms, ticking each second.
        App.sleepTimer = new CountdownTimer(minutes * 60 * 1000L, 1000);
        App.sleepTimer.setOnCountdownListener(new CountdownTimer.OnCountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                EventBus.getDefault().post(new MessageEvent(9211, null));
            }
        });
        App.sleepTimer.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_play) {
            mControlWrapper.togglePlay();
        } else if (id == R.id.fullscreen) {
            mControlWrapper.toggleFullScreen(PlayerUtils.scanForActivity(getContext()));
        } else if (id == R.id.tv_next) {
            EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_VIDEONEXT, null));
        } else if (id == R.id.tv_skip_intro) {
            toggleSkipIntro();
        } else if (id == R.id.tv_mirror) {
            mMirror.setSelected(!mMirror.isSelected());
            EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_UPDATE_SETTING_ENABLE, mMirror.isSelected()));
        } else if (id == R.id.tv_lock) {
            mLock.setSelected(!mLock.isSelected());
            EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_UPDATE_SETTING_ENABLEORIENTATION, !mLock.isSelected()));
        } else if (id == R.id.tv_pip) {
            EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_PIP, null));
        } else if (id == R.id.tv_sleep) {
            nextSleepChoice();
        } else if (id == R.id.back) {
            Activity activity = PlayerUtils.scanForActivity(getContext());
            // Back first leaves full screen; only when the player is not in full screen does it
            // close the activity, if one is found.
            if (mControlWrapper.isFullScreen()) {
                mControlWrapper.toggleFullScreen(activity);
            } else if (activity != null) {
                activity.finish();
            }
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
        int state = isVisible ? VISIBLE : GONE;
        mTopContainer.setVisibility(state);
        mBottomContainer.setVisibility(state);
        if (anim != null) {
            mTopContainer.startAnimation(anim);
            mBottomContainer.startAnimation(anim);
        }
        // The thin bottom line takes over when the bars are hidden, and hides when they show.
        mBottomProgress.setVisibility(isVisible ? GONE : VISIBLE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            // Reset both bars so the next video does not start with the old progress.
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                mBottomProgress.setProgress(0);
                mBottomProgress.setSecondaryProgress(0);
                mVideoProgress.setProgress(0);
                mVideoProgress.setSecondaryProgress(0);
                break;
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
                setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                mPlayButton.setSelected(true);
                setVisibility(VISIBLE);
                // If playing starts while the controller is hidden, only the thin line shows, not
                // the bars.
                if (!mControlWrapper.isShowing()) {
                    mBottomContainer.setVisibility(GONE);
                    mTopContainer.setVisibility(GONE);
                    mBottomProgress.setVisibility(VISIBLE);
                }
                // Starts the periodic setProgress calls for as long as playback runs.
                mControlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                mPlayButton.setSelected(false);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                // Buffering can happen while playing or paused, so the button follows the player's
                // real state.
                mPlayButton.setSelected(mControlWrapper.isPlaying());
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        mFullScreen.setSelected(playerState == VideoView.PLAYER_FULL_SCREEN);
    }

    @Override
    public void setProgress(int duration, int position) {
        // While dragging, the thumb shows the user's choice; onStopTrackingTouch restarts updates.
        if (mIsDragging) {
            return;
        }
        if (duration > 0) {
            mVideoProgress.setEnabled(true);
            // Position scaled to the bar's max; e.g. 30 000 of 120 000 ms with a max of 1000 gives
            // 250. A duration of zero or less disables seeking and leaves the bars where they are.
            int pos = (int) (position * 1.0 / duration * mVideoProgress.getMax());
            mVideoProgress.setProgress(pos);
            mBottomProgress.setProgress(pos);
        } else {
            mVideoProgress.setEnabled(false);
        }
        int percent = mControlWrapper.getBufferedPercentage();
        // The buffered percent times ten, except that 95% or more fills the bar, so a nearly fully
        // buffered video shows a complete buffer.
        int secondary = percent >= 95 ? mVideoProgress.getMax() : percent * 10;
        mVideoProgress.setSecondaryProgress(secondary);
        mBottomProgress.setSecondaryProgress(secondary);
        mTotalTime.setText(PlayerUtils.stringForTime(duration));
        mCurrTime.setText(PlayerUtils.stringForTime(position));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides both bars and shows the thin line; unlocking shows the bars without
        // animation.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Only the time label follows the drag; the seek itself waits for release.
            long newPosition = mControlWrapper.getDuration() * progress / mVideoProgress.getMax();
            mCurrTime.setText(PlayerUtils.stringForTime((int) newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mIsDragging = true;
        mControlWrapper.stopProgress();
        // Stops progress updates and auto-hide so the bars neither jump nor fade during the drag.
        mControlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long newPosition = mControlWrapper.getDuration() * seekBar.getProgress() / mVideoProgress.getMax();
        // Converts the thumb back to ms by the inverse of setProgress's scaling, and clears the
        // drag flag only after seeking.
        mControlWrapper.seekTo((int) newPosition);
        mIsDragging = false;
        mControlWrapper.startProgress();
        mControlWrapper.startFadeOut();
    }
}
