package cc.fenvatec.base;

import android.content.Context;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.App;
import ll.dy.bean.MessageEvent;

/**
 * A page of a view pager that is no fragment: its view (rootView) is made from initView() when the
 * page is made, initData() loads it when the page is shown, and bus events reach
 * getActivityMsgEvent until the pager unregisters the page. Without a context the application's
 * is used.
 */
public abstract class BasePage {
    public Context context;
    public View rootView;

    public BasePage(Context context) {
        this.context = context != null ? context : App.getContext();
        rootView = initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public abstract View initView();

    public void initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        getActivityMsgEvent(event);
    }

    protected abstract void getActivityMsgEvent(MessageEvent event);
}
