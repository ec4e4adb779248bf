package app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import ll.dy.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A screen: its layout from intView(), its views bound, EventBus messages handed to
 * getActivityMsgEvent, and then initSubViews, initData and initEvent in that order.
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
}
