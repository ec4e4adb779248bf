/*
 * Splash activity whose lifecycle, layout and navigation methods are native and registered when
 * the class loads. The Java side holds the bound views, the ad error flag and the countdown
 * Disposable. WelcomeAdCallback reads and writes these fields, and it and NextStepAction reach the
 * native access$000.
 */
package cc.yx.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.yx.R;
import app.BaseActivity;
import ll.dy.bean.MessageEvent;

import io.reactivex.disposables.Disposable;

import miaomiaohuan0.DtcLoader;
import miaomiaohuan0.hidden.Hidden0;

public class WelcomeAc extends BaseActivity {
    @BindView(R.id.fl_layout)
    FrameLayout flLayout;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.im_app)
    ImageView im_app;
    @BindView(R.id.tv_msg_app)
    TextView tv_msg_app;
    // 广告是否有错误
    boolean isError;

    String TAG = "WelcomeAc";

    // 注册本类 native 方法的实现
    static {
        // The static block runs on class load, before any native method here can be called, so the
        // natives are registered first.
        DtcLoader.registerNativesForClass(1, WelcomeAc.class);
        Hidden0.special_clinit_1_00(WelcomeAc.class);
    }

    // 由回调类调用
    static native void access$000(WelcomeAc activity);

    @Override
    protected native int intView();

    @Override
    protected native void initData();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void initEvent();

    @Override
    protected native void initSubViews();


    /**
     * WelcomeAdCallback disposes this on load, finish and first error without a null check, so it
     * must be set before any ad callback fires.
     */
    Disposable countdownDisposable;

    private native void initShowGg();

    private native void goNext();

    @Override
    public native void getActivityMsgEvent(MessageEvent event);


    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);
}
