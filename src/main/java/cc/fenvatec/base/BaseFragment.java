/*
 * Abstract base for fragments that stay subscribed to the default EventBus from onCreate to
 * onDestroy, build their view from a layout id a subclass returns, and start activities with
 * string or Serializable extras. onCreate captures the host activity and registers; onCreateView
 * inflates, binds with ButterKnife, and fits an R.id.toolbar to the status bar if the layout has
 * one; onActivityCreated runs initEvent then initData. Each MessageEvent posted on the bus,
 * including this fragment's own sendMessage posts, reaches getActivityMsgEvent on the main thread.
 */
package cc.fenvatec.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.fenvatec.R;
import ll.dy.bean.MessageEvent;

import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onCreate and never cleared, and onCreateView inflates with it, so it must be non-null
     * before the view is built.
     */
    public Activity context;

    private Unbinder unbinder;

    protected Toolbar toolbar;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The check stops a repeated onCreate on the same instance from throwing, since EventBus
        // rejects registering one subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's root params are not resolved against container, and
        // container is otherwise unused.
        View view = View.inflate(context, initView(), null);

        unbinder = ButterKnife.bind(this, view);

        toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            ImmersionBar.setTitleBar(this, toolbar);
        }
        return view;
    }

    public abstract int initView();

    public void initEvent() {

    }

    public void initData() {

    }

    public void initImmersionBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            //支持
            ImmersionBar.with(this)
                    .statusBarColorTransformEnable(false)
                    .keyboardEnable(false)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.white)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColorTransformEnable(false)
                    .keyboardEnable(false)
                    .navigationBarColor(R.color.white)
                    .init();
            //不支持
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in onCreateView, so this needs that call to have run;
        // unbinding drops the bound view references.
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both hooks run after the view exists, so either may use bound views, and event wiring
        // always precedes data loading.
        initEvent();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllEvent(MessageEvent event) {
        getActivityMsgEvent(event);
    }

    public abstract void getActivityMsgEvent(MessageEvent event);

    public void sendMessage(MessageEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * A null or empty map still starts the activity with an empty bundle; for {id=5},
     * getStringExtra("id") returns "5" in the target.
     */
    public void GoIntent(Activity activity, Class<?> cls, Map<String, String> map) {
        Intent intent = new Intent(activity, cls);
        Bundle bundle = new Bundle();
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public void GoIntentNoFinish(Activity activity, Class<?> cls, Map<String, String> map) {
        Intent intent = new Intent(activity, cls);
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String mapKey = entry.getKey();
                String mapValue = entry.getValue();
                intent.putExtra(mapKey, mapValue);
                System.out.println("key=" + mapKey + " value=" + mapValue);
            }
        }
        activity.startActivity(intent);
    }

    //这是用来页面传递实体数据用的
    public void GoIntentSerializable(Activity activity, Class<?> cls, Map<String, Object> mHashMaps) {
        Intent intent = new Intent(activity, cls);
        Bundle bundle = new Bundle();
        if (mHashMaps != null && mHashMaps.size() > 0) {
            for (Map.Entry<String, Object> entry : mHashMaps.entrySet()) {
                String mapKey = entry.getKey();
                Object mapValue = entry.getValue();
                // A value that is not Serializable throws ClassCastException before any activity
                // starts, while a null value passes the cast.
                bundle.putSerializable(mapKey, (Serializable) mapValue);
                System.out.println("key=" + mapKey + " value=" + mapValue);
            }
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
