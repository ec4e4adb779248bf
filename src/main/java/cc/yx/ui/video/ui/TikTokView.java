/*
 * Per-item overlay for a swiped video feed. It drives the loading spinner, pause icon, error bar,
 * seek bar and a membership/ad prompt from the player's state callbacks. The ControlWrapper from
 * attach feeds play states into onPlayStateChanged and positions into setProgress, while a seek
 * bar drag stops progress updates, previews the time, then seeks and restarts them. The prompt is
 * set from outside through updateVipState, which also stores the adapter and mode that the
 * reward-ad error path later reads. Results leave this view as EventBus MessageEvent posts, and a
 * tap that stays inside the touch slop becomes performClick.
 */
package cc.yx.ui.video.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cc.yx.R;
import ads.AdCallback;
import cc.fenvatec.ad.AdHelper;
import cc.fenvatec.bean.MessageStatus;
import app.App;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.ui.LoginAc;
import cc.fenvatec.ui.UserInfoAc;
import cc.yx.ui.video.ui.adpater.TikTokAdapter;
import ll.dy.util.AdTimeUtil;

import com.google.android.material.slider.Slider;
import com.lordavo.robot.core.utils.file.DialogUtil;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.L;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class TikTokView extends FrameLayout implements IControlComponent, Slider.OnChangeListener, SeekBar.OnSeekBarChangeListener {

    private ControlWrapper controlWrapper;
    /**
     * Scaled touch slop, read once per constructor; onTouchEvent counts a down/up pair that moves
     * less than this on both axes as a click.
     */
    private final int touchSlop;
    /**
     * Where the last ACTION_DOWN landed, truncated to whole pixels.
     */
    private int touchDownY;
    private int touchDownX;
    private AVLoadingIndicatorView loadingView;
    /**
     * Prefix for the log line written on each play-state change; hashCode is appended so lines
     * from different instances can be told apart.
     */
    String tag = "TikTokView";
    private LinearLayout vipTypeLayout;
    private TextView messageView;
    private TextView adButton;
    private TextView openVipButton;
    private final ImageView playButton;
    private LinearLayout errorLayout;
    /**
     * Adapter handed in by updateVipState and refreshed after a reward-ad error that does not
     * contain the checked phrase; null until the first updateVipState call.
     */
    private TikTokAdapter adapter;
    private TextView statusButton;
    private TextView sourceButton;

    public TikTokView(@NonNull Context context) {
        super(context);
        // All three constructors inflate the same layout and wire the same listeners; seekBar and
        // currTimeView are assigned here even though they are declared further down the class.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        seekBar = findViewById(R.id.seekBar);
        loadingView = findViewById(R.id.avi_loding);
        seekBar.setOnSeekBarChangeListener(this);
        currTimeView = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.play_btn);


        errorLayout = findViewById(R.id.ll_error);
        statusButton = findViewById(R.id.status_btn);
        // Retry: hides the error bar, asks the player to replay and shows the spinner until a
        // later play state hides it. controlWrapper must already be attached.
        statusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(GONE);
                controlWrapper.replay(false);
                loadingView.setVisibility(VISIBLE);
            }
        });
        sourceButton = findViewById(R.id.souce_btn);
        sourceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts event code 8115 with no payload; whatever follows is up to the
                // subscribers.
                EventBus.getDefault().post(new MessageEvent(8115, null));
            }
        });

        vipTypeLayout = findViewById(R.id.ll_vip_type);
        adButton = findViewById(R.id.tv_btn_ad);
        messageView = findViewById(R.id.message11);
        openVipButton = findViewById(R.id.tv_btn_open_vip);

        adButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dialog stays up until one of the ad callbacks hides it.
                DialogUtil.show(getContext());

                AdHelper.getInstance().showRewardAd(getContext(), new AdCallback() {
                    @Override
                    public void onAdFinished() {
                        // A finished ad hides the prompt, records the watch through AdTimeUtil and
                        // posts code 9207 with true.
                        DialogUtil.hide();
                        vipTypeLayout.setVisibility(GONE);
                        BaseApplication.showToast("观看广告成功");
                        //观看广告成功
                        AdTimeUtil.recordAdWatched();
                        EventBus.getDefault().post(new MessageEvent(9207, true));

                    }

                    @Override
                    public void onAdLoaded(boolean success) {
                        // Only the dialog is dismissed here; the prompt stays until the ad
                        // finishes or fails.
                        DialogUtil.hide();
                    }

                    @Override
                    public void onError(String string) {
                        BaseApplication.showToast("加载广告失败:" + string);
                        DialogUtil.hide();
                        // If the error text contains this phrase, only the toast and dialog hide
                        // run and the prompt stays up. Any other error, a null message included,
                        // takes the finished-ad path: post 9207, hide the prompt, show the spinner
                        // and refresh the adapter if one is set.
                        if (string != null && string.contains("关闭广告")) {
                        } else {
                            // The watch is recorded only when mode, stored by the last
                            // updateVipState call, is not 1.
                            if (mode!=1){
                                AdTimeUtil.recordAdWatched();
                            }
                            EventBus.getDefault().post(new MessageEvent(9207, true));
                            vipTypeLayout.setVisibility(GONE);
                            loadingView.setVisibility(VISIBLE);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        });
        openVipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user goes to the user info screen; without user info, a toast is
                // shown and the login screen opens.
                if (App.getUserInfo() != null) {
                    getContext().startActivity(new Intent(getContext(), UserInfoAc.class));
                } else {
                    BaseApplication.showToast("请先登录");
                    getContext().startActivity(new Intent(getContext(), LoginAc.class));
                }
            }
        });

        // touchSlop is final, so each constructor has to assign it.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Same setup as the one-argument constructor, with the attributes passed to FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        seekBar = findViewById(R.id.seekBar);
        loadingView = findViewById(R.id.avi_loding);
        seekBar.setOnSeekBarChangeListener(this);
        currTimeView = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.play_btn);


        errorLayout = findViewById(R.id.ll_error);
        statusButton = findViewById(R.id.status_btn);
        statusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(GONE);
                controlWrapper.replay(false);
                loadingView.setVisibility(VISIBLE);
            }
        });
        sourceButton = findViewById(R.id.souce_btn);
        sourceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent(8115, null));
            }
        });

        vipTypeLayout = findViewById(R.id.ll_vip_type);
        adButton = findViewById(R.id.tv_btn_ad);
        messageView = findViewById(R.id.message11);
        openVipButton = findViewById(R.id.tv_btn_open_vip);

        adButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.show(getContext());

                AdHelper.getInstance().showRewardAd(getContext(), new AdCallback() {
                    @Override
                    public void onAdFinished() {
                        DialogUtil.hide();
                        vipTypeLayout.setVisibility(GONE);
                        BaseApplication.showToast("观看广告成功");
                        //观看广告成功
                        AdTimeUtil.recordAdWatched();
                        EventBus.getDefault().post(new MessageEvent(9207, true));

                    }

                    @Override
                    public void onAdLoaded(boolean success) {
                        DialogUtil.hide();
                    }

                    @Override
                    public void onError(String string) {
                        BaseApplication.showToast("加载广告失败:" + string);
                        DialogUtil.hide();
                        if (string != null && string.contains("关闭广告")) {
                        } else {
                            if (mode!=1){
                                AdTimeUtil.recordAdWatched();
                            }
                            EventBus.getDefault().post(new MessageEvent(9207, true));
                            vipTypeLayout.setVisibility(GONE);
                            loadingView.setVisibility(VISIBLE);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        });
        openVipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.getUserInfo() != null) {
                    getContext().startActivity(new Intent(getContext(), UserInfoAc.class));
                } else {
                    BaseApplication.showToast("请先登录");
                    getContext().startActivity(new Intent(getContext(), LoginAc.class));
                }
            }
        });

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Same setup again, with attributes and default style passed to FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        seekBar = findViewById(R.id.seekBar);
        loadingView = findViewById(R.id.avi_loding);
        seekBar.setOnSeekBarChangeListener(this);
        currTimeView = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.play_btn);


        errorLayout = findViewById(R.id.ll_error);
        statusButton = findViewById(R.id.status_btn);
        statusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(GONE);
                controlWrapper.replay(false);
                loadingView.setVisibility(VISIBLE);
            }
        });
        sourceButton = findViewById(R.id.souce_btn);
        sourceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent(8115, null));
            }
        });

        vipTypeLayout = findViewById(R.id.ll_vip_type);
        adButton = findViewById(R.id.tv_btn_ad);
        messageView = findViewById(R.id.message11);
        openVipButton = findViewById(R.id.tv_btn_open_vip);

        adButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.show(getContext());

                AdHelper.getInstance().showRewardAd(getContext(), new AdCallback() {
                    @Override
                    public void onAdFinished() {
                        DialogUtil.hide();
                        vipTypeLayout.setVisibility(GONE);
                        BaseApplication.showToast("观看广告成功");
                        //观看广告成功
                        AdTimeUtil.recordAdWatched();
                        EventBus.getDefault().post(new MessageEvent(9207, true));

                    }

                    @Override
                    public void onAdLoaded(boolean success) {
                        DialogUtil.hide();
                    }

                    @Override
                    public void onError(String string) {
                        BaseApplication.showToast("加载广告失败:" + string);
                        DialogUtil.hide();
                        if (string != null && string.contains("关闭广告")) {
                        } else {
                            if (mode!=1){
                                AdTimeUtil.recordAdWatched();
                            }
                            EventBus.getDefault().post(new MessageEvent(9207, true));
                            vipTypeLayout.setVisibility(GONE);
                            loadingView.setVisibility(VISIBLE);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        });
        openVipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.getUserInfo() != null) {
                    getContext().startActivity(new Intent(getContext(), UserInfoAc.class));
                } else {
                    BaseApplication.showToast("请先登录");
                    getContext().startActivity(new Intent(getContext(), LoginAc.class));
                }
            }
        });

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Mode from the last updateVipState call, 0 before any call; only the reward-ad error path
     * reads it.
     */
    private int mode;

    /**
     * 设置会员/广告提示层的显示状态和文字
     */
    public void updateVipState(int state, boolean adShow, String message, String adText, int mode, TikTokAdapter adapter) {
        // Kept so the ad error path can refresh the list later.
        this.adapter = adapter;
        // Spinner and prompt are exclusive: VISIBLE hides the spinner, and any other state shows
        // it. Example: updateVipState(VISIBLE, true, ...) shows the prompt and ad button with no
        // spinner, and GONE hides the prompt and brings the spinner back.
        if (state == VISIBLE) {
            loadingView.setVisibility(GONE);
        } else {
            loadingView.setVisibility(VISIBLE);
        }
        // state is passed straight to setVisibility, so it must be VISIBLE, INVISIBLE or GONE.
        vipTypeLayout.setVisibility(state);
        if (adShow) {
            adButton.setVisibility(VISIBLE);
        } else {
            adButton.setVisibility(GONE);
        }
        messageView.setText(message);
        adButton.setText(adText);
        this.mode = mode;

    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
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
        L.e(tag + hashCode());
        // isPaused is set true only by BUFFERING and cleared only by ERROR and BUFFERED. PREPARED,
        // PLAYING and PAUSED hide the spinner only while it is false, so a spinner shown for
        // buffering stays up until BUFFERED or ERROR arrives.
        switch (playState) {
            case VideoView.STATE_ERROR:
                L.e("STATE_ERROR " + hashCode());
                if (playState == VideoView.STATE_BUFFERED) {
                    isPaused = false;
                }
                // An error ends the buffering, so its spinner goes with it.
                isPaused = false;
                if (!isPaused) {
                    loadingView.setVisibility(GONE);
                }
                //出错了就让错误栏显示
                errorLayout.setVisibility(VISIBLE);
                break;
            // Idle shows the spinner and clears the pause icon and the error bar, so an error
            // shown for an earlier attempt does not linger.
            case VideoView.STATE_IDLE:
                playButton.setVisibility(GONE);
                loadingView.setVisibility(VISIBLE);
                errorLayout.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARED:
                if (playState == VideoView.STATE_BUFFERED) {
                    isPaused = false;
                }
                if (!isPaused) {
                    loadingView.setVisibility(GONE);
                }
                break;
            case VideoView.STATE_PLAYING:
                L.e("STATE_PLAYING " + hashCode());
                playButton.setVisibility(GONE);
                //开始刷新进度
                controlWrapper.startProgress();
                if (playState == VideoView.STATE_BUFFERED) {
                    isPaused = false;
                }
                if (!isPaused) {
                    loadingView.setVisibility(GONE);
                }
                break;
            case VideoView.STATE_PAUSED:
                playButton.setVisibility(VISIBLE);
                if (playState == VideoView.STATE_BUFFERED) {
                    isPaused = false;
                }
                if (!isPaused) {
                    loadingView.setVisibility(GONE);
                }
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // Completion resets both seek bar tracks, hides the spinner and posts
                // PLAY_VIDEONEXT for a subscriber to act on.
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                loadingView.setVisibility(GONE);
                EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_VIDEONEXT, null));

                break;
            case VideoView.STATE_BUFFERING:
                // 停止刷新进度
                controlWrapper.stopProgress();
                playButton.setVisibility(GONE);
                loadingView.setVisibility(VISIBLE);
                if (playState == VideoView.STATE_BUFFERING) {
                    // This flag keeps the spinner through any PREPARED, PLAYING or PAUSED that
                    // arrives before BUFFERED.
                    isPaused = true;
                }

                break;
            case VideoView.STATE_BUFFERED:
                if (playState == VideoView.STATE_BUFFERED) {
                    isPaused = false;
                }
                if (!isPaused) {
                    loadingView.setVisibility(GONE);
                }
                // Progress updates stopped at BUFFERING resume here.
                controlWrapper.startProgress();
                break;

        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Player-state changes are only logged; this view changes no layout for them.
        L.e("onPlayerStateChanged  " + playerState);
    }


    /**
     * 更新进度条进度和当前播放位置
     */
    @Override
    public void setProgress(int duration, int position) {
        // While the user drags the seek bar, player updates are ignored so they do not move the
        // thumb under the finger.
        if (isTracking) {
            return;
        }
        if (seekBar != null) {
            // A zero or negative duration disables the seek bar instead of being divided by.
            // Example: position 30000 of duration 120000 with a max of 1000 gives 0.25 × 1000 =
            // 250.
            if (duration > 0) {
                seekBar.setEnabled(true);
                int pos = (int) (position * 1.0 / duration * seekBar.getMax());
                seekBar.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }
            // Buffered percent maps onto the secondary track as percent × 10, which spans the
            // track when max is 1000; from 95 up the track is drawn full. Example: 40 gives 400.
            int percent = controlWrapper.getBufferedPercentage();
            if (percent >= 95) {
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
            }
        }
        // The time text is updated even when the duration is unknown.
        if (currTimeView != null)
            currTimeView.setText(PlayerUtils.stringForTime(position));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }


    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; setProgress returns early while
     * it is set.
     */
    private boolean isTracking;
    private SeekBar seekBar;
    private TextView currTimeView;
    /**
     * Set while the player is buffering; keeps the spinner up through other states until BUFFERED
     * or ERROR clears it.
     */
    private boolean isPaused;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTracking = true;
        // Stopping progress here ends setProgress calls for the length of the drag.
        controlWrapper.stopProgress();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags preview a time; the setProgress calls made by setProgress also reach
        // this callback and are skipped.
        if (!fromUser) {
            return;
        }
        // Progress is scaled back to a position as a long. Example: duration 120000, progress 250
        // and max 1000 give 30000; this only updates the text, and no seek happens until the drag
        // ends.
        long newPosition = (controlWrapper.getDuration() * progress) / this.seekBar.getMax();
        if (currTimeView != null)
            currTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Same scaling as the preview; then the player seeks, tracking clears, progress updates
        // restart and the controller's fade-out starts.
        long newPosition = (controlWrapper.getDuration() * seekBar.getProgress()) / this.seekBar.getMax();
        controlWrapper.seekTo((int) newPosition);
        isTracking = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                // Returning true on ACTION_DOWN makes this view receive the rest of the gesture.
                return true;
            case MotionEvent.ACTION_UP: {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Strictly below the slop on both axes counts as a tap. Example: with a slop of
                // 24, a move of 10 and 5 performs a click, while 30 on x does not.
                if (Math.abs(x - touchDownX) < touchSlop && Math.abs(y - touchDownY) < touchSlop) {
                    performClick();
                }
            }
        }
        // Every action other than ACTION_DOWN, including ACTION_UP after a click, is reported as
        // unhandled.
        return false;
    }

    /**
     * The progress bar here is a SeekBar, so this Slider callback from the implemented interface
     * does nothing.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
    }
}
