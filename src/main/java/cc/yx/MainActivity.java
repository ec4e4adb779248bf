/*
 * Hosts the app's main screen: a drawer, a bottom navigation view, radio tab buttons, a history
 * card and update and TV-list helpers. Nearly all behaviour is declared native: onCreate, key and
 * back handling, drawer callbacks, clicks, event-bus handling and configuration changes. The Java
 * side mostly holds view and state fields. It also holds a navigation listener whose five items
 * each call showFragment with one fragment class. A self-rescheduling Runnable calls access$000,
 * then reposts itself every five minutes through the Handler returned by access$100.
 */
package cc.yx;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import cc.fenvatec.base.BaseFragment;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.response.SortBean;
import cc.yx.fragement.CompetitionFgNew;
import cc.yx.fragement.HomeFg;
import cc.yx.fragement.MyFg;
import cc.yx.fragement.TopicFg;
import cc.yx.fragement.WeekFg;
import ll.dy.ui.weight.RedDotRadioButton;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import miaomiaohuan0.DtcLoader;
import miaomiaohuan0.hidden.Hidden0;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AppCompatActivity
        implements DrawerLayout.DrawerListener, View.OnClickListener{

    // 记录方向改变的阈值（毫秒）
    private static final long ORIENTATION_CHANGE_THRESHOLD = 500;

    LinearLayout ll_gd;
    LinearLayout ll_tv;
    LinearLayout ll_lol;
    LinearLayout ll_yqk;
    LinearLayout ll_vip;
    TextView textView;

    LinearLayout ll_share;
    TextView tv_app_name;
    TextView tv_version;
    DrawerLayout drawer;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity,
     * normally the main thread, so work posted to it runs there.
     */
    private Handler handler = new Handler();
    TextView tv_history_play;
    TextView tv_history_diss;
    TextView tv_history_name;

    LinearLayout ll_history_content;
    private CardView cvVideoContent;
    ImageView iv_video_pic;

    TextView tv_video_title;
    TextView tv_video_info;

    LinearLayout ll_video_change;

    private LinearLayout flWebView;

    private final Handler handlernew = new Handler();

    /**
     * 5 * 60 * 1000 = 300000 ms, which fits easily in an int.
     */
    private final int interval = 5 * 60 * 1000; // 5分钟
    /**
     * Each run does its work first and only then reposts itself. The 300000 ms delay therefore
     * counts from the end of one run, and the cycle repeats until its callbacks are removed from
     * that Handler.
     */
    private Runnable handlernewss = new Runnable() {
        @Override
        public void run() {

            MainActivity.access$000(MainActivity.this);

            // 调度下一次任务
            MainActivity.access$100(MainActivity.this).postDelayed(this, interval);
        }
    };
    private RadioGroup rg_root;
    private RedDotRadioButton rb_dashboard;
    private RedDotRadioButton rb_discover;
    private RedDotRadioButton rb_home;
    private RedDotRadioButton rb_my;
    private RedDotRadioButton rb_week;
    private RedDotRadioButton rb_topic;

    private ImageView ivBg;

    // 注册本类的 native 方法
    static {
        // Static initialisation runs once, before any instance exists, so the native methods are
        // bound before onCreate or any callback is invoked.
        DtcLoader.registerNativesForClass(0, MainActivity.class);
        Hidden0.special_clinit_0_00(MainActivity.class);
    }

    static native void access$000(MainActivity activity);

    static native Handler access$100(MainActivity activity);

    static native Handler access$200(MainActivity activity);

    static native CardView access$300(MainActivity activity);

    private native void checkUpdata();;private native void getTvList();;

    public native void fadeInAnimation();

    public native void fadeOutAnimation();

    public native void historyDissTime();

    private native List<SortBean> getTvData(String vernow);
    //上次屏幕方向
    private int lastOrientation = Configuration.ORIENTATION_UNDEFINED;

    //上次方向改变时间
    private long lastOrientationChangeTime = 0;

    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    native static public void displayItemNum(BottomNavigationView navigationView, int itemId, int number);
    native  private void initBoxConfig();
    public native  boolean isTablet(Context context);
    native private String getTitle(String content);
    native static  public String generate(String text);

    private FragmentManager fragmentManager;
    private BaseFragment currentFragment;

    private long mExitTime;

    public native boolean showFragment(Class<? extends BaseFragment> fragmentClass);

    private native void mineInfo();

    private native void performTask();

    /**
     * Maps each of five bottom-navigation item ids to one fragment class. Returning true marks the
     * tapped item as selected, while returning false for any other id leaves the selection
     * unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_dashboard:
                    // The boolean from showFragment is ignored, so the item is reported as
                    // selected even if the switch returns false.
                    MainActivity.this.showFragment(CompetitionFgNew.class);
                    return true;
                case R.id.navigation_home:
                    MainActivity.this.showFragment(HomeFg.class);
                    return true;
                case R.id.navigation_notifications:
                    MainActivity.this.showFragment(MyFg.class);
                    return true;
                case R.id.navigation_topic:
                    MainActivity.this.showFragment(TopicFg.class);
                    return true;
                case R.id.navigation_week:
                    MainActivity.this.showFragment(WeekFg.class);
                    return true;
                default:
                    return false;
            }
        }
    };

    private native boolean isShow(int type);

    /**
     * MAIN thread mode makes EventBus deliver each MessageEvent on the main thread, so the handler
     * may touch views. Events arrive only while this activity is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void onAllEvent(MessageEvent msg);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onBackPressed();

    @Override
    public native void onDrawerSlide(@NonNull View drawerView, float slideOffset);

    @Override
    public native void onDrawerOpened(@NonNull View drawerView);

    @Override
    public native void onDrawerClosed(@NonNull View drawerView);

    @Override
    public native void onDrawerStateChanged(int newState);


    @Override
    public native void onClick(View v);


    @Override
    public native void onDestroy();

    // 处理配置变更
    @Override
    public native void onConfigurationChanged(@NonNull Configuration newConfig);


}
