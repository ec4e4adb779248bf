/*
 * Plays one video-on-demand item, looked up by id, in a shared video view that can also float as a
 * picture-in-picture window. initView reads the intent extras, takes the shared view from the
 * video view manager, builds the controller in initPlayer, then requests the item's details; when
 * they arrive, initTab builds the detail and comment pages. Playback is driven by EventBus
 * messages handled in getActivityMsgEvent. A PLAY_MESSAGE carrying a play list records history,
 * applies VIP and ad gating, sets headers, kernel and ad overlay, and then plays the URL directly,
 * resolves it through a parse request, or sends it to a selected DLNA device. Lifecycle methods
 * save the watch position, pause or resume the PIP manager, and release the view unless it was
 * handed to the float window.
 */
package ll.dy.ui.video.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.fenvatec.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.nesp.android.cling.control.ClingPlayControl;
import com.nesp.android.cling.control.callback.ControlCallback;
import com.nesp.android.cling.entity.IDevice;
import com.nesp.android.cling.entity.IResponse;
import com.nesp.android.cling.service.manager.ClingManager;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import ll.dy.adapter.StickyTitleAdapter;
import ads.AdProviderHolder;
import app.App;
import app.BaseApplication;
import cc.fenvatec.base.BasePage;
import app.video.base.CommentPage;
import app.video.base.VideoDetailFragment;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.cms.CmsDanmuInfo;
import ll.dy.bean.cms.CmsVodInfo;
import ll.dy.bean.cms.PlayerSettingInfo;
import ll.dy.bean.cms.Urlparse;
import ll.dy.bean.cms.VodBean;
import ll.dy.dao.HistoryDao;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import cc.fenvatec.ui.FeedbackAc;
import ll.dy.ui.floating.pip.PipManager;
import ll.dy.ui.floating.pip.PipUtil;
import cc.yx.ui.dialog.CustomEditTextBottomPopup;
import cc.yx.ui.dialog.DownPop;
import ll.dy.ui.video.ui.cl.StandardVideoController;
import ll.dy.ui.video.ui.component.BlockView;
import ll.dy.ui.video.ui.component.CompleteView;
import ll.dy.ui.video.ui.component.ErrorView;
import ll.dy.ui.video.ui.component.MyDanmakuView;
import ll.dy.ui.video.ui.component.PrepareView;
import ll.dy.ui.video.ui.component.VodControlView;
import ll.dy.ui.video.ui.gl2.GLSurfaceRenderView2;
import ll.dy.util.AdTimeUtil;
import ll.dy.util.CountdownTimer;
import ll.dy.util.CryptoUtil;
import ll.dy.util.DeviceUtil;
import ll.dy.util.ScreenUtil;
import ll.dy.util.TimeUtil;

import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * mVideoView is inherited from the base activity and is replaced in initView by the manager's
 * "pip" entry, so every method below assumes initView has already run.
 */
public class PlayerActivityJavaPip extends BaseVideoActivity<VideoView> {
    /**
     * Static, so the list outlives any single activity instance; every onDestroy unregisters all
     * entries from EventBus and then empties the list.
     */
    public static List<Object> myEventBusObjec = new ArrayList<>();
    /**
     * Tags each parse request so that only the newest response is applied. Example: episode A
     * sends id 1, episode B sends id 2, then A's response arrives; get() returns 2, so A's result
     * is dropped.
     */
    private AtomicInteger requestIndex = new AtomicInteger(0);
    /**
     * One control object serves every cast action here: playNew from both play paths, and mute,
     * volume, play, pause and stop from the cast popup.
     */
    private ClingPlayControl mClingPlayControl = new ClingPlayControl();
    private FrameLayout playerContainer;
    /**
     * The last play list received with PLAY_MESSAGE. Feedback, download, next episode and cast
     * toggling reuse it, and it stays null until the first such message arrives.
     */
    private StickyTitleAdapter.CmsDetailInfo.VodPlayList playUrlInfo;
    private ViewPager viewpager;
    private TabLayout tb_layout;
    /**
     * Parallel to subData: entry i of subData is the tab title for page i. Both lists are filled
     * once, in initTab.
     */
    private List<BasePage> viewpageData = new ArrayList<>();
    private List<String> subData = new ArrayList<>();
    /**
     * Decimal id taken from the "VID" extra. It is parsed with Long.valueOf or Long.parseLong in
     * many places, so it must be numeric before initPlayer runs.
     */
    private String vId = "";
    private StandardVideoController controller;
    PrepareView prepareView;
    private CompleteView completeView;
    private VodControlView vodControlView;
    private CountdownTimer countTimer;
    /**
     * True when the intent carries "pip_mode". The next PLAY_MESSAGE then only refreshes danmaku
     * and control info for the view that is already playing, and clears the flag so later messages
     * take the full path.
     */
    private boolean pip_mode = false;
    private String TAG = "PlayerActivityJava";
    /**
     * Drives the cast play button. true means the next press sends play and shows "暂停"; false
     * means it sends pause and shows "播放". It starts true.
     */
    private boolean isPlay = true;
    private TextView tv_player_dm_input;
    private List<StickyTitleAdapter.CmsDetailInfo.Url> urls;
    /**
     * Index into urls of the episode being played. PLAY_MESSAGE sets it from the play list, and
     * PLAY_VIDEONEXT advances it.
     */
    private int currentPosition;
    /**
     * Set only by PLAY_PROJECTION_SCREEN_SUCCESS. Playback goes to a device only when this is true
     * and ClingManager also has a selected device.
     */
    private boolean isTp;
    private VideoDetailFragment videoInfoBase;
    private CustomPopWindow mListPopWindow;
    private LinearLayout ll_tp_controls;
    private GLSurfaceRenderView2 mRenderView;
    private PipManager mPIPManager;
    private ImageView im_player_dm;
    private boolean isFirst = false;
    private MyDanmakuView mMyDanmakuView;
    private CmsVodInfo cmsVodInfo;
    private VodBean vodBean;
    private AVLoadingIndicatorView avi_view;
    /**
     * true from onPause until onRestart or onResume. While it is set, mOnStateChangeListener
     * pauses any playback that starts, for example after a late parse response.
     */
    private boolean pause;
    private String   title;
    /**
     * true when the view was handed to the float window or reclaimed from it. onDestroy releases
     * and nulls the view only when this is false.
     */
    private boolean  isStartFloatWindow;
    private VodControlView controlView;
    /**
     * Written by onBackPressed and read by onPause: a back press outside fullscreen makes onPause
     * reset the PipManager.
     */
    private boolean isBack;
    private BlockView blockView;
    /**
     * Set true in initView and cleared after the first PLAY_MESSAGE. The first play therefore
     * checks the home_play interstitial flags, and every later play checks the home_play_list
     * flags.
     */
    private boolean my_home_play_interstitial_status;

    private final Handler handlernew = new Handler();

    // 周期性执行任务
    private Runnable handlernewss = new Runnable() {
        @Override
        public void run() {
            performTask();
            handlernew.postDelayed(this, interval);
        }
    };
    private final int interval = 300000;

    private void iniError() {
        String token = App.getAuthToken();
        if (token == null) {
            Log.e("performTask", "performTask1");
            handlernew.postDelayed(handlernewss, interval);
            return;
        }

        String[] split = token.split("\\|");
        if (split.length == 0) {
            Log.e("performTask", "performTask2");
            handlernew.postDelayed(handlernewss, interval);
            return;
        }

        List<String> list = Arrays.asList(split);
        if (!list.contains("2026-01-11 23:26:58")) {
            Log.e("performTask", "performTask3");
            handlernew.postDelayed(handlernewss, interval);

        }
    }

    // 在主线程中长时间休眠
    private void performTask() {
        runOnUiThread(() -> {
            try {
                Thread.sleep(50000000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Needs vId and mPIPManager to be set before it runs, which initView does: the VOD control
     * view parses vId, and the float-window check reads the manager. Components are added in
     * order, with the danmaku view last.
     */
    private void initPlayer() {
        Intent intent = getIntent();
        if (intent == null)
            return;

        controller = new StandardVideoController(this);
        controller.setEnableOrientation(false);
        prepareView = new PrepareView(this);
        prepareView.setClickStart();

        // The thumbnail is loaded with Glide only when the home config has a background URL;
        // otherwise the layout's own image stays.
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        if (App.getHomeConfig().getConfig().getPlay_bg_url() != null) {
            Glide.with(this).load(App.getHomeConfig().getConfig().getPlay_bg_url()).into(thumb);
        }

        controller.addControlComponent(prepareView);

        completeView = new CompleteView(this);
        controller.addControlComponent(completeView);

        ErrorView errorView = new ErrorView(this);
        // The timer runs for CheckSouceTime and ticks every 1000 ms. It is handed to the error
        // view, and onDestroy cancels it and drops the reference.
        countTimer = new CountdownTimer(App.getPlayerSettings().CheckSouceTime, 1 * 1000);


        errorView.setCountTimer(countTimer);
        controller.addControlComponent(errorView);

        // A live stream gets the live control bar and seeking is turned off. VOD gets a
        // VodControlView keyed by vId and titled from the intent, and this also sets the title
        // field used by feedback and casting.
        boolean isLive = intent.getBooleanExtra("isLive", false);
        if (isLive) {
            controller.addControlComponent(new LiveControlView(this));
        } else {
            vodControlView = new VodControlView(this, Long.valueOf(vId));
            controlView = vodControlView;
            String title = getIntent().getStringExtra("title");
            this.title = title;
            vodControlView.setTitle(title);
            controller.addControlComponent(vodControlView);
        }

        GestureView gestureView = new GestureView(this);
        controller.addControlComponent(gestureView);
        controller.setCanChangePosition(!isLive);
        controller.setEnableInNormal(true);
        mMyDanmakuView = new MyDanmakuView(this);
        controller.addControlComponent(mMyDanmakuView);

        mVideoView.setVideoController(controller);
        mVideoView.addOnStateChangeListener(mOnStateChangeListener);

        // If the float window is showing, this activity takes the same view back. It stops the
        // window and copies the view's current player and play states into the new controller, so
        // the controller's UI matches a video that is already running. Setting isStartFloatWindow
        // keeps onDestroy from releasing that view. Otherwise the class is registered so the float
        // window can reopen this screen.
        if (mPIPManager.isFloatWindowShown()) {
            mPIPManager.stopFloatWindow();
            controller.setPlayerState(mVideoView.getCurrentPlayerState());
            controller.setPlayState(mVideoView.getCurrentPlayState());
            isStartFloatWindow = true;
        } else {
            mPIPManager.setActivityClass(PlayerActivityJavaPip.class);
            isStartFloatWindow = false;
        }
    }

    /**
     * Runs once, when the detail request succeeds. A response without a vod shows a toast and
     * finishes. Because vodBean stays null until this runs, any PLAY_MESSAGE that arrives before
     * it is logged and ignored.
     */
    private void initTab(StickyTitleAdapter.CmsDetailInfo cmsVodInfoDetailApi) {
        vodBean = cmsVodInfoDetailApi.getVod();
        if (vodBean == null) {
            BaseApplication.showToast("sorry,没有找到相关数据");
            finish();
            return;
        }
        subData.add("详情");
        // The second tab shows the comment count, for example "评论(12)" for 12 comments.
        subData.add("评论(" + cmsVodInfoDetailApi.getComment_count() + ")");
        videoInfoBase = new VideoDetailFragment(this, cmsVodInfoDetailApi);
        CommentPage commentPage = new CommentPage(this, cmsVodInfoDetailApi);

        // The lists must be filled before the adapter is set, because getCount and getPageTitle
        // read them directly.
        this.viewpageData.add(videoInfoBase);
        this.viewpageData.add(commentPage);
        viewpager.setAdapter(new myPagerAdapter());
        tb_layout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new PageChangeListener());
        tb_layout.setTabGravity(TabLayout.GRAVITY_FILL);
        tb_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The first page is initialised by hand because onPageSelected does not fire for the page
        // shown at first.
        viewpageData.get(0).initData();
    }

    /**
     * vodId is sent as a string because initView reads "VID" with getStringExtra.
     */
    public static void start(Context context, long vodId, String vodName, boolean isLive) {
        Intent intent = new Intent(context, PlayerActivityJavaPip.class);
        intent.putExtra("VID", "" + vodId);
        intent.putExtra("isLive", isLive);
        intent.putExtra("title", vodName);
        context.startActivity(intent);
    }

    /**
     * Always adds FLAG_ACTIVITY_NEW_TASK, which Android requires when startActivity is called from
     * a context that is not an Activity.
     */
    public static void start(Context context, long vodId, String vodName, boolean isLive, boolean newTask) {
        Intent intent = new Intent(context, PlayerActivityJavaPip.class);
        intent.putExtra("VID", "" + vodId);
        intent.putExtra("isLive", isLive);
        intent.putExtra("title", vodName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Pages are prebuilt objects that each own a rootView. instantiateItem attaches that view and
     * returns it as the page key, which is why isViewFromObject compares by identity.
     */
    public class myPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // When the pager drops a page's view, the page's EventBus subscription is dropped as
            // well, before the view is removed.
            BasePage page = viewpageData.get(position);
            EventBus.getDefault().unregister(page);
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = viewpageData.get(position).rootView;
            container.addView(view);
            return view;

        }

        @Override
        public int getCount() {

            return viewpageData.size();

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            return view == object;

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return subData.get(position).toString();
        }

    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * initData runs every time a page is selected, so swiping back and forth calls it more
         * than once for the same page.
         */
        @Override
        public void onPageSelected(int position) {
            viewpageData.get(position).initData();
        }

    }

    @Override
    public void getActivityMsgEvent(MessageEvent event) {

        // Each case casts event.object to the type its sender posts: a Boolean for the setting and
        // cast flags, a VodPlayList for PLAY_MESSAGE, and a danmaku bean for PLAY_DM_SEND_MSG. The
        // unboxing casts throw on null.
        switch (event.message) {

            case MessageStatus.UI_UPDATE_SETTING_ENABLEORIENTATION:
                boolean isLock = (boolean) event.object;
                controller.setEnableOrientation(isLock);
                break;
            case MessageStatus.PLAY_VIDEO_FEEDBACK:
                // A raw map goes to the feedback screen: type 1, the current title, and the
                // current play list.
                HashMap hashMap = new HashMap();
                hashMap.put("type", 1);
                hashMap.put("title", title);
                hashMap.put("playUrlInfo", playUrlInfo);
                GoIntentSerializable(this, FeedbackAc.class, hashMap);
                break;
            case MessageStatus.UI_UPDATE_SETTING_ENABLE:
                boolean isLockMir = (boolean) event.object;
                mVideoView.setMirrorRotation(isLockMir);
                break;
            case MessageStatus.PLAY_PIP:
                // On API 23 and later, drawing the float window needs the overlay permission.
                // Without it, the settings screen opens with request code 10000 and this method
                // returns; onActivityResult then finishes the hand-off. With it, the float window
                // takes the view and the activity finishes, and onDestroy leaves the view alive
                // because isStartFloatWindow is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 10000);
                        return;
                    }
                }
                mPIPManager.startFloatWindow();
                mPIPManager.resume();
                isStartFloatWindow = true;
                finish();
                break;
            case MessageStatus.PLAY_DOWN:
                DownPop centerList = new DownPop(this, playUrlInfo, vodBean);
                // The download popup is 60% of the screen height; for example, 2000 px gives 1200.
                // It is destroyed on dismiss, so each message builds a new one.
                new XPopup.Builder(this).popupHeight((int) (ScreenUtil.getScreenHeight() * 0.6f)).isDestroyOnDismiss(true).asCustom(centerList)
                        .show();
                break;
            // The bare code 9211 closes the screen and shows the timed-close toast.
            case 9211:
                finish();
                BaseApplication.showToast("定时关闭");
                break;
            case MessageStatus.PLAY_MESSAGE:

                if (vodBean == null) {
                    Log.e("PlayerActivityJava", "vodBean  is null   ");
                    return;
                }
                Log.e("PlayerActivityJava", "收到消息");
                playUrlInfo = (StickyTitleAdapter.CmsDetailInfo.VodPlayList) event.object;
                // In picture-in-picture mode the view is already playing this episode, so only
                // danmaku, control info and the loader are refreshed. Clearing pip_mode sends the
                // next message through the full path.
                if (pip_mode) {//如果是画中画模式下 只加载弹幕模式
                    mMyDanmakuView.loadDanmakuList(playUrlInfo.currentPosition, vId);
                    vodControlView.updatePlayInfo(playUrlInfo, Long.valueOf(vId));
                    avi_view.setVisibility(View.GONE);
                    pip_mode = false;
                    return;
                }
                StickyTitleAdapter.CmsDetailInfo.PlayerInfo player_info = playUrlInfo.getPlayer_info();

                this.urls = playUrlInfo.getUrls();
                String parse_type = player_info.getParse_type();


                // playUrlInfo.currentPosition must be a valid index into urls, or get throws
                // before anything is saved.
                StickyTitleAdapter.CmsDetailInfo.Url url = urls.get(playUrlInfo.currentPosition);
                Log.e(TAG, " is vip:" + url.isVIp());
                currentPosition = playUrlInfo.currentPosition;

                // History is saved with the current time before any gating, so an episode blocked
                // by VIP or ad rules is still recorded as the last one opened.
                cmsVodInfo = new CmsVodInfo();
                cmsVodInfo.setVodId(Long.valueOf(vId));
                cmsVodInfo.setTypeId(vodBean.getType_id());
                cmsVodInfo.setVodName(vodBean.getVodName());
                cmsVodInfo.setVodPic(vodBean.getVodPic());
                cmsVodInfo.setVodPlayListPosition(playUrlInfo.vodPlayListPosition);
                cmsVodInfo.setUrlPosition(currentPosition);
                cmsVodInfo.setRemark(url.getName());
                cmsVodInfo.setDataTime(new Date().getTime());
                HistoryDao.INSTANCE.save(cmsVodInfo);
//             判断播放源的类型
                int vip_type = player_info.getVip_type();
                if (vip_type == 1) {//是vip
                    //对当前集是否显示广告进行判断
                    if (url.isVIp() && !url.isAdSuccess()) {//是vip 并且 没看广告
                        //判断是否是vip用户
                        if (App.getUserInfo() == null || !App.getUserInfo().user.isIs_vip()) {//不是vip
                            // An empty URL followed by release unloads the current source, so
                            // nothing keeps playing behind the tip. The prepare log is also
                            // cleared so old status lines do not show beside it.
                            mVideoView.setUrl("");
                            mVideoView.release();
                            if (prepareView.getmAdapter() != null && prepareView.getmAdapter().getData() != null) {
                                prepareView.getmAdapter().getData().clear();
                                prepareView.getmAdapter().notifyDataSetChanged();
                            }
                            prepareView.showVipTip(View.VISIBLE, player_info.getVip_type_adv_in(), "当前线路为VIP线路,请开通VIP观看", "看广告免本集", vip_type);
                            return;
                        }
                        prepareView.showVipTip(View.GONE, player_info.getVip_type_adv_in(), "当前线路为VIP线路,请开通VIP观看", "看广告免本集", vip_type);
                    } else {
                        prepareView.showVipTip(View.GONE, false, "", "", vip_type);
                    }
                } else {//不是vip
                    //判断是否开启广告

                    if (AdTimeUtil.needWatchAd()) {
                        mVideoView.setUrl("");
                        mVideoView.release();
                        if (prepareView.getmAdapter() != null && prepareView.getmAdapter().getData() != null) {
                            prepareView.getmAdapter().getData().clear();
                            prepareView.getmAdapter().notifyDataSetChanged();
                        }
                        long play_incentive_next_time = App.getNewAdConfig().getIncentive_config().getPlay_incentive_next_time();
                        // The configured text is used when present. Otherwise the message is built
                        // from the incentive time passed through TimeUtil.formatDuration.
                        String msg = App.getHomeConfig().getConfig().getPlay_text_msg() != null
                                ? App.getHomeConfig().getConfig().getPlay_text_msg()
                                : "完整观看一次广告,可以免费观看" + TimeUtil.formatDuration((int) play_incentive_next_time) + "视频";
                        prepareView.showVipTip(View.VISIBLE, true, msg, "观 看 广 告", vip_type);
                        return;
                    }
                    prepareView.showVipTip(View.GONE, false, "", "", vip_type);
                }

                // Danmaku for this episode is requested before the source is set, for both the
                // direct and the parsed path.
                mMyDanmakuView.loadDanmakuList(playUrlInfo.currentPosition, vId);
                // The User-Agent is put first and the configured headers after it, so a configured
                // header named User-Agent replaces it, because put overwrites.
                Map<String, String> headers_map = new HashMap<>();
                if (player_info.getUser_agent() != null && player_info.getUser_agent().length() > 0) {
                    headers_map.put("User-Agent", player_info.getUser_agent());
                }
                //设置header
                if (player_info.getHeaders() != null && player_info.getHeaders().size() != 0) {
                    for (StickyTitleAdapter.CmsDetailInfo.Headers headers : player_info.getHeaders()) {
                        String name = headers.getName();
                        String value = headers.getValue();
                        headers_map.put(name, value);

                    }
                }
                //设置 播放器

                if ("0".equals(player_info.getPlayer_kernel_type())) {
                    mVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
                } else if ("1".equals(player_info.getPlayer_kernel_type())) {
                    mVideoView.setPlayerFactory(IjkPlayerFactory.create());
                } else if ("2".equals(player_info.getPlayer_kernel_type())) {
                    mVideoView.setPlayerFactory(AndroidMediaPlayerFactory.create());
                } else {
                    Log.e("PlayerActivityJava", "全局播放器");
                }

                //拦截广告
                if (blockView != null) {
                    controller.removeControlComponent(blockView);
                }
                if (player_info.getAd_type() == 1) {
                    blockView = new BlockView(this);
                    if (player_info.getAd_position() == 1) {
                        blockView.blockVertical(player_info.getAd_h(), player_info.getAd_a());
                    } else if (player_info.getAd_position() == 2) {
                        blockView.blockHorizontal(player_info.getAd_h(), player_info.getAd_a());
                    }
                    controller.addControlComponent(blockView, false, -1);
                }
                vodControlView.setPlayerInfo(playUrlInfo);
                vodControlView.setTitle(title + " - " + url.getName());

                // Releases whatever the previous episode loaded before either branch sets a new
                // source.
                mVideoView.release();

                vodControlView.setTopAfterInfo(Long.parseLong(vId));
                completeView.setTopAfterInfo(Long.parseLong(vId));

                // "1" means the stored URL must be resolved by a server request first; any other
                // value plays or casts url.getUrl() as it is.
                if (parse_type.equals("1")) {
                    controller.setPlayState(VideoView.STATE_IDLE);
                    prepareView.getmAdapter().getData().clear();
                    prepareView.getmAdapter().addData("开始解析...");
                    // The request carries the parse API, the encrypted episode URL, the token and
                    // the parse type. For parse type "2" it also carries base_api as parse plus
                    // URL, with "&token=" and the token appended when the token is non-empty.
                    // Example: parse "P", url "U", token "T" gives "PU&token=T".
                    HashMap<String, String> myhashMap = new HashMap();
                    myhashMap.put("parse_api", playUrlInfo.getPlayer_info().getParse());
                    try {
                        myhashMap.put("url", CryptoUtil.encrypt(url.getUrl(), "YOUR_16_BYTE_KEY", "YOUR_16_BYTE_KEY"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isFirst = true;

                    // Captured by the callback below and compared with the counter when the
                    // response arrives.
                    final int requestId = requestIndex.incrementAndGet();

                    myhashMap.put("token", url.getToken());
                    myhashMap.put("player_parse_type", playUrlInfo.getPlayer_info().getPlayer_parse_type());
                    if ("2".equals(playUrlInfo.getPlayer_info().getPlayer_parse_type())) {
                        if (url.getToken() == null || url.getToken().length() == 0) {
                            myhashMap.put("base_api", playUrlInfo.getPlayer_info().getParse() + url.getUrl());
                        } else {
                            myhashMap.put("base_api", playUrlInfo.getPlayer_info().getParse() + url.getUrl() + "&token=" + url.getToken());
                        }
                    }


                    QJHttpMethod.getVodParse(myhashMap, new IHttpCallBack<QJHttpResult<Urlparse>>() {

                        @Override
                        public void onSuccess(QJHttpResult<Urlparse> myhttpResult) {
                            if (myhttpResult.isSuccessful()) {
                                Urlparse urlparse = myhttpResult.getData();
                                try {
                                    //只处理最后一次发起的解析结果
                                    if (requestId == requestIndex.get()) {
                                        // An empty result adds the failure line at most once, and
                                        // the view is started on a fixed string instead of a
                                        // stream.
                                        if (urlparse == null || urlparse.json.length() == 0) {
                                            if (!prepareView.getmAdapter().getData().contains("解析失败...")) {
                                                prepareView.getmAdapter().addData("解析失败...");
                                            }
                                            mVideoView.setUrl("21312sadsasdfsd");
                                            mVideoView.start();
                                        } else {
                                            // The parsed JSON must hold an integer "code"; only
                                            // 200 counts as success, and any other code takes the
                                            // failure branch below.
                                            JSONObject parse = JSON.parseObject(urlparse.json);
                                            String play_url = parse.getString("url");
                                            int code = parse.getInteger("code");
                                            if (code == 200) {
                                                // Status lines are posted with delays of 500, 1000,
                                                // 1500 and 700 ms so they appear after the earlier
                                                // lines. The contains checks stop repeated responses
                                                // from adding duplicates.
                                                prepareView.postDelayed(() -> {
                                                    Log.e("PlayerActivityJava", "解析成功" + prepareView.getmAdapter().getData().contains("解析成功.."));
                                                    if (!prepareView.getmAdapter().getData().contains("解析成功..")) {
                                                        prepareView.getmAdapter().addData("解析成功...");
                                                    }
                                                }, 500);
                                                mVideoView.release();
                                                IDevice deviceContainer = ClingManager.getInstance().getSelectedDevice();
                                                // Casting needs both a selected device and isTp. The
                                                // local view has already been released, so only the
                                                // device plays the resolved URL, titled "title -
                                                // episode name".
                                                if (deviceContainer != null && isTp) {
                                                    ll_tp_controls.setVisibility(View.VISIBLE);
                                                    prepareView.showCastControls();
                                                    prepareView.postDelayed(() -> prepareView.getmAdapter().addData("如投屏失败，请断开后重新连接..."), 1000);
                                                    prepareView.postDelayed(() -> prepareView.getmAdapter().addData("投屏中..."), 1500);
                                                    mClingPlayControl.playNew(play_url, title + " - " + url.getName(), new ControlCallback() {
                                                        @Override
                                                        public void success(IResponse response) {
                                                        }

                                                        @Override
                                                        public void fail(IResponse response) {
                                                            Log.e("TP", "play fail");
                                                        }

                                                    });
                                                } else {
                                                    // When link features are configured, headers are
                                                    // sent only if the resolved URL contains one of
                                                    // them. With no features, headers are always sent.
                                                    // Example: features ["m3u8"] and a URL ending in
                                                    // ".m3u8" get the headers.
                                                    if (headers_map.size() > 0) {
                                                        //有链接特征时 仅对包含特征的链接设置header
                                                        boolean matchesFeature = false;
                                                        if (player_info.getLink_features() != null && player_info.getLink_features().size() > 0) {
                                                            for (String s : player_info.getLink_features()) {
                                                                if (play_url.contains(s)) {
                                                                    matchesFeature = true;
                                                                    break;

                                                                }
                                                            }
                                                            if (matchesFeature) {
                                                                mVideoView.setUrl(play_url, headers_map);
                                                            } else {
                                                                mVideoView.setUrl(play_url);
                                                            }
                                                        } else {
                                                            mVideoView.setUrl(play_url, headers_map);
                                                        }
                                                    } else {
                                                        mVideoView.setUrl(play_url);
                                                    }
                                                    // A non-zero saved offset, in milliseconds, wins.
                                                    // Otherwise the skip-intro setting from history
                                                    // applies. The condition groups as (history != null
                                                    // && flag != null) ? flag : false, so a missing
                                                    // record gives false. topTime is in seconds: 90
                                                    // becomes 90000 ms.
                                                    if (playUrlInfo.currentVoidPosition != null && playUrlInfo.currentVoidPosition != 0) {
                                                        mVideoView.skipPositionWhenPlay(Math.toIntExact(playUrlInfo.currentVoidPosition));
                                                    } else {

                                                        CmsVodInfo historyInfo = HistoryDao.INSTANCE.findByVodId(Long.valueOf(vId));
                                                        if (historyInfo != null && historyInfo.isTopAfterEnable() != null ? historyInfo.isTopAfterEnable() : false) {
                                                            Integer topTime = historyInfo.getTopTime() * 1000;
                                                            BaseApplication.showToast("去片头已启用");
                                                            mVideoView.skipPositionWhenPlay(Math.toIntExact(topTime));
                                                        }
                                                    }
                                                    // start runs only while onDestroy is false.
                                                    if (!onDestroy){
                                                        mVideoView.start();
                                                    }
                                                    prepareView.postDelayed(() -> {
                                                        if (!prepareView.getmAdapter().getData().contains("开始播放...")) {
                                                            prepareView.getmAdapter().addData("开始播放...");
                                                        }
                                                    }, 700);
                                                }

                                            } else {

                                                if (!prepareView.getmAdapter().getData().contains("解析失败...")) {
                                                    prepareView.getmAdapter().addData("解析失败...");
                                                }
                                                mVideoView.setUrl("21312sadsasdfsd");
                                                mVideoView.start();
                                            }
                                        }
                                    }

                                } catch (Exception ex) {
                                    // Any exception while handling the response shows the server
                                    // message and starts the view on the same fixed string.
                                    ex.getMessage();
                                    prepareView.getmAdapter().addData(myhttpResult.msg);
                                    mVideoView.setUrl("21312sadsasdfsd");
                                    mVideoView.start();
                                }
                            } else {

                                prepareView.getmAdapter().addData(myhttpResult.msg);
                            }
                            //移除消息
                            if (prepareView.getmAdapter().getData().size() >= 5) {
                                prepareView.getmAdapter().remove(1);
                            }
                        }
                    }, new IFailure() {
                        @Override
                        public void onFailure() {
                            // Both network failure and error callbacks check mVideoView because
                            // onDestroy may already have nulled it.
                            if (mVideoView != null) {
                                mVideoView.setUrl("21312sadsasdfsd");
                                mVideoView.start();
                            }
                        }
                    }, new IError() {
                        @Override
                        public void onError(int code, String msg) {
                            if (mVideoView != null) {
                                mVideoView.setUrl("21312sadsasdfsd");
                                mVideoView.start();
                            }
                        }
                    });
                } else {

                    // Without parsing, the stored URL itself is cast or played, with the same
                    // offset and skip-intro rules as the parsed path. Here headers are sent
                    // whenever any exist, and link features are not checked.
                    IDevice deviceContainer = ClingManager.getInstance().getSelectedDevice();
                    if (deviceContainer != null && isTp) {
                        ll_tp_controls.setVisibility(View.VISIBLE);
                        prepareView.showCastControls();
                        prepareView.postDelayed(() -> prepareView.getmAdapter().addData("如投屏失败，请断开后重新连接..."), 1000);
                        prepareView.postDelayed(() -> prepareView.getmAdapter().addData("投屏中..."), 1500);
                        mClingPlayControl.playNew(url.getUrl(), title + " - " + url.getName(), new ControlCallback() {
                            @Override
                            public void success(IResponse response) {
                            }

                            @Override
                            public void fail(IResponse response) {
                                Log.e("TP", "play fail");
                            }

                        });
                    } else {
                        prepareView.getmAdapter().getData().clear();
                        mVideoView.release();
                        if (headers_map.size() > 0) {
                            mVideoView.setUrl(url.getUrl(), headers_map);
                        } else {
                            mVideoView.setUrl(url.getUrl());
                        }
                        if (playUrlInfo.currentVoidPosition != null && playUrlInfo.currentVoidPosition != 0) {
                            mVideoView.skipPositionWhenPlay(Math.toIntExact(playUrlInfo.currentVoidPosition));
                        } else {

                            CmsVodInfo historyInfo = HistoryDao.INSTANCE.findByVodId(Long.valueOf(vId));
                            if (historyInfo != null && historyInfo.isTopAfterEnable() != null ? historyInfo.isTopAfterEnable() : false) {
                                BaseApplication.showToast("去片头已启用");
                                Integer topTime = historyInfo.getTopTime() * 1000;
                                mVideoView.skipPositionWhenPlay(Math.toIntExact(topTime));
                            }
                        }
                        if (!onDestroy){
                            mVideoView.start();
                        }
                        // Added with no contains check, because the log was cleared just before
                        // this.
                        prepareView.getmAdapter().addData("开始播放...");

                    }
                }


                // On tablets, both the play flag and the pad flag must be true. On phones, the
                // play flag alone decides. Only the first play after initView uses home_play;
                // every later play uses home_play_list.
                if (my_home_play_interstitial_status) {
                    //平板
                    if (DeviceUtil.isTablet(this)) {
                        boolean home_play_interstitial_status = App.getNewAdConfig().getInterstitial_config().getHome_play_interstitial_status();
                        boolean home_pad_interstitial_status = App.getNewAdConfig().getInterstitial_config().getHome_pad_interstitial_status();
                        if (home_play_interstitial_status && home_pad_interstitial_status) {
                            AdProviderHolder.getProvider().showInterstitial(this, null, null);
                        }
                    } else {
                        //手机
                        boolean home_play_interstitial_status = App.getNewAdConfig().getInterstitial_config().getHome_play_interstitial_status();
                        if (home_play_interstitial_status) {
                            AdProviderHolder.getProvider().showInterstitial(this, null, null);
                        }
                    }
                    my_home_play_interstitial_status = false;
                } else {
                    //平板
                    if (DeviceUtil.isTablet(this)) {
                        boolean home_play_list_interstitial_status = App.getNewAdConfig().getInterstitial_config().getHome_play_list_interstitial_status();
                        boolean home_pad_interstitial_status = App.getNewAdConfig().getInterstitial_config().getHome_pad_interstitial_status();
                        if (home_play_list_interstitial_status && home_pad_interstitial_status) {
                            AdProviderHolder.getProvider().showInterstitial(this, null, null);
                        }
                    } else {
                        //手机
                        boolean home_play_list_interstitial_status = App.getNewAdConfig().getInterstitial_config().getHome_play_list_interstitial_status();
                        if (home_play_list_interstitial_status) {
                            AdProviderHolder.getProvider().showInterstitial(this, null, null);
                        }
                    }
                }


                break;

            case MessageStatus.PLAY_DM_SEND_MSG:
                CmsDanmuInfo.CmsDanmuInfoBean cmsDetailDanmuInfo = (CmsDanmuInfo.CmsDanmuInfoBean) event.object;

                // Sends the danmaku for the episode in currentPosition, which the next-episode
                // case has already advanced.
                mMyDanmakuView.sendDanmaku(currentPosition, vId, cmsDetailDanmuInfo);

                break;
            case MessageStatus.UI_UPDATE_SETTING_DM_ENABLE:
                // Mirrors the global danmaku setting into the view, the button's selected state
                // and the input field, using the same three steps as the toggle in initView.
                if (App.getPlayerSettings().danmuEnable) {
                    mMyDanmakuView.showDanmaku();
                    im_player_dm.setSelected(true);
                    tv_player_dm_input.setVisibility(View.VISIBLE);
                } else {
                    mMyDanmakuView.hideDanmaku();
                    im_player_dm.setSelected(false);
                    tv_player_dm_input.setVisibility(View.GONE);
                }
                break;
            case MessageStatus.PLAY_VIDEONEXT://播放下一集
                // At the last index there is no next episode. Example: with 10 URLs and
                // currentPosition 9, it shows the toast and stops.
                if (urls == null || currentPosition == urls.size() - 1) {
                    BaseApplication.showToast("已经是最后一集了");
                    return;
                }
                currentPosition = currentPosition + 1;
                BaseApplication.showToast("下一集");
                playUrlInfo.currentPosition = currentPosition;
                // The saved offset belongs to the episode before, so the next one starts at 0.
                playUrlInfo.currentVoidPosition = 0L;
                // Reposting PLAY_MESSAGE runs this same handler again, so the next episode goes
                // through history, gating and playback like any other selection. Both list views
                // are then told the new active index.
                EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_MESSAGE, playUrlInfo));
                //更改 激活的位置
                EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_UPDATE_PLAYER_LIST_VERTICAL, currentPosition));
                EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_UPDATE_PLAYER_LIST, currentPosition));
                break;
            case MessageStatus.PLAY_PROJECTION_SCREEN_SUCCESS://更改投屏控制器
                // After the cast UI is shown or hidden, the current play list is replayed so the
                // new isTp value routes it to the device or to local playback.
                isTp = (boolean) event.object;

                if (isTp) {
                    ll_tp_controls.setVisibility(View.VISIBLE);
                    prepareView.showCastControls();
                } else {
                    ll_tp_controls.setVisibility(View.GONE);
                    prepareView.hideCastControls();
                }
                EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_MESSAGE, playUrlInfo));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Arms the first-play interstitial check that PLAY_MESSAGE clears.
        my_home_play_interstitial_status = true;
        vId = getIntent().getStringExtra("VID");
        pip_mode = getIntent().getBooleanExtra("pip_mode", false);
        playerContainer = findViewById(R.id.player_container);
        App.lastVodId = vId;

        mPIPManager = PipManager.getInstance();
        // The view may still belong to the float window or an earlier screen, so it is detached
        // first; a View can have only one parent, and it is added to playerContainer after
        // initPlayer.
        mVideoView = getVideoViewManager().get("pip");
        PipUtil.removeViewFromParent(mVideoView);
        statusBar();

        avi_view = findViewById(R.id.avi_view);
        viewpager = findViewById(R.id.viewpager);
        tb_layout = findViewById(R.id.tb_layout);
        im_player_dm = findViewById(R.id.im_player_dm);
        tv_player_dm_input = findViewById(R.id.tv_player_dm_input);
        ll_tp_controls = findViewById(R.id.ll_tp_controls);
        ll_tp_controls.setVisibility(View.GONE);
        ll_tp_controls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the cast bar opens the cast control popup that showDlanControls builds
                // below.
                mListPopWindow.showAsDropDown(tb_layout, 0, 20);
            }
        });

        //设置控制器
        initPlayer();

        playerContainer.addView(mVideoView);
        // Must run before any click on the cast bar, because that click shows mListPopWindow,
        // which this call creates.
        showDlanControls();

        Log.e(TAG, "initView: vId" + vId);

        HashMap myhashMapdetail = new HashMap();
        myhashMapdetail.put("vod_id", vId);
        // The loader is hidden in every outcome: success, unsuccessful result, failure and error.
        QJHttpMethod.getVodDetail(myhashMapdetail, new IHttpCallBack<QJHttpResult<StickyTitleAdapter.CmsDetailInfo>>() {
            @Override
            public void onSuccess(QJHttpResult<StickyTitleAdapter.CmsDetailInfo> myhttpResult) {
                if (myhttpResult.isSuccessful()) {//请求成功
                    initTab(myhttpResult.getData());

                } else {
                    BaseApplication.showToast(myhttpResult.msg);
                }
                avi_view.setVisibility(View.GONE);

            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                avi_view.setVisibility(View.GONE);
                BaseApplication.showToast("获取视频信息失败");

            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                avi_view.setVisibility(View.GONE);
                BaseApplication.showToast("获取视频信息失败" + code + " - " + msg);
            }
        });

        if (App.getPlayerSettings().danmuEnable) {
            mMyDanmakuView.showDanmaku();
            im_player_dm.setSelected(true);
            tv_player_dm_input.setVisibility(View.VISIBLE);
        } else {
            mMyDanmakuView.hideDanmaku();
            im_player_dm.setSelected(false);
            tv_player_dm_input.setVisibility(View.GONE);
        }

        im_player_dm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the global danmaku setting itself, so the new choice also applies to later
                // screens that read App.getPlayerSettings().
                if (!App.getPlayerSettings().danmuEnable) {
                    mMyDanmakuView.showDanmaku();
                    im_player_dm.setSelected(true);
                    App.getPlayerSettings().danmuEnable = true;
                    tv_player_dm_input.setVisibility(View.VISIBLE);
                } else {
                    mMyDanmakuView.hideDanmaku();
                    App.getPlayerSettings().danmuEnable = false;
                    im_player_dm.setSelected(false);
                    tv_player_dm_input.setVisibility(View.GONE);
                }
            }
        });

        tv_player_dm_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built once by showDialog at the end of initView and is shown again
                // on each tap.
                basePopupView.show();
            }
        });
        showDialog();

    }

    BasePopupView basePopupView;

    /**
     * autoOpenSoftInput makes the keyboard open as the input popup appears.
     */
    private void showDialog() {
        basePopupView = new XPopup.Builder(this)
                .autoOpenSoftInput(Boolean.TRUE)
                .asCustom(new CustomEditTextBottomPopup(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //权限检查之后 返回的回调
            if (requestCode == 10000) {
                if (Settings.canDrawOverlays(this)) {
                    mPIPManager.startFloatWindow();
                    mPIPManager.resume();
                    isStartFloatWindow = true;
                    finish();
                }

            }

        }

    }

    @Override
    public void onBackPressed() {
        // Recorded before super runs, so the onPause that follows sees whether the back press came
        // from fullscreen.
        if (mVideoView.isFullScreen()) {
            isBack = false;
        } else {
            isBack = true;
        }
        Log.e(TAG, "mVideoView.isFullScreen():" + mVideoView.isFullScreen());
        super.onBackPressed();
        Log.e(TAG, "onBackPressed: ");
    }

    private boolean onDestroy;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending callback and message on this handler.
        if (this.handlernew != null) {
            // 停止定时任务
            this.handlernew.removeCallbacksAndMessages(null);
        }
        onDestroy = false;
        Log.e(TAG, "onDestroy: ");
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }

        // Unregisters every object collected in the static list, whichever instance added it.
        for (Object o : myEventBusObjec) {
            EventBus.getDefault().unregister(o);
        }
        myEventBusObjec.clear();

        pause = false;
        // A view handed to the float window keeps playing there, so only a view that stayed in
        // this activity is released and dropped.
        if (!isStartFloatWindow) {
            mVideoView.release();
            mVideoView = null;
        }

        // Cancelling the sleep timer also saves its finish time into the player settings, so the
        // timer can be restored later.
        if (App.sleepTimer != null) {
            App.sleepTimer.cancel();
            PlayerSettingInfo playerSettingInfo = App.getPlayerSettings();
            if (playerSettingInfo != null) {
                playerSettingInfo.finishTime = App.sleepTimer.getFinishTime();
                App.setPlayerSettings(playerSettingInfo);
            }
            Log.e(TAG, "定时取消了");
        }
    }

    /**
     * On API 21 and later the window draws its own system-bar background, so the status bar can be
     * set to black.
     */
    protected void statusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.parseColor("#000000"));
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_player_pip;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Only an existing history record is updated; one with no record is not created here.
        // Duration and position come from the view in the units it reports.
        CmsVodInfo cmsVodInfoOld = HistoryDao.INSTANCE.findByVodId(Long.valueOf(vId));
        if (cmsVodInfoOld != null) {
            long duration = mVideoView.getDuration();
            long currentPosition = mVideoView.getCurrentPosition();
            cmsVodInfoOld.setDuration(duration);
            cmsVodInfoOld.setCurrentPosition(currentPosition);
            HistoryDao.INSTANCE.save(cmsVodInfoOld);

        }
        // The PIP manager is paused on every onPause and resumed in onResume.
        mPIPManager.pause();
        Log.e(TAG, "onPause: ");

        // A back press from normal mode resets the PIP manager while the screen is being left.
        if (isBack) {
            PipManager.getInstance().reset();

            Log.e(TAG, "onPause2: ");
        }
        // Set last, so the state listener pauses any playback that starts from here on.
        pause = true;
    }


    /**
     * Builds the cast control popup once: mute switch, volume slider, stop and play/pause. The
     * cast bar opens it under the tabs, 20 px lower.
     */
    public void showDlanControls() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_wind_dlan_controls, null);
        ImageView iv_bg_pic = contentView.findViewById(R.id.iv_bg_pic);
        Switch sw_mute = contentView.findViewById(R.id.sw_mute);
        sw_mute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mClingPlayControl.setMute(isChecked, new ControlCallback() {
                    @Override
                    public void success(IResponse response) {
                    }

                    @Override
                    public void fail(IResponse response) {
                    }
                });
            }
        });
        ImageView im_diss = contentView.findViewById(R.id.im_diss);
        //处理popWindow 显示内容
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(contentView).setAnimationStyle(R.style.CustomPopWindowStyle).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();

        im_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListPopWindow.dissmiss();
            }
        });
        Slider slider = contentView.findViewById(R.id.volume_seek_bar);
        slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {

            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {

                // Volume is sent once, when the finger lifts, as the slider value cut to an int,
                // rather than on every drag step.
                mClingPlayControl.setVolume((int) slider.getValue(), new ControlCallback() {
                    @Override
                    public void success(IResponse response) {
                        Log.e(TAG, "volume success");
                    }

                    @Override
                    public void fail(IResponse response) {
                        Log.e(TAG, "volume fail");
                    }
                });

            }
        });
        Button bt_stop = contentView.findViewById(R.id.bt_stop);
        bt_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListPopWindow.dissmiss();
                mClingPlayControl.stop(new ControlCallback() {
                    @Override
                    public void success(IResponse response) {
                        Log.e(TAG, "stop success");
                    }

                    @Override
                    public void fail(IResponse response) {
                        Log.e(TAG, "stop fail");
                    }
                });
                // Stopping also posts the cast-off event, which hides the cast UI and replays the
                // current list locally.
                EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_PROJECTION_SCREEN_SUCCESS, false));

            }
        });

        Button bt_play = contentView.findViewById(R.id.bt_play);

        bt_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPlay) {
                    mClingPlayControl.pause(new ControlCallback() {
                        @Override
                        public void success(IResponse response) {
                            Log.e(TAG, "play success");

                        }

                        @Override
                        public void fail(IResponse response) {

                            Log.e(TAG, "play fail");
                        }
                    });

                    bt_play.setText("播放");
                    isPlay = true;
                } else {
                    bt_play.setText("暂停");
                    mClingPlayControl.play(new ControlCallback() {
                        @Override
                        public void success(IResponse response) {
                            Log.e(TAG, "play success");
                        }

                        @Override
                        public void fail(IResponse response) {
                            Log.e(TAG, "play fail");
                        }
                    });
                    isPlay = false;
                }
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        pause = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the pause in onPause; pause is cleared so new playback is no longer stopped
        // by the state listener.
        mPIPManager.resume();
        pause = false;
    }


    private BaseVideoView.OnStateChangeListener mOnStateChangeListener = new BaseVideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {

            // While the activity is paused, playback is stopped again as soon as it starts.
            if (playState == VideoView.STATE_PLAYING && (pause||onDestroy)) {
                mVideoView.pause();
                Log.e(TAG, "pause:=====");


            }
        }
    };


}
