package app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cc.fenvatec.R;
import ll.dy.bean.MessageEvent;

import com.gyf.immersionbar.ImmersionBar;
import com.lordavo.robot.core.utils.file.DialogUtil;

import java.io.Serializable;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A screen: its layout from intView(), its views bound, EventBus messages handed to
 * getActivityMsgEvent, and then initSubViews, initData and initEvent in that order. Also gives the
 * screens toasts, the loading dialog, the status bar setup, intent extras and screen starts.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(intView());
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initSubViews();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        getActivityMsgEvent(event);
    }

    protected abstract int intView();

    protected abstract void initSubViews();

    protected abstract void initData();

    protected abstract void initEvent();

    public abstract void getActivityMsgEvent(MessageEvent event);

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void progress(String msg) {
        DialogUtil.show(this, msg);
    }

    public void hideProgress() {
        DialogUtil.hide();
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .statusBarDarkFont(ImmersionBar.isSupportStatusBarDarkFont())
                .navigationBarColor(R.color.white)
                .init();
    }

    /**
     * The string extra under key of the intent that started this screen.
     */
    public String getStringIntData(String key) {
        return getIntent().getStringExtra(key);
    }

    /**
     * Starts cls with the map's entries as string extras and closes this screen.
     */
    public void GoIntent(Activity activity, Class<?> cls, Map<String, String> map) {
        GoIntentNoFinish(activity, cls, map);
        activity.finish();
    }

    /**
     * Starts cls with the map's entries as string extras; this screen stays on the back stack.
     */
    public void GoIntentNoFinish(Activity activity, Class<?> cls, Map<String, String> map) {
        Intent intent = new Intent(activity, cls);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        activity.startActivity(intent);
    }

    /**
     * Starts cls with the map's values as serializable extras; this screen stays on the back stack.
     */
    public void GoIntentSerializable(Activity activity, Class<?> cls, Map<String, Object> map) {
        Intent intent = new Intent(activity, cls);
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
            }
        }
        activity.startActivity(intent);
    }
}
