/*
 * Shows one video's details and plays its episodes, optionally sending them to a DLNA device
 * through ClingPlayControl. initView finds the views, builds the player controller and the casting
 * popup, then requests the details by the intent's VID; initTab fills the two-page tab pager once
 * they arrive. Playback is driven by integer-coded EventBus messages handled in
 * getActivityMsgEvent: 9000 plays an episode either directly or after a server parse request, and
 * 9003 and 9004 re-post 9000 to replay through it. playUrlInfo, urls, currentPosition and isTp are
 * shared between these handlers, and onDestroy writes the last progress to history before
 * releasing the player.
 */
package ll.dy.ui.video.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import ll.dy.adapter.StickyTitleAdapter;
import app.App;
import app.BaseApplication;
import cc.fenvatec.base.BasePage;
import app.video.base.CommentPage;
import app.video.base.VideoDetailFragment;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.cms.CmsDanmuInfo;
import ll.dy.bean.cms.CmsVodInfo;
import ll.dy.bean.cms.Urlparse;
import ll.dy.bean.cms.VodBean;
import ll.dy.dao.HistoryDao;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import cc.fenvatec.ui.FeedbackAc;
import cc.yx.ui.dialog.CustomEditTextBottomPopup;
import ll.dy.ui.video.ui.cl.StandardVideoController;
import ll.dy.ui.video.ui.component.AdvView;
import ll.dy.ui.video.ui.component.CompleteView;
import ll.dy.ui.video.ui.component.ErrorView;
import ll.dy.ui.video.ui.component.MyDanmakuView;
import ll.dy.ui.video.ui.component.PrepareView;
import ll.dy.ui.video.ui.component.VodControlView;
import ll.dy.ui.video.ui.gl2.GLSurfaceRenderView2;
import ll.dy.util.CountdownTimer;
import ll.dy.util.CryptoUtil;

import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.L;

/**
 * Relies on the base activity to supply mVideoView's type, the layout via getLayoutResId and the
 * MessageEvent subscription that calls getActivityMsgEvent.
 */
public class PlayerActivityJava extends BaseVideoActivity<VideoView> {

    /**
     * 播放历史记录
     */
    private CmsVodInfo cmsVodInfo;

    /**
     * 视频vid
     */
    private String vId = "";


    /**
     * 视频数据
     */
    private VodBean vodBean;

    /**
     * Kept in step with subData: the same index gives a tab's page and its title, so both lists
     * are filled in the same order in initTab.
     */
    private List<BasePage> viewpageData = new ArrayList<>();

    /**
     * Tab titles read by getPageTitle; index 0 is the details tab and index 1 the comments tab
     * with its count.
     */
    private List<String> subData = new ArrayList<>();

    /**
     * 视频控制器
     */
    private StandardVideoController controller;

    private VideoDetailFragment videoInfoBase;

    private ViewPager viewpager;

    private TabLayout tb_layout;

    private MyDanmakuView mMyDanmakuView;

    private ImageView im_player_dm;

    private TextView tv_player_dm_input;

    private GLSurfaceRenderView2 mRenderView;

    /**
     * Null until the first 9000 message arrives; after that it is read by the state listener,
     * next-episode, casting and feedback handlers, so those paths assume an episode has been
     * chosen.
     */
    private StickyTitleAdapter.CmsDetailInfo.VodPlayList playUrlInfo;

    /**
     * 只在首次播放时跳转到历史进度
     */
    private boolean isFirst = false;

    private String TAG = "PlayerActivityJava";

    /**
     * Index of the episode being played within urls; advanced by the 9003 handler and copied back
     * into playUrlInfo before the episode is replayed.
     */
    private int currentPosition;

    /** 投屏控制弹窗 **/
    private CustomPopWindow mListPopWindow;

    /**
     * Read from the intent in initPlayer for VOD mode only, and reused for the control bar, the
     * cast title and feedback.
     */
    private String title;

    /**
     * 页面销毁时需要从EventBus注销的对象
     */
    public static List<Object> myEventBusObjec = new ArrayList<>();

    /**
     * 请求序号，只处理最新一次解析请求的结果
     */
    private AtomicInteger requestIndex = new AtomicInteger(0);

    // 投屏播放按钮状态
    private boolean isPlay = true;

    // 提示控制器
    PrepareView prepareView;

    // VOD控制器
    private VodControlView vodControlView;

    /**
     * Created in initPlayer and handed to the ErrorView, and cancelled and cleared in onDestroy.
     */
    private CountdownTimer countTimer;

    /** 投到TV **/
    private  ClingPlayControl mClingPlayControl = new ClingPlayControl();

    /**
     * 是否正在投屏
     */
    private boolean isTp;

    /**
     * 投屏控制按钮
     */
    private LinearLayout ll_tp_controls;

    /**
     * List of episode URLs from the last 9000 message; null before it, which the next-episode
     * handler checks.
     */
    private List<StickyTitleAdapter.CmsDetailInfo.Url> urls;

    /**
     * Must run after mVideoView is found in initView, because it attaches the controller and the
     * state listener to it. Components are added in order: prepare, complete, error, then either
     * live or VOD controls, gestures, danmaku and advert views.
     */
    private void initPlayer() {

        Intent intent = getIntent();
        // All player setup is skipped when there is no intent, which leaves controller,
        // prepareView and vodControlView null for the later handlers.
        if (intent != null) {

            controller = new StandardVideoController(this);
            // 默认关闭自动旋转
            controller.setEnableOrientation(false);

            prepareView = new PrepareView(this);
            // The prepare view also serves as a progress log: the parse flow later adds and
            // removes text lines through its adapter.
            prepareView.setClickStart();

            ImageView thumb = prepareView.findViewById(R.id.thumb); //封面图
            // The cover image is loaded only when the home config gives a background URL;
            // otherwise the thumb keeps its layout default.
            if(App.getHomeConfig().getConfig().getPlay_bg_url() != null){
                Glide.with(this).load(App.getHomeConfig().getConfig().getPlay_bg_url()).into(thumb);
            }
            controller.addControlComponent(prepareView); //准备播放界面

            controller.addControlComponent(new CompleteView(this)); //自动完成播放界面
            ErrorView errorView=new ErrorView(this);

            // The timer is built from the player setting CheckSouceTime with 1000L as its second
            // argument and is owned by this activity, which cancels it in onDestroy.
            countTimer = new CountdownTimer(App.getPlayerSettings().CheckSouceTime,1000L);
            errorView.setCountTimer(countTimer);

            controller.addControlComponent(errorView); //错误界面

            // Live mode gets LiveControlView and no title, while VOD mode creates vodControlView;
            // the 9000 handler uses vodControlView, so it expects VOD mode.
            boolean isLive = intent.getBooleanExtra("isLive",false);
            if (isLive){
                LiveControlView controlView = new LiveControlView(this);
                controller.addControlComponent(controlView);
            }else {
                vodControlView = new VodControlView(this);
                title = getIntent().getStringExtra("title");
                vodControlView.setTitle(title);
                controller.addControlComponent(vodControlView); //点播控制条
            }

            GestureView gestureControlView = new GestureView(this);
            controller.addControlComponent(gestureControlView); //滑动控制视图

            //直播时不允许拖动进度
            controller.setCanChangePosition(!isLive);
            // Position dragging follows isLive, so seeking is off only for live streams.
            controller.setEnableInNormal(true);

            //添加自定义的弹幕控制视图
            mMyDanmakuView=new MyDanmakuView(this);
            controller.addControlComponent(mMyDanmakuView);
            // The controller is attached to the player here; the advert view is added to the same
            // controller after this.
            mVideoView.setVideoController(controller);

            // 设置广告组件
            AdvView advView = new AdvView(this);
            controller.addControlComponent(advView);
            // The listener is added once per activity, so it sees every episode played in this
            // screen, not only the first.
            mVideoView.addOnStateChangeListener(mOnStateChangeListener);
        }
    }

    /**
     * 初始播放监听
     */
    private BaseVideoView.OnStateChangeListener mOnStateChangeListener = new BaseVideoView.SimpleOnStateChangeListener() {

        @Override
        public void onPlayerStateChanged(int playerState) {

        }

        // Only state 3 is acted on, which the existing comment marks as playing; every other state
        // is ignored.
        @Override
        public void onPlayStateChanged(int playState) {
            // 3：播放中
            if (playState == 3) {
                int[] videoSize = mVideoView.getVideoSize();

                L.d("视频宽：" + videoSize[0]);
                L.d("视频高：" + videoSize[1]);

                // 首次播放时跳转到上次的播放进度
                if (!isFirst && playUrlInfo.currentVoidPosition != null && playUrlInfo.currentVoidPosition != 0){
                    // Seeks only once per activity, because isFirst becomes true right after. The
                    // parse path sets isFirst true before it starts playback, so for parse_type
                    // "1" this seek never runs and the resume point is applied through
                    // skipPositionWhenPlay instead. A null or 0 saved position also skips it.
                    mVideoView.seekTo(playUrlInfo.currentVoidPosition);
                    Log.e("PlayerActivityJava","seekTo:" + playUrlInfo.currentVoidPosition);
                    isFirst = true;
                }
            }
        }
    };

    /**
     * Called from the detail request's success callback. A missing vod shows a toast and finishes
     * the activity before any tab is built.
     */
    private void initTab(StickyTitleAdapter.CmsDetailInfo info) {

        vodBean = info.getVod();

        if (vodBean == null) {
            BaseApplication.showToast("sorry,没有找到相关数据");
            this.finish();
            return;
        }

        // Details must go in first and comments second so that subData's titles line up with
        // viewpageData's pages.
        subData.add("详情");
        subData.add("评论(" + info.getComment_count() + ")");
        // Both pages receive the same detail object; the details page is kept in videoInfoBase.
        videoInfoBase = new VideoDetailFragment(this, info);
        CommentPage comment = new CommentPage(this, info);

        viewpageData.add(videoInfoBase);
        viewpageData.add(comment);
        viewpager.setAdapter(new myPagerAdapter());
        // 将 ViewPager 和 TabLayout 绑定
        tb_layout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new PageChangeListener());
        tb_layout.setTabGravity(TabLayout.GRAVITY_FILL);
        tb_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // onPageSelected does not fire for the page shown first, so the details page is
        // initialised here by hand.
        viewpageData.get(0).initData();
    }

    /**
     * Pages are the fragments' rootView objects placed straight into the container, not fragment
     * transactions. Because instantiateItem returns that view, isViewFromObject can compare by
     * identity.
     */
    public class myPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewpageData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removing a page also unregisters its fragment from EventBus, so a page scrolled out
            // of the pager's kept range stops getting events.
            BasePage page = viewpageData.get(position);
            EventBus.getDefault().unregister(page);
            container.removeView((View) object);
        }

        // 设置 tab 名称
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from subData at the same index as the page.
            return  subData.get(position).toString();
        }

        @SuppressWarnings("deprecation")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BasePage page = viewpageData.get(position);
            View rootView = page.rootView;
            // The root view is added as is; it must not already have a parent, or addView will
            // throw.
            container.addView(rootView);
            return rootView;
        }
    }

    /**
     * Every page selection calls initData on that page again, including pages that were visited
     * before.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        // 翻页事件的触发
        @Override
        public void onPageSelected(int position) {
            BasePage page = viewpageData.get(position);
            // The page index maps directly to viewpageData, so the two lists must stay the same
            // size.
            page.initData();
        }

        @Override
        public void onPageScrolled(int position,float positionOffset,int positionOffsetPixels){}

        @Override
        public void onPageScrollStateChanged(int state){}

    }

    private void showDialog() {
        // Builds the comment-input bottom popup once; the danmaku input label shows it on click,
        // and the keyboard opens automatically.
        basePopupView = new XPopup.Builder(PlayerActivityJava.this).autoOpenSoftInput(Boolean.TRUE).asCustom(new CustomEditTextBottomPopup(this));
    }

    BasePopupView basePopupView;

    /**
     * The long id is stored as a String extra "VID", which initView reads back and the history
     * code parses again with Long.valueOf.
     */
    public static void start(Context context, long vId,String title,boolean isLive){
        Intent i=new Intent(context, PlayerActivityJava.class);
        i.putExtra("VID",vId+"");
        i.putExtra("isLive",isLive);
        i.putExtra("title",title);
        context.startActivity(i);
    }

    /**
     * Dispatches on messageEvent.message, and each case casts messageEvent.object to the type that
     * code sends with it.
     */
    @Override
    public void getActivityMsgEvent(MessageEvent messageEvent) {
        switch (messageEvent.message){
            // Plays the episode at playUrlInfo.currentPosition. The object must be a VodPlayList
            // with player info and urls set, and vodBean must already be loaded by initTab because
            // the history record reads it.
            case MessageStatus.PLAY_MESSAGE:
                Log.e("PlayerActivityJava","收到消息");
                if (mVideoView == null) {
                    Log.e(TAG,"播放器null");
                    return;
                }
                playUrlInfo = (StickyTitleAdapter.CmsDetailInfo.VodPlayList) messageEvent.object;
                StickyTitleAdapter.CmsDetailInfo.PlayerInfo player_info = playUrlInfo.getPlayer_info();
                urls = playUrlInfo.getUrls();
                String parse_type = player_info.getParse_type();
                // urls.get throws if currentPosition is outside the list, so senders must pass a
                // valid index.
                StickyTitleAdapter.CmsDetailInfo.Url urlInfo = urls.get(playUrlInfo.currentPosition);

                currentPosition = playUrlInfo.currentPosition;

                /**
                 * 保存历史记录
                 */
                cmsVodInfo = new CmsVodInfo();
                // A history entry is saved every time an episode starts, with the list index,
                // episode position and name, and the time now; onDestroy saves it again with
                // duration and progress. Long.valueOf throws if vId is not numeric.
                cmsVodInfo.setVodId(Long.valueOf(vId));
                cmsVodInfo.setVodName(vodBean.getVodName());
                cmsVodInfo.setVodPic(vodBean.getVodPic());
                cmsVodInfo.setVodPlayListPosition(playUrlInfo.vodPlayListPosition);
                cmsVodInfo.setUrlPosition(currentPosition);
                cmsVodInfo.setRemark(urlInfo.getName());
                cmsVodInfo.setDataTime(new Date().getTime());
                HistoryDao.INSTANCE.save(cmsVodInfo);

                // Danmaku are loaded per episode index and video id, so they change with each
                // episode.
                mMyDanmakuView.loadDanmakuList(playUrlInfo.currentPosition, vId);

                // The User-Agent goes in first and the configured headers after it, so a header
                // named User-Agent in the list replaces it because HashMap.put overwrites the key.
                Map<String, String> header = new HashMap<>();
                if (player_info.getUser_agent() != null && player_info.getUser_agent().length() > 0){
                    header.put("User-Agent", player_info.getUser_agent());
                }
                if (player_info.getHeaders() != null && player_info.getHeaders().size() != 0){
                    for (StickyTitleAdapter.CmsDetailInfo.Headers item:player_info.getHeaders()
                    ) {
                        header.put(item.getName(), item.getValue());
                    }
                }

                // "0", "1" and "2" choose Exo, Ijk or the system MediaPlayer; any other value
                // leaves the factory the player already has, which the log calls the global one.
                if ("0".equals(player_info.getPlayer_parse_type())){
                    mVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
                }else if ("1".equals(player_info.getPlayer_parse_type())){
                    mVideoView.setPlayerFactory(IjkPlayerFactory.create());
                }else if ("2".equals(player_info.getPlayer_parse_type())){
                    mVideoView.setPlayerFactory(AndroidMediaPlayerFactory.create());
                }else {
                    Log.e("PlayerActivityJava","全局播放器");
                }

                vodControlView.setPlayerInfo(playUrlInfo);
                vodControlView.setTitle(title+" - "+urlInfo.getName());
                // The previous stream is released before a new URL is set, so switching episodes
                // never leaves two streams open.
                mVideoView.release();

                // parse_type "1" means the playable URL must first be fetched from the parse API;
                // any other value plays urlInfo's URL directly. A null parse_type throws here.
                if(parse_type.equals("1")){
                    controller.setPlayState(0);
                    // The progress list in the prepare view starts empty for each parse, so lines
                    // from the previous episode do not pile up.
                    prepareView.getmAdapter().getData().clear();
                    prepareView.getmAdapter().addData("开始解析...");
                    Map<String, String> map = new HashMap<>();
                    map.put("parse_api",playUrlInfo.getPlayer_info().getParse());
                    try {
                        // CryptoUtil.encrypt is given two key strings. If it throws, the request
                        // is still sent, only without a "url" entry.
                        String url = CryptoUtil.encrypt(urlInfo.getUrl(), "YOUR_KEY_16CHARS", "YOUR_KEY_16CHARS");
                        map.put("url",url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Set before playback so the state listener does not seek as well; this path
                    // resumes through skipPositionWhenPlay.
                    isFirst = true;

                    // Each parse gets a new id, and the success callback acts only while its id is
                    // still the latest. Example: taps on episode 2 then 3 give ids 1 and 2; if the
                    // reply for 1 arrives after the second tap, 1 != 2 and it is ignored.
                    int requestId = requestIndex.incrementAndGet();

                    map.put("token",urlInfo.getToken());
                    // Three outcomes: a result object, a network failure or a coded error. Only
                    // the success callback checks requestId; the other two skip a player that
                    // onDestroy has cleared.
                    QJHttpMethod.getVodParse(map, new IHttpCallBack<QJHttpResult<Urlparse>>() {
                        @Override
                        public void onSuccess(QJHttpResult<Urlparse> urlparseQJHttpResult) {
                            if (urlparseQJHttpResult.isSuccessful()){
                                Urlparse data = urlparseQJHttpResult.getData();

                                try {
                                    if (requestId == requestIndex.get()) {
                                        // An empty or null parse result adds the failure line once
                                        // and then sets the same fixed literal URL and starts, as
                                        // the other failure branches do.
                                        if (data==null||data.json.length()==0){
                                            if(!prepareView.getmAdapter().getData().contains("解析失败...")){
                                                prepareView.getmAdapter().addData("解析失败...");
                                            }
                                            mVideoView.setUrl("21312sadsasdfsd");
                                            mVideoView.start();
                                        } else {
                                            // The parse JSON must hold "code" and "url". A missing
                                            // code makes getInteger return null, and unboxing it
                                            // throws into the catch below.
                                            JSONObject jsonObject = JSON.parseObject(data.json);
                                            String playUrl = jsonObject.getString("url");
                                            //code为200时，解析成功
                                            int code = jsonObject.getInteger("code");
                                            if (code == 200) {
                                                // The success line is added after 500 ms, so it
                                                // appears after the start line already in the list.
                                                prepareView.postDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                Log.e("PlayerActivityJava","解析成功"+prepareView.getmAdapter().getData().contains("解析成功.."));
                                                                                if(!prepareView.getmAdapter().getData().contains("解析成功..")){
                                                                                    prepareView.getmAdapter().addData("解析成功...");
                                                                                }
                                                                            }
                                                                        }, 500
                                                );

                                                // Released again, since a reply may arrive after
                                                // another playback has started on the same view.
                                                mVideoView.release();
                                                IDevice selectedDevice = ClingManager.getInstance().getSelectedDevice();
                                                // Casting needs both a device chosen in ClingManager
                                                // and isTp set by a 9004 message; if either is
                                                // missing, playback stays local.
                                                if(selectedDevice!=null&&isTp)
                                                {
                                                    ll_tp_controls.setVisibility(View.VISIBLE);
                                                    prepareView.showCastControls();
                                                    // The hint and the casting line are posted at 1000
                                                    // and 1500 ms so they appear one after the other.
                                                    prepareView.postDelayed(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    prepareView.getmAdapter().addData("如投屏失败，请断开后重新连接...");
                                                                                }
                                                                            }, 1000
                                                    );
                                                    prepareView.postDelayed(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    prepareView.getmAdapter().addData("投屏中...");
                                                                                }
                                                                            }, 1500
                                                    );
                                                    // The device gets the parsed URL and the episode
                                                    // title. Only a failure is logged, and the local
                                                    // player stays released.
                                                    mClingPlayControl.playNew(playUrl, title+" - "+urlInfo.getName(), new ControlCallback() {
                                                        @Override
                                                        public void success(IResponse response) {
                                                        }

                                                        @Override
                                                        public void fail(IResponse response) {
                                                            Log.e("TP","play fail");
                                                        }
                                                    });
                                                } else {
                                                    //播放器播放
                                                    if (header.size() > 0){
                                                        // If link features are configured, headers are sent
                                                        // only when the URL contains one of them. With
                                                        // features ["m3u8"], ".../a.m3u8" gets the headers
                                                        // and ".../a.mp4" is played without them; with no
                                                        // features, headers go on every request.
                                                        if (player_info.getLink_features() != null && player_info.getLink_features().size() > 0){
                                                            //遍历一下当前的链接特征
                                                            boolean isFind = false;
                                                            for (String urlFeatures:player_info.getLink_features()) {
                                                                if (playUrl.contains(urlFeatures)){
                                                                    //发现为特定链接
                                                                    isFind = true;
                                                                    break;
                                                                }
                                                            }
                                                            if (isFind){
                                                                mVideoView.setUrl(playUrl, header);
                                                            }else {
                                                                mVideoView.setUrl(playUrl);
                                                            }
                                                        }else {
                                                            mVideoView.setUrl(playUrl, header); //设置视频地址和请求头
                                                        }
                                                    }else {
                                                        mVideoView.setUrl(playUrl);
                                                    }
                                                    if (playUrlInfo.currentVoidPosition != null) {
                                                        // Math.toIntExact throws on a position above
                                                        // Integer.MAX_VALUE; the catch below then handles it
                                                        // like a failed parse.
                                                        mVideoView.skipPositionWhenPlay(Math.toIntExact(playUrlInfo.currentVoidPosition));
                                                    }
                                                    mVideoView.start(); //开始播放，不调用则不自动播放
                                                    // The start line is added after 700 ms and only
                                                    // once, even if the same reply path runs twice.
                                                    prepareView.postDelayed(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    if(!prepareView.getmAdapter().getData().contains("开始播放...")){
                                                                                        prepareView.getmAdapter().addData("开始播放...");
                                                                                    }
                                                                                }
                                                                            }, 700
                                                    );
                                                }

                                            }else {
                                                if(!prepareView.getmAdapter().getData().contains("解析失败...")){
                                                    prepareView.getmAdapter().addData("解析失败...");
                                                }
                                                mVideoView.setUrl("21312sadsasdfsd");
                                                mVideoView.start();

                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any exception in handling the reply shows the server's msg
                                    // line and falls back to the fixed literal URL, so the player
                                    // is always started.
                                    String message = e.getMessage();
                                    prepareView.getmAdapter().addData(urlparseQJHttpResult.msg);
                                    mVideoView.setUrl("21312sadsasdfsd");
                                    mVideoView.start();
                                }
                            }else {
                                // An unsuccessful result only shows its message; the player is not
                                // started.
                                prepareView.getmAdapter().addData(urlparseQJHttpResult.msg);
                            }
                            // Caps the progress list: once it holds 5 lines, index 1 is removed,
                            // which keeps the first line. Only one line goes per reply, so the
                            // list can stay at 5.
                            if (prepareView.getmAdapter().getData().size()>=5){
                                prepareView.getmAdapter().remove(1);
                            }

                        }
                    }, new IFailure() {
                        @Override
                        public void onFailure() {
                            // A network failure skips the requestId check and always applies the
                            // fixed literal URL, even for an older request.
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
                }else {
                    // The direct path clears the progress list and sets urlInfo's URL, with
                    // headers only if any were collected.
                    prepareView.getmAdapter().getData().clear();
                    mVideoView.release();
                    if (header.size() > 0){
                        mVideoView.setUrl(urlInfo.getUrl(), header);
                    }else {
                        mVideoView.setUrl(urlInfo.getUrl());
                    }
                    // currentPosition here is the episode index and is passed to
                    // skipPositionWhenPlay only when it is above 0.
                    if(currentPosition > 0){
                        mVideoView.skipPositionWhenPlay(currentPosition);
                    }
                    mVideoView.start();
                    prepareView.getmAdapter().addData("开始播放...");
                }
                break;
            case MessageStatus.PLAY_DM_SEND_MSG:
                // The object must be a CmsDanmuInfoBean; it is sent for the current episode index
                // and video id.
                CmsDanmuInfo.CmsDanmuInfoBean danmuInfoBean= (CmsDanmuInfo.CmsDanmuInfoBean) messageEvent.object;
                mMyDanmakuView.sendDanmaku(currentPosition,vId,danmuInfoBean);
                break;
            case MessageStatus.PLAY_VIDEONEXT:
                //下一集
                if (urls != null && currentPosition != urls.size()-1) {
                    currentPosition++;
                    BaseApplication.showToast("下一集");
                    playUrlInfo.currentPosition = currentPosition;
                    // The saved offset belongs to the episode before, so the next one starts at 0.
                    playUrlInfo.currentVoidPosition = 0L;
                    // Re-posting 9000 with the updated playUrlInfo sends playback back through
                    // this handler, and 8005 and 8004 carry the new index to other subscribers.
                    EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_MESSAGE,playUrlInfo));
                    EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_UPDATE_PLAYER_LIST_VERTICAL,currentPosition));
                    EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_UPDATE_PLAYER_LIST,currentPosition));
                } else {
                    BaseApplication.showToast("已经是最后一集了");
                }
                break;
            //改变镜像
            case MessageStatus.UI_UPDATE_SETTING_ENABLE:
                // Each of these cases expects a boxed Boolean, and the cast throws for any other
                // object.
                boolean isMirrorRotation = (boolean) messageEvent.object;
                mVideoView.setMirrorRotation(isMirrorRotation);
                break;
            //改变自动旋转
            case MessageStatus.UI_UPDATE_SETTING_ENABLEORIENTATION:
                boolean isEnableOrientation = (boolean) messageEvent.object;
                controller.setEnableOrientation(isEnableOrientation);
                break;
            //播放器反馈
            case MessageStatus.PLAY_VIDEO_FEEDBACK:
                // Builds the feedback extras, with type 1, the title and the current episode info,
                // and hands them to GoIntentSerializable to open FeedbackAc.
                Map<String, Object> map = new HashMap<>();
                map.put("type",1);
                map.put("title",title);
                map.put("playUrlInfo",playUrlInfo);
                GoIntentSerializable(this, FeedbackAc.class,map);
                break;
            //同步弹幕开关
            case MessageStatus.UI_UPDATE_SETTING_DM_ENABLE:
                // Syncs the danmaku view, button and input label with the global danmuEnable
                // setting, which may have been changed elsewhere.
                if(App.getPlayerSettings().danmuEnable){
                    mMyDanmakuView.showDanmaku();
                    im_player_dm.setSelected(true);
                    tv_player_dm_input.setVisibility(View.VISIBLE);
                }else{
                    mMyDanmakuView.hideDanmaku();
                    im_player_dm.setSelected(false);
                    tv_player_dm_input.setVisibility(View.GONE);
                }
                break;
            case MessageStatus.PLAY_PROJECTION_SCREEN_SUCCESS:
                // Casting on shows the cast controls and the prepare view's cast state; off hides
                // both. Re-posting 9000 then replays the current episode through the new route, so
                // playUrlInfo must already be set.
                isTp = (boolean) messageEvent.object;
                if(isTp){
                    ll_tp_controls.setVisibility(View.VISIBLE);
                    prepareView.showCastControls();
                }
                else{
                    ll_tp_controls.setVisibility(View.GONE);
                    prepareView.hideCastControls();
                }
                EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_MESSAGE,playUrlInfo));
                break;
                default:break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mVideoView = findViewById(R.id.player);
        statusBar();


        viewpager = findViewById(R.id.viewpager);
        tb_layout = findViewById(R.id.tb_layout);
        im_player_dm = findViewById(R.id.im_player_dm);
        tv_player_dm_input = findViewById(R.id.tv_player_dm_input);

        ll_tp_controls = findViewById(R.id.ll_tp_controls);
        // The cast controls stay hidden until a 9004 message or a successful cast shows them.
        ll_tp_controls.setVisibility(View.GONE); //默认隐藏
        ll_tp_controls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the DLNA popup below the tab layout, offset 20 pixels down.
                mListPopWindow.showAsDropDown(tb_layout, 0, 20);
            }
        });

        initPlayer();
        showDlanControls();

        // vId is set only here, so messages that arrive earlier would see the empty default.
        vId = getIntent().getStringExtra("VID");

        Map<String,String> map_param = new HashMap<>();
        map_param.put("vod_id",vId);

        QJHttpMethod.getVodDetail(map_param, new IHttpCallBack<QJHttpResult<StickyTitleAdapter.CmsDetailInfo>>() {
            @Override
            public void onSuccess(QJHttpResult<StickyTitleAdapter.CmsDetailInfo> cmsDetailInfoBeanQJHttpResult) {
                if (cmsDetailInfoBeanQJHttpResult.isSuccessful()){
                    // Tabs are built only on a successful result; a failure or error just shows a
                    // toast and leaves the pager empty.
                    initTab(cmsDetailInfoBeanQJHttpResult.getData());
                }else {
                    BaseApplication.showToast(cmsDetailInfoBeanQJHttpResult.msg);
                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                BaseApplication.showToast("获取视频信息失败");
            }
        }, new IError() {
            @Override
            public void onError(int i, String s) {
                BaseApplication.showToast("获取视频信息失败"+i+" - "+s);
            }
        });

        // Same sync as the 8019 case, run once at startup so the UI matches the saved setting.
        if(App.getPlayerSettings().danmuEnable){
            mMyDanmakuView.showDanmaku();
            im_player_dm.setSelected(true);
            tv_player_dm_input.setVisibility(View.VISIBLE);
        }else{
            mMyDanmakuView.hideDanmaku();
            im_player_dm.setSelected(false);
            tv_player_dm_input.setVisibility(View.GONE);
        }
        // The click flips the global danmuEnable flag itself, so the choice holds for other
        // screens too.
        im_player_dm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!App.getPlayerSettings().danmuEnable){
                    mMyDanmakuView.showDanmaku();
                    im_player_dm.setSelected(true);
                    App.getPlayerSettings().danmuEnable = true;
                    tv_player_dm_input.setVisibility(View.VISIBLE);
                }else{
                    mMyDanmakuView.hideDanmaku();
                    App.getPlayerSettings().danmuEnable = false;
                    im_player_dm.setSelected(false);
                    tv_player_dm_input.setVisibility(View.GONE);
                }
            }
        });
        tv_player_dm_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // basePopupView is created by showDialog at the end of initView.
                basePopupView.show();
            }
        });

        showDialog();

    }

    @Override
    protected int getLayoutResId(){
        return  R.layout.activity_player;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        for (Object o: myEventBusObjec){
            EventBus.getDefault().unregister(o);
        }
        myEventBusObjec.clear();

        // Progress is read from the player before it is released; cmsVodInfo exists only if an
        // episode was started, and the entry saved in the 9000 handler is then saved again with
        // duration and position.
        if (cmsVodInfo != null) {
            long duration = mVideoView.getDuration();
            long currentPosition = mVideoView.getCurrentPosition();

            cmsVodInfo.setDuration(duration);
            cmsVodInfo.setCurrentPosition(currentPosition);
            HistoryDao.INSTANCE.save(cmsVodInfo);
        }
        if (mVideoView != null) {
            // Cleared after release so later handlers see null, which the 9000 case checks.
            mVideoView.release();
            mVideoView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化投屏控制弹窗
     */
    public void showDlanControls(){
        // The popup view is inflated without a parent and later wrapped by CustomPopWindow at full
        // width and wrap-content height.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_wind_dlan_controls,null);
        ImageView iv_bg_pic = view.findViewById(R.id.iv_bg_pic);
        Switch sw_mute = view.findViewById(R.id.sw_mute);
        // Each toggle of the switch sends the mute state straight to the device, and the result
        // callbacks do nothing.
        sw_mute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mClingPlayControl.setMute(b, new ControlCallback() {
                    @Override
                    public void success(IResponse response) {
                    }

                    @Override
                    public void fail(IResponse response) {

                    }
                });
            }
        });
        ImageView im_diss = view.findViewById(R.id.im_diss);
        // Built once here and reused; the cast-controls row shows it and the close icon and stop
        // button dismiss it.
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        im_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListPopWindow.dissmiss();
            }
        });

        Slider sb_volume = view.findViewById(R.id.volume_seek_bar);
        // Volume is sent only when the finger lifts, with the slider value cut to an int, so
        // dragging sends no commands.
        sb_volume.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                int set_volume = (int)slider.getValue();
                mClingPlayControl.setVolume(set_volume, new ControlCallback() {
                    @Override
                    public void success(IResponse response) {
                        Log.e(TAG,"volume success");
                    }

                    @Override
                    public void fail(IResponse response) {
                        Log.e(TAG,"volume fail");
                    }
                });
            }
        });
        Button bt_stop = view.findViewById(R.id.bt_stop);
        bt_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopping dismisses the popup, asks the device to stop and posts 9004 false,
                // which this activity turns into hiding the controls and replaying the episode
                // locally.
                mListPopWindow.dissmiss();
                mClingPlayControl.stop(new ControlCallback() {
                    @Override
                    public void success(IResponse response) {
                        Log.e(TAG,"stop success");
                    }

                    @Override
                    public void fail(IResponse response) {
                        Log.e(TAG,"stop fail");
                    }
                });
                // 退出投屏
                EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_PROJECTION_SCREEN_SUCCESS,false));
            }
        });
        Button bt_play = view.findViewById(R.id.bt_play);
        // isPlay starts true, so the first tap goes to the else branch: it sets the label to pause
        // and sends play, then clears isPlay. The next tap pauses and restores the play label.
        // Labels change whatever the device answers.
        bt_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isPlay){
                    mClingPlayControl.pause(new ControlCallback() {
                        @Override
                        public void success(IResponse response) {
                            Log.e(TAG,"play success");
                        }

                        @Override
                        public void fail(IResponse response) {
                            Log.e(TAG,"play fail");
                        }
                    });
                    bt_play.setText("播放");
                    isPlay = true;
                }else{
                    bt_play.setText("暂停");
                    mClingPlayControl.play(new ControlCallback() {
                        @Override
                        public void success(IResponse response) {
                            Log.e(TAG,"play success");
                        }

                        @Override
                        public void fail(IResponse response) {
                            Log.e(TAG,"play fail");
                        }
                    });
                    isPlay = false;
                }

            }
        });
    }


    /**
     * From API 23 on, the activity finishes only if overlay drawing is allowed; otherwise it opens
     * the overlay permission settings for this package with request code 10000. Below 23 it
     * finishes at once.
     */
    public void startFloatWindow(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(PlayerActivityJava.this)) {
                finish();
            } else {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 10000);
            }
        }else {
            finish();
        }
    }

    /**
     * From Lollipop on, the window draws system bar backgrounds, so the status bar is painted
     * black.
     */
    protected void statusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LOLLIPOP解决方案
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#000000"));
        }

    }

}
