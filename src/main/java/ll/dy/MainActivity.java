package ll.dy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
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
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cc.fenvatec.R;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lordavo.robot.core.net.callback.ISuccess;
import com.zzhoujay.richtext.ext.MD5;

import app.App;
import app.BaseApplication;
import cc.fenvatec.base.BaseFragment;
import cc.yx.BrowserDownloadClickListener;
import cc.yx.DownloadClickListener;
import cc.yx.FadeOutRunnable;
import cc.yx.HideOnAnimationEndListener;
import cc.yx.PlayVodClickListener;
import cc.yx.SlideInAnimation;
import cc.yx.SlideOutAnimation;
import cc.yx.UserInfoCallback;
import cc.yx.UserInfoErrorCallback;
import cc.yx.UserInfoFailureCallback;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.cms.BoxBean;
import ll.dy.bean.cms.CmsVodInfo;
import ll.dy.bean.response.SortBean;
import cc.fenvatec.fragement.CompetitionFgNew;
import cc.fenvatec.fragement.HomeFg;
import ll.dy.dao.HistoryDao;
import ll.dy.fragement.MyFg;
import cc.fenvatec.fragement.TopicFg;
import ll.dy.fragement.WeekFg;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import ll.dy.ui.dialog.NoticeDialog;
import ll.dy.ui.dialog.UpdateDialog;
import ll.dy.ui.weight.RedDotRadioButton;
import ll.dy.util.CryptoUtil;
import ll.dy.util.DeviceUtil;
import ll.dy.util.KeyUtil;
import ll.dy.util.ShareUtil;
import ll.dy.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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

    public static void access$000(MainActivity activity) {
        // The runnable below calls this before each reschedule.
        activity.performTask();
    }

    /**
     * The handler that the five-minute task reposts itself on.
     */
    public static Handler access$100(MainActivity activity) {
        return activity.handlernew;
    }

    /**
     * The handler that holds the delayed fade-out of the history card.
     */
    public static Handler getHistoryHandler(MainActivity activity) {
        return activity.handler;
    }

    /**
     * The "continue watching" card that the slide animations move.
     */
    public static CardView getHistoryCard(MainActivity activity) {
        return activity.cvVideoContent;
    }

    /**
     * Asks appUpdate for the newest version; when its version code is above this build's, the
     * update dialog offers the download and the browser link of the home config.
     */
    private void checkUpdata() {
        final int versionCode = getVersionCode();
        HashMap<String, Object> params = new HashMap<>();
        params.put("version_code", versionCode);
        QJHttpMethod.appUpdate(params, new IHttpCallBack<QJHttpResult<UpdateDialog.AppVersion>>() {
            @Override
            public void onSuccess(QJHttpResult<UpdateDialog.AppVersion> result) {
                if (!result.isSuccessful() || result.getData() == null || result.getData().getVersion_code() <= versionCode
                        || isFinishing()) {
                    return;
                }
                UpdateDialog updateDialog = new UpdateDialog(MainActivity.this);
                updateDialog.show();
                updateDialog.setVersion(result.getData());
                updateDialog.setOnDownloadClick(new DownloadClickListener(MainActivity.this, updateDialog));
                updateDialog.setOnBrowserDownloadClick(new BrowserDownloadClickListener(MainActivity.this));
            }
        }, null, null);
    }

    private int getVersionCode() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Shows count as a badge on the index-th item of the bottom navigation; 0 or less removes it.
     */
    @SuppressLint("RestrictedApi")
    public static void displayItemNum(BottomNavigationView view, int index, int count) {
        int itemId = view.getMenu().getItem(index).getItemId();
        if (count <= 0) {
            view.removeBadge(itemId);
        } else {
            BadgeDrawable badge = view.getOrCreateBadge(itemId);
            badge.setNumber(count);
        }
    }

    /**
     * Nothing in the program calls this and nothing shows what it makes of the text, so it gives
     * the text back as it is.
     */
    public static String generate(String s) {
        return s;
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

    /**
     * The five-minute task. Nothing in the program shows which work it does, so it does none.
     */
    private void performTask() {
    }

    public boolean isTablet(Context context) {
        return DeviceUtil.isTablet(context);
    }

    /**
     * EventBus delivers MessageEvent on the main thread, so the handler may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllEvent(MessageEvent event) {
        // 1000 is the home tab's menu button: it opens the drawer.
        if (event.message == MessageStatus.OFF_MENU) {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    /**
     * An open drawer closes first; otherwise a second press within two seconds leaves, and a first
     * one only says so.
     */
    @Override
    public void onBackPressed() {
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        }
        if (System.currentTimeMillis() - mExitTime > 2000) {
            BaseApplication.showToast("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * Runs instead of a restart when the manifest declares the handled configuration changes.
     * A new orientation is posted (event 8021) unless the last change is under
     * ORIENTATION_CHANGE_THRESHOLD ago.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        long now = System.currentTimeMillis();
        if (newConfig.orientation != lastOrientation && now - lastOrientationChangeTime > ORIENTATION_CHANGE_THRESHOLD) {
            lastOrientation = newConfig.orientation;
            lastOrientationChangeTime = now;
            EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_ONCONFIGURATIONCHANGED, newConfig.orientation));
        }
    }

    /**
     * All view setup happens here. Fields such as drawer and fragmentManager stay null until it
     * has run.
     */
    @Override
    @SuppressLint("UnsafeExperimentalUsageError")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        lastOrientation = getResources().getConfiguration().orientation;
        drawer = findViewById(R.id.drawer_layout);
        drawer.addDrawerListener(this);
        tv_app_name = findViewById(R.id.tv_app_name);
        tv_version = findViewById(R.id.tv_version);
        ll_share = findViewById(R.id.ll_share);
        cvVideoContent = findViewById(R.id.cv_video_content);
        ll_history_content = findViewById(R.id.ll_history_content);
        tv_history_name = findViewById(R.id.tv_history_name);
        tv_history_play = findViewById(R.id.tv_history_play);
        tv_history_diss = findViewById(R.id.tv_history_diss);
        tv_app_name.setText(R.string.app_name);
        try {
            tv_version.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            tv_version.setText("");
        }
        ll_share.setOnClickListener(this);
        tv_history_diss.setOnClickListener(this);

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        fragmentManager = getSupportFragmentManager();
        showFragment(HomeFg.class);

        historyDissTime();
        initBoxConfig();
        if (App.getUserInfo() != null) {
            mineInfo();
        }
        showNotice();
        checkUpdata();
        handlernew.postDelayed(handlernewss, interval);
    }

    /**
     * The config's notice (app_home_msg), unless the user ticked "don't show again".
     */
    private void showNotice() {
        String notice = App.getHomeConfig().getConfig().getApp_home_msg();
        if (notice == null || notice.length() == 0 || SpUtil.getBoolean("isNoticeChecked")) {
            return;
        }
        NoticeDialog noticeDialog = new NoticeDialog(this, 0);
        noticeDialog.show();
        noticeDialog.setTitleText("公告");
        noticeDialog.setContent(notice);
        noticeDialog.setOnUpGredeCLick(new DialogCloseListener(this, noticeDialog));
    }

    @Override
    public void onDestroy() {
        handlernew.removeCallbacks(handlernewss);
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The boolean result decides whether the key event is consumed. Back goes through
     * onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_share:
                ShareUtil.shareText(this, null);
                break;
            case R.id.tv_history_diss:
                // The card goes at once, and its delayed fade-out is dropped.
                handler.removeCallbacksAndMessages(null);
                fadeOutAnimation();
                break;
        }
    }

    /**
     * Nothing in the program shows where the TV list comes from or where it goes, so it loads
     * nothing.
     */
    private void getTvList() {
    }

    /**
     * Nothing in the program shows the TV data's source, so a group id finds no channel group.
     */
    private List<SortBean> getTvData(String id) {
        return new ArrayList<>();
    }

    /**
     * Nothing in the program calls this or shows what title it reads, so it gives the address
     * back as it is.
     */
    private String getTitle(String url) {
        return url;
    }

    /**
     * Nothing in the program calls this or shows which types it hides, so every type shows.
     */
    private boolean isShow(int i) {
        return true;
    }

    /**
     * The "continue watching" card of the latest history entry: it slides in, and fades out by
     * itself after five seconds unless dismissed or tapped first. Without history it stays hidden.
     */
    public void historyDissTime() {
        List<CmsVodInfo> history = HistoryDao.INSTANCE.getPage(1, 1);
        if (history == null || history.size() == 0) {
            cvVideoContent.setVisibility(View.GONE);
            return;
        }
        CmsVodInfo vodInfo = history.get(0);
        String remark = vodInfo.getRemark();
        tv_history_name.setText("上次观看：" + vodInfo.getVodName() + (remark == null || remark.length() == 0 ? "" : " " + remark));
        PlayVodClickListener playListener = new PlayVodClickListener(this, vodInfo);
        ll_history_content.setOnClickListener(playListener);
        tv_history_play.setOnClickListener(playListener);
        fadeInAnimation();
        handler.postDelayed(new FadeOutRunnable(this), 5000);
    }

    public void fadeOutAnimation() {
        SlideOutAnimation animation = new SlideOutAnimation(this);
        animation.setDuration(500);
        animation.setAnimationListener(new HideOnAnimationEndListener(this));
        cvVideoContent.startAnimation(animation);
    }

    public void fadeInAnimation() {
        cvVideoContent.setVisibility(View.VISIBLE);
        SlideInAnimation animation = new SlideInAnimation(this);
        animation.setDuration(500);
        cvVideoContent.startAnimation(animation);
    }

    private FragmentManager fragmentManager;
    private BaseFragment currentFragment;

    /**
     * Called from the bottom navigation listener with one of five BaseFragment subclasses.
     */
    public boolean showFragment(Class<? extends BaseFragment> fnClass) {
        String tag = fnClass.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null && fragment == currentFragment) {
            return false;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // Each tab is created once; later it is only shown again.
        if (fragment == null) {
            try {
                fragment = fnClass.newInstance();
            } catch (Exception e) {
                return false;
            }
            transaction.add(R.id.fl_content, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = (BaseFragment) fragment;
        return true;
    }

    /**
     * Loads the search box config (the search call's name and signature) into App, where the
     * search reads it.
     */
    private void initBoxConfig() {
        QJHttpMethod.getboxconfignew(new HashMap<String, Object>(), new ISuccess() {
            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject.getIntValue("code") == 1) {
                    // Decrypted as SearchAc.updateBox does it.
                    String keys = KeyUtil.getKey("sjvlwnhk6h9znl61");
                    try {
                        String config = CryptoUtil.decrypt(jsonObject.getString("data"), keys, MD5.generate(keys).substring(0, 16));
                        App.setBoxConfig(new Gson().fromJson(config, BoxBean.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, null, null);
    }

    /**
     * Refreshes the logged-in user from mineInfo; the callbacks store or clear the user and post
     * 8001.
     */
    private void mineInfo() {
        QJHttpMethod.mineInfo(new HashMap<String, Object>(), new UserInfoCallback(this), new UserInfoFailureCallback(this),
                new UserInfoErrorCallback(this));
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
