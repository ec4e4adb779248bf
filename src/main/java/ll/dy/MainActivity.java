package ll.dy;

import Epic.Protect;

import android.annotation.SuppressLint;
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

import cc.fenvatec.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import app.video.base.BaseFragment;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.response.SortBean;
import ll.dy.fragement.CompetitionFgNew;
import ll.dy.fragement.HomeFg;
import ll.dy.fragement.MyFg;
import ll.dy.fragement.TopicFg;
import ll.dy.fragement.WeekFg;
import ll.dy.ui.weight.RedDotRadioButton;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.VMP_Protected;

// 带 @VMP_Protected 的方法体经 Protect 虚拟机执行
public class MainActivity extends AppCompatActivity implements DrawerLayout.DrawerListener, View.OnClickListener {
    /**
     * Threshold in milliseconds, so 500 means half a second.
     */
    private static final long ORIENTATION_CHANGE_THRESHOLD = 500L;

    /**
     * Returns true only for the five known menu ids, so only those items become selected. Any
     * other id returns false and the current fragment stays.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    showFragment(HomeFg.class);
                    return true;
                case R.id.navigation_dashboard:
                    showFragment(CompetitionFgNew.class);
                    return true;
                case R.id.navigation_week:
                    showFragment(WeekFg.class);
                    return true;
                case R.id.navigation_topic:
                    showFragment(TopicFg.class);
                    return true;
                case R.id.navigation_notifications:
                    showFragment(MyFg.class);
                    return true;
            }

            return false;
        }
    };

    @VMP_Protected
    static void access$000(MainActivity activity) {
        // Index 0 receives only the activity. The runnable below calls this before each
        // reschedule.
        Protect.VmVoid(0, new Object[]{activity});
    }

    @VMP_Protected
    static Handler access$100(MainActivity activity) {
        return (Handler) Protect.VmObject(1, new Object[]{activity});
    }

    @VMP_Protected
    static Handler access$200(MainActivity activity) {
        return (Handler) Protect.VmObject(2, new Object[]{activity});
    }

    @VMP_Protected
    static CardView access$300(MainActivity activity) {
        return (CardView) Protect.VmObject(3, new Object[]{activity});
    }

    @VMP_Protected
    private void checkUpdata() {
        Protect.VmVoid(4, new Object[]{this});
    }

    @VMP_Protected
    @SuppressLint("RestrictedApi")
    public static void displayItemNum(BottomNavigationView view, int index, int count) {
        Protect.VmVoid(5, new Object[]{view, index, count});
    }

    @VMP_Protected
    public static String generate(String s) {
        return (String) Protect.VmObject(6, new Object[]{s});
    }

    DrawerLayout drawer;

    /**
     * 1000 * 60 * 5 = 300000 ms, which is five minutes between runs.
     */
    private final int interval = 1000 * 60 * 5;
    private Handler handler = new Handler();

    /**
     * Posts itself again after every run, so it repeats until removed from that handler.
     */
    private Runnable handlernewss = new Runnable() {
        @Override
        public void run() {
            MainActivity.access$000(MainActivity.this);

            //每interval毫秒执行一次runnable.
            MainActivity.access$100(MainActivity.this).postDelayed(this, interval);
        }
    };
    private final Handler handlernew = new Handler();

    private int lastOrientation = 0;
    private long lastOrientationChangeTime = 0L;
    private long mExitTime;

    @VMP_Protected
    private void performTask() {
        Protect.VmVoid(13, new Object[]{this});
    }

    @VMP_Protected
    public boolean isTablet(Context context) {
        return Protect.VmBoolean(17, new Object[]{this, context});
    }

    /**
     * EventBus delivers MessageEvent on the main thread, so the handler may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @VMP_Protected
    public void onAllEvent(MessageEvent event) {
        Protect.VmVoid(18, new Object[]{this, event});
    }

    /**
     * Back handling is delegated entirely to index 19. mExitTime is the field available for a
     * press-twice-to-exit check.
     */
    @Override
    @VMP_Protected
    public void onBackPressed() {
        Protect.VmVoid(19, new Object[]{this});
    }

    /**
     * Runs instead of a restart when the manifest declares the handled configuration changes.
     */
    @Override
    @VMP_Protected
    public void onConfigurationChanged(Configuration newConfig) {
        Protect.VmVoid(21, new Object[]{this, newConfig});
    }

    /**
     * All view setup happens inside index 22. Fields such as drawer and fragmentManager stay null
     * until it has run.
     */
    @Override
    @VMP_Protected
    @SuppressLint("UnsafeExperimentalUsageError")
    protected void onCreate(Bundle savedInstanceState) {
        Protect.VmVoid(22, new Object[]{this, savedInstanceState});
    }

    @Override
    @VMP_Protected
    public void onDestroy() {
        Protect.VmVoid(23, new Object[]{this});
    }

    /**
     * The boolean result decides whether the key event is consumed.
     */
    @Override
    @VMP_Protected
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return Protect.VmBoolean(28, new Object[]{this, keyCode, event});
    }

    @Override
    @VMP_Protected
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        Protect.VmVoid(26, new Object[]{this, drawerView, slideOffset});
    }

    @Override
    @VMP_Protected
    public void onDrawerOpened(@NonNull View drawerView) {
        Protect.VmVoid(25, new Object[]{this, drawerView});
    }

    @Override
    @VMP_Protected
    public void onDrawerClosed(@NonNull View drawerView) {
        Protect.VmVoid(24, new Object[]{this, drawerView});
    }

    @Override
    @VMP_Protected
    public void onDrawerStateChanged(int newState) {
        Protect.VmVoid(27, new Object[]{this, newState});
    }

    @Override
    @VMP_Protected
    public void onClick(View v) {
        Protect.VmVoid(20, new Object[]{this, v});
    }

    @VMP_Protected
    private void getTvList() {
        Protect.VmVoid(9, new Object[]{this});
    }

    @VMP_Protected
    private List<SortBean> getTvData(String id) {
        return (List<SortBean>) Protect.VmObject(8, new Object[]{this, id});
    }

    @VMP_Protected
    private String getTitle(String url) {
        return (String) Protect.VmObject(7, new Object[]{this, url});
    }

    @VMP_Protected
    private boolean isShow(int i) {
        return Protect.VmBoolean(11, new Object[]{this, i});
    }

    @VMP_Protected
    public void historyDissTime() {
        Protect.VmVoid(16, new Object[]{this});
    }

    @VMP_Protected
    public void fadeOutAnimation() {
        Protect.VmVoid(15, new Object[]{this});
    }

    @VMP_Protected
    public void fadeInAnimation() {
        Protect.VmVoid(14, new Object[]{this});
    }

    private FragmentManager fragmentManager;
    private BaseFragment currentFragment;

    /**
     * Called from the bottom navigation listener with one of five BaseFragment subclasses.
     */
    @VMP_Protected
    public boolean showFragment(Class<? extends BaseFragment> fnClass) {
        return Protect.VmBoolean(29, new Object[]{this, fnClass});
    }

    @VMP_Protected
    private void initBoxConfig() {
        Protect.VmVoid(10, new Object[]{this});
    }

    @VMP_Protected
    private void mineInfo() {
        Protect.VmVoid(12, new Object[]{this});
    }


    private RadioGroup rg_root;
    private RedDotRadioButton rb_home;
    private RedDotRadioButton rb_discover;
    private RedDotRadioButton rb_topic;
    private RedDotRadioButton rb_dashboard;
    private RedDotRadioButton rb_week;
    private RedDotRadioButton rb_my;
    private ImageView ivBg;
    ImageView iv_video_pic;
    TextView tv_video_title;
    TextView tv_video_info;
    LinearLayout ll_video_change;
    LinearLayout ll_lol;
    LinearLayout ll_tv;
    LinearLayout ll_vip;
    LinearLayout ll_yqk;
    LinearLayout ll_gd;
    LinearLayout ll_history_content;
    LinearLayout ll_share;
    TextView tv_history_diss;
    TextView tv_history_name;
    TextView tv_history_play;
    TextView tv_version;
    TextView tv_app_name;
    TextView textView;
    private LinearLayout flWebView;
    private CardView cvVideoContent;
}
