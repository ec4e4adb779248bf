/*
 * Splash screen that shows the configured welcome text and icon, tries to show an ad in fl_layout,
 * then moves on to MainActivity. A 12-tick countdown is the fallback that navigates when it
 * completes. Ad completion, or the first ad error, cancels that countdown and navigates instead,
 * while a loaded ad only cancels it. The back key is consumed so the splash cannot be left with
 * it.
 */
package cc.fenvatec.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ll.dy.MainActivity;
import cc.fenvatec.R;
import ads.AdCallback;
import cc.fenvatec.ad.AdHelper;
import app.App;
import app.BaseActivity;
import ll.dy.bean.MessageEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class WelcomeAc extends BaseActivity {
    String TAG = "WelcomeAc";
    @BindView(R.id.im_app)
    ImageView im_app;
    @BindView(R.id.tv_msg_app)
    TextView tv_msg_app;
    @BindView(R.id.fl_layout)
    FrameLayout flLayout;
    @BindView(R.id.container)
    LinearLayout container;
    /**
     * Fallback timer; the ad callbacks dispose it so its completion cannot navigate a second time.
     */
    Disposable countdownDisposable;
    /**
     * Set by the first ad error so later errors do not navigate again.
     */
    boolean isError;

    @Override
    protected int intView() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views; they stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tv_msg_app.setText(App.getHomeConfig().getConfig().getWelcome_text());
        im_app.setImageResource(R.mipmap.icon_qw);
        initShowGg();
    }

    private void goNext() {
        GoIntent(WelcomeAc.this, MainActivity.class, null);
    }

    // 加载广告
    private void initShowGg() {
        // intervalRange(0, 12, 0, 1, SECONDS) emits 0 through 11, the first at once and then one
        // per second, and completes right after 11, so the fallback fires about 11 seconds in.
        countdownDisposable = Observable.intervalRange(0L, 12L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        goNext();
                    }
                }).subscribe();
        // The ad is requested right after the timer starts, so the countdown also covers the time
        // the ad takes to load.
        AdHelper.getInstance().show(this, flLayout, new AdCallback() {
            @Override
            public void onAdFinished() {
                Log.e(TAG, "onAdClose");
                countdownDisposable.dispose();
                goNext();
            }

            @Override
            public void onAdLoaded(boolean success) {
                Log.e(TAG, "onAdLoaded");
                // Once the ad is loaded, the timer is cancelled and navigation waits for
                // onAdFinished. If that never comes, the splash stays open.
                countdownDisposable.dispose();
            }

            @Override
            public void onError(String msg) {
                Log.e(TAG, "onError");
                if (!isError) {
                    isError = true;
                    Log.e(TAG, "onError onError");
                    countdownDisposable.dispose();
                    goNext();
                }
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initSubViews() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back press keeps the user on the splash until navigation; other keys get
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getActivityMsgEvent(MessageEvent messageEvent) {

    }
}
