/*
 * Control component that covers the video before and around the start of playback.
 * onPlayStateChanged decides which parts show: loading while preparing, the start button and cover
 * when idle, and the network warning when a start is aborted. It hides itself once playback plays,
 * pauses, buffers, fails or completes, unless the casting notice is showing. showVipTip opens the
 * gate and hides the start button and loading, and watchAd runs a reward ad behind a progress
 * dialog, then hides the gate and posts an event on finish or on most errors. mVipType, set by
 * showVipTip, decides whether a watched ad is recorded with AdTimeUtil, and attach must come
 * before the start buttons are used, since they go through the stored controller.
 */
package ll.dy.ui.video.ui.component;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavo.robot.core.utils.file.DialogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import ads.AdCallback;
import app.App;
import app.BaseApplication;
import cc.fenvatec.R;
import cc.fenvatec.ad.AdHelper;
import cc.fenvatec.ui.LoginAc;
import cc.fenvatec.ui.UserInfoAc;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.util.AdTimeUtil;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * The layer shown before playback: cover, start button and loading, a short log of the parse
 * steps (getmAdapter), the "casting" notice and the VIP / watch-an-ad gate. A watched ad posts
 * 9210 (the episode's ad is done, play it again); a failed ad lets the episode play (9207).
 */
public class PrepareView extends FrameLayout implements IControlComponent {

    /**
     * Set by attach; the warning button and the listener from setClickStart call through it.
     */
    private ControlWrapper mControlWrapper;
    private final ImageView mThumb;
    private final ImageView mStartPlay;
    private final ProgressBar mLoading;
    private final FrameLayout mNetWarning;
    private final TextView mCastState;
    private final LinearLayout mVipTip;
    private final TextView mVipMessage;
    private final TextView mVipAd;
    private final BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    /**
     * A value of 1 keeps a watched or failed ad from being recorded with AdTimeUtil; set by
     * showVipTip.
     */
    private int mVipType;

    public PrepareView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.player_layout_prepare_view, this, true);
        mThumb = findViewById(R.id.thumb);
        mStartPlay = findViewById(R.id.start_play);
        mLoading = findViewById(R.id.loading);
        mNetWarning = findViewById(R.id.net_warning_layout);
        mCastState = findViewById(R.id.tv_cast_state);
        mVipTip = findViewById(R.id.ll_vip_tip);
        mVipMessage = findViewById(R.id.tv_vip_msg);
        mVipAd = findViewById(R.id.tv_vip_ad);
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mNetWarning.setVisibility(GONE);
                // The setting lives on the shared VideoViewManager, so it applies to every player,
                // not only this one.
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                mControlWrapper.start();
            }
        });
        mVipAd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                watchAd();
            }
        });
        findViewById(R.id.tv_vip_open).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A signed-in user goes to the user info screen; otherwise a toast shows and the
                // login screen opens.
                if (App.getUserInfo() != null) {
                    getContext().startActivity(new Intent(getContext(), UserInfoAc.class));
                } else {
                    BaseApplication.showToast("请先登录");
                    getContext().startActivity(new Intent(getContext(), LoginAc.class));
                }
            }
        });
        RecyclerView log = findViewById(R.id.rv_prepare_log);
        log.setLayoutManager(new LinearLayoutManager(getContext()));
        // The log starts empty; callers fill it through getmAdapter, and each string shows as one
        // row.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_prepare_log, new ArrayList<String>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_log, item);
            }
        };
        log.setAdapter(mAdapter);
    }

    /**
     * A tap anywhere on the layer starts playback.
     */
    public void setClickStart() {
        // Replaces any earlier click listener on the layer; child views with their own listeners
        // keep their taps.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.start();
            }
        });
    }

    public BaseQuickAdapter<String, BaseViewHolder> getmAdapter() {
        return mAdapter;
    }

    public void showCastControls() {
        mCastState.setVisibility(VISIBLE);
    }

    public void hideCastControls() {
        mCastState.setVisibility(GONE);
    }

    /**
     * Shows (VISIBLE) or hides the VIP / ad gate with its message; the ad button shows only when
     * adShow is set.
     */
    public void showVipTip(int visibility, boolean adShow, String message, String adText, int vipType) {
        mVipType = vipType;
        mVipTip.setVisibility(visibility);
        mVipMessage.setText(message);
        mVipAd.setText(adText);
        mVipAd.setVisibility(adShow ? VISIBLE : GONE);
        // Passing any other visibility hides only the gate and leaves the layer, loading and start
        // button as they are.
        if (visibility == VISIBLE) {
            // Raised above the other components, with loading and start hidden so only the gate's
            // own buttons act.
            bringToFront();
            setVisibility(VISIBLE);
            mLoading.setVisibility(GONE);
            mStartPlay.setVisibility(GONE);
        }
    }

    private void watchAd() {
        // The progress dialog is closed in each of the three callbacks.
        DialogUtil.show(getContext());
        AdHelper.getInstance().showRewardAd(getContext(), new AdCallback() {
            @Override
            public void onAdLoaded(boolean success) {
                // Loading only closes the dialog; the gate stays until the ad finishes or fails.
                DialogUtil.hide();
            }

            @Override
            public void onAdFinished() {
                DialogUtil.hide();
                mVipTip.setVisibility(GONE);
                BaseApplication.showToast("观看广告成功");
                // Type 1 skips the record; every other type notes the watched ad.
                if (mVipType != 1) {
                    AdTimeUtil.recordAdWatched();
                }
                // The success event carries true as its payload.
                EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_AD_SUCCESS, true));
            }

            @Override
            public void onError(String msg) {
                DialogUtil.hide();
                BaseApplication.showToast("加载广告失败:" + msg);
                // An error whose message contains this phrase stops after the toast, leaving the
                // gate shown and posting nothing.
                if (msg != null && msg.contains("关闭广告")) {
                    return;
                }
                // Any other failure is treated like a watched ad: it is recorded unless the type
                // is 1, the gate hides and the episode is let through.
                if (mVipType != 1) {
                    AdTimeUtil.recordAdWatched();
                }
                mVipTip.setVisibility(GONE);
                EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_REPLAY, true));
            }
        });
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
        switch (playState) {
            // Preparing shows only the loading indicator over the layer.
            case VideoView.STATE_PREPARING:
                bringToFront();
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // While the casting notice shows, the layer stays up over the video in every one
                // of these states.
                if (mCastState.getVisibility() != VISIBLE) {
                    setVisibility(GONE);
                }
                break;
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                mLoading.setVisibility(GONE);
                mNetWarning.setVisibility(GONE);
                // With the gate showing, the start button stays hidden, so an idle player cannot
                // be started from here past the gate.
                mStartPlay.setVisibility(mVipTip.getVisibility() == VISIBLE ? GONE : VISIBLE);
                mThumb.setVisibility(VISIBLE);
                break;
            // An aborted start shows the network warning, whose button allows mobile-network
            // playback and starts again.
            case VideoView.STATE_START_ABORT:
                setVisibility(VISIBLE);
                mNetWarning.setVisibility(VISIBLE);
                mNetWarning.bringToFront();
                break;
            // Any other state leaves the layer unchanged.
            default:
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
