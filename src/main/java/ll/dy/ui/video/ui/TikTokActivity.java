/*
 * Plays one video's episodes as a vertical feed of pages, one page for each episode URL of the
 * selected play source. initData restores the source index, episode index and playback offset from
 * HistoryDao, sets up the views and a single VideoView, then calls initRecyclerView and
 * getVodInfo. The detail response goes through initVideoInfo, which fills mVideoList. The pager
 * callbacks then call startPlay, which checks the VIP and ad rules, saves history, picks headers
 * and player kernel, and may resolve the URL through the parse service before setPlayVideo
 * attaches the view to the page. Event-bus messages change source, episode and speed, and onPause
 * writes the playback offset back to history.
 */
package ll.dy.ui.video.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.App;
import app.BaseApplication;
import ll.dy.adapter.StickyTitleAdapter;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.TikTokMsg;
import ll.dy.bean.cms.CmsVodInfo;
import ll.dy.bean.cms.Urlparse;
import ll.dy.bean.cms.VodBean;
import ll.dy.dao.HistoryDao;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import cc.yx.ui.dialog.TikTokResourcesPop;
import cc.yx.ui.dialog.TikTokSpeedPop;
import ll.dy.ui.floating.pip.PipUtil;
import ll.dy.ui.player.helper.PlayerHelper;
import cc.yx.ui.video.ui.adpater.TikTokAdapter;
import ll.dy.ui.video.ui.controller.TikTokController;
import ll.dy.util.AdTimeUtil;
import ll.dy.util.CryptoUtil;
import ll.dy.util.ScreenUtil;
import ll.dy.util.StatusBarUtil;
import ll.dy.util.TimeUtil;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * mVideoView is not declared here, so it comes from BaseVideoActivity; it is created in initData
 * and set to null in onDestroy.
 */
public class TikTokActivity extends BaseVideoActivity<VideoView> {

    String TAG = "TikTokActivity";
    private static final String KEY_INDEX = "index";
    private static final String KEY_VID = "vId";

    /**
     * Index of the page whose episode was last passed to startPlay; the pager callbacks compare
     * against it to decide when to release or restart.
     */
    private int mCurPos;

    private TikTokController mController;

    private TextView tv_video_title;

    private TextView tv_speed;

    private int mIndex;

    private String vId;

    private CmsVodInfo cmsVodInfo;

    private StickyTitleAdapter.CmsDetailInfo cmsDetailInfo;

    private AVLoadingIndicatorView avi_view;

    /**
     * Null until a speed message arrives; the state listener reapplies it on every STATE_PLAYING,
     * so a chosen speed carries over to later episodes.
     */
    private Float speed;
    /**
     * Index into vod_play_list of the active source; restored from history, clamped by
     * initVideoInfo, and changed by messages 9212 and 9213.
     */
    private int soucePosition;

    /**
     * Index of the current episode in mVideoList, which is also the page index; startPlay, 9213
     * and PLAY_VIDEONEXT all update it.
     */
    private int urlPosition;

    /**
     * Playback offset that onPause stored in history; setPlayVideo applies it at most once.
     */
    private Long currentPosition;


    private RecyclerView mRecyclerView;

    /**
     * The same list instance is handed to the adapter, so clearing and refilling it in
     * initVideoInfo changes the pages after notifyDataSetChanged.
     */
    List<StickyTitleAdapter.CmsDetailInfo.Url> mVideoList = new ArrayList<>();

    private TikTokAdapter mTikTokAdapter;

    private TikTokResourcesPop tikTokResourcesPop;

    private TikTokSpeedPop tikTokSpeedPop;

    private BasePopupView resourcesPopupView;

    private BasePopupView resourcesPopupViewA;

    /**
     * Set after the saved offset has been applied once, so later episodes start from the
     * beginning.
     */
    private boolean skipPositionWhenPlayFlag;


    private ImageView im_back;

    /**
     * vodId must parse as a long, because initData and onPause call Long.valueOf on it, which
     * throws NumberFormatException otherwise.
     */
    public static void start(Context context, String vodId,int index) {
        Intent intent = new Intent(context, TikTokActivity.class);
        intent.putExtra(KEY_INDEX, index);
        intent.putExtra(KEY_VID, vodId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tiktok;
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected void initView() {
        // super.initView runs first, so the layout is in place before initData looks up views by
        // id.
        super.initView();
        setStatusBarTransparent();
        initData();
    }

    /**
     * 获取视频详情 针对短视频做相关展示
     */
    private void getVodInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("vod_id", vId);
        QJHttpMethod.getVodDetail(param, new IHttpCallBack<QJHttpResult<StickyTitleAdapter.CmsDetailInfo>>() {
            @Override
            public void onSuccess(QJHttpResult<StickyTitleAdapter.CmsDetailInfo> result) {
                // On an unsuccessful result the server message is shown and the list stays empty;
                // the spinner is hidden in both cases below.
                if (result.isSuccessful()) {
                    StickyTitleAdapter.CmsDetailInfo info = result.getData();
                    initVideoInfo(info);
                    // The resources popup is built only after cmsDetailInfo is set by
                    // initVideoInfo (not when it found no vod or no sources), because it reads the
                    // play list from it.
                    initResourcesPop();

                    //滑动到缓存位置
                    mRecyclerView.scrollToPosition(urlPosition);

                } else {
                    BaseApplication.showToast(result.msg);
                }
                // 加载完成时隐藏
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
    }

    private void initResourcesPop() {
        // Builds the popup only once, and not at all while cmsDetailInfo is still null.
        if (tikTokResourcesPop == null && cmsDetailInfo != null) {
            List<StickyTitleAdapter.CmsDetailInfo.VodPlayList> vod_play_list = cmsDetailInfo.getVod_play_list();
            tikTokResourcesPop = new TikTokResourcesPop(TikTokActivity.this, vod_play_list, soucePosition, cmsDetailInfo);
            // Gives the popup 60% of the screen height, for example 1440 px on a 2400 px screen.
            resourcesPopupViewA = new XPopup.Builder(TikTokActivity.this)
                    .popupHeight((int) (ScreenUtil.getScreenHeight() * 0.6f))
                    .asCustom(tikTokResourcesPop);
            tikTokResourcesPop.setSourceClickListener(new TikTokResourcesPop.SourceClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Switching source refills the adapter's data, which is mVideoList, with that
                    // source's episodes; soucePosition follows from the popup's 9213 message.
                    List<StickyTitleAdapter.CmsDetailInfo.Url> urls = cmsDetailInfo.getVod_play_list().get(position).getUrls();
                    //切换资源后重新赋值
                    mTikTokAdapter.setNewData(urls, position);
                    mTikTokAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void initData() {
        Intent intent = getIntent();
        mIndex = intent.getIntExtra(KEY_INDEX, 0);
        vId = getIntent().getStringExtra(KEY_VID);

        // A null record leaves both indices at 0 and currentPosition null, so a first visit starts
        // at the first source, first episode, offset 0.
        cmsVodInfo = HistoryDao.INSTANCE.findByVodId(Long.valueOf(vId));

        if (null != cmsVodInfo) {
            // Null stored indices count as 0.
            soucePosition = (null == cmsVodInfo.getVodPlayListPosition()) ? 0 : cmsVodInfo.getVodPlayListPosition();
            urlPosition = (null == cmsVodInfo.getUrlPosition()) ? 0 : cmsVodInfo.getUrlPosition();
            currentPosition = cmsVodInfo.getCurrentPosition();
        }
        //状态栏沉浸
        if (StatusBarUtil.isSupported(this)) {
            StatusBarUtil.setStatusBarColor(this, Color.BLACK, false);
        }

        im_back = findViewById(R.id.im_back);
        tv_video_title = findViewById(R.id.tv_video_title);
        tv_speed = findViewById(R.id.tv_speed);
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The speed popup is built on the first tap and the same instance is shown again
                // later; its height is 30% of the screen.
                if (resourcesPopupView == null) {
                    tikTokSpeedPop = new TikTokSpeedPop(v.getContext());
                    resourcesPopupView = new XPopup.Builder(v.getContext())
                            .popupHeight((int) (ScreenUtil.getScreenHeight() * 0.3f))
                            .asCustom(tikTokSpeedPop);
                }
                resourcesPopupView.show();
            }
        });
        // One VideoView serves every page; setPlayVideo moves it into whichever page is playing.
        mVideoView = new VideoView(this);
        mVideoView.addOnStateChangeListener(mOnStateChangeListener);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
        //加载动图
        avi_view = findViewById(R.id.avi_view);

        initRecyclerView();
        getVodInfo();
    }

    private void initRecyclerView() {
        mRecyclerView = findViewById(R.id.rv);
        mTikTokAdapter = new TikTokAdapter(mVideoList);
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(viewPagerLayoutManager);
        mRecyclerView.setAdapter(mTikTokAdapter);
        // These paging callbacks are what start playback; nothing plays until the layout reports
        // its first layout through onInitComplete.
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //自动播放缓存位置的一条
                Log.e(TAG, "自动播放第" + "index" + "条" + urlPosition);
                // Releases any earlier player before playing the restored episode.
                mVideoView.release();
                startPlay(urlPosition);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the page that is actually playing releases the player, so releasing a
                // neighbouring page does not stop playback.
                if (mCurPos == position) {
                    mVideoView.release();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Reselecting the page already playing does nothing, so the episode is not
                // restarted.
                if (mCurPos == position) return;
                startPlay(position);
            }
        });
    }

    /**
     * Reuses the record loaded in initData or onPause when it exists, so fields written elsewhere,
     * such as duration and currentPosition, stay on the saved row. It stores the source index,
     * episode index, episode name as remark, and the current time in milliseconds.
     */
    private void saveHistory(VodBean vodBean, String urlName) {
        //插入播放数据
        if (cmsVodInfo == null) {
            cmsVodInfo = new CmsVodInfo();
        }

        cmsVodInfo.setVodId(Long.valueOf(vId));
        cmsVodInfo.setTypeId(vodBean.getType_id());
        cmsVodInfo.setVodName(vodBean.getVodName());
        cmsVodInfo.setVodPic(vodBean.getVodPic());
        cmsVodInfo.setVodPlayListPosition(soucePosition);
        cmsVodInfo.setUrlPosition(urlPosition);
        cmsVodInfo.setRemark(urlName);
        cmsVodInfo.setDataTime(new Date().getTime());
        HistoryDao.INSTANCE.save(cmsVodInfo);
    }

    /**
     * Clamps stale indices by trying to mark the entries selected and catching the out-of-range
     * exception. For example, if history saved source 3 but only 2 sources exist, get(3) throws
     * and soucePosition becomes 0; if episode 12 was saved but the source has 8 URLs, urlPosition
     * becomes 0.
     */
    private void initVideoInfo(StickyTitleAdapter.CmsDetailInfo cmsDetailInfo) {
        VodBean vodBean = cmsDetailInfo.getVod();
        // Returning here leaves the field cmsDetailInfo null, so initResourcesPop builds no popup.
        if (vodBean == null) {
            BaseApplication.showToast("sorry,没有找到相关数据");
            finish();
            return;
        }

        tv_video_title.setText(vodBean.getVodName());
        try {
            cmsDetailInfo.getVod_play_list().get(soucePosition).isSelect = true;
        } catch (Exception exception) {
            // No sources at all: toast and return before the list and the cmsDetailInfo field are
            // set.
            if ((null == cmsDetailInfo.getVod_play_list()) || (0 == cmsDetailInfo.getVod_play_list().size())) {
                BaseApplication.showToast("无播放源");
                return;
            } else {
                soucePosition = 0;
                cmsDetailInfo.getVod_play_list().get(soucePosition).isSelect = true;
            }
        }

        try {
            cmsDetailInfo.getVod_play_list().get(soucePosition).getUrls().get(urlPosition).isSelect = true;
        } catch (Exception exception) {
            if (null != cmsDetailInfo.getVod_play_list().get(soucePosition).getUrls()) {
                if ((0 != cmsDetailInfo.getVod_play_list().get(soucePosition).getUrls().size())) {
                    urlPosition = 0;
                    cmsDetailInfo.getVod_play_list().get(soucePosition).getUrls().get(0).isSelect = true;
                } else {
                    soucePosition = 0;
                    urlPosition = 0;
                    if ((null == cmsDetailInfo.getVod_play_list()) || (0 == cmsDetailInfo.getVod_play_list().size())
                            || (null == cmsDetailInfo.getVod_play_list().get(0).getUrls()) || (0 == cmsDetailInfo.getVod_play_list().get(0).getUrls().size())) {
                        BaseApplication.showToast("无播放地址");
                    } else {
                        cmsDetailInfo.getVod_play_list().get(0).getUrls().get(soucePosition).isSelect = true;
                    }
                }
            } else {
                BaseApplication.showToast("无播放地址");
            }
        }

        // Takes the episodes of the possibly clamped source; a null list leaves mVideoList empty,
        // so no pages appear.
        List<StickyTitleAdapter.CmsDetailInfo.Url> urls = cmsDetailInfo.getVod_play_list().get(soucePosition).getUrls();
        Log.d("TikTokActivity", "加载到数据数量: " + (urls != null ? urls.size() : "null"));
        mVideoList.clear();
        if (urls != null && !urls.isEmpty()) {
            mVideoList.addAll(urls);
        }

        mTikTokAdapter.setCmsDetailInfo(cmsDetailInfo);
        // The field is assigned only after clamping, so every later reader sees indices that fit
        // this data.
        this.cmsDetailInfo = cmsDetailInfo;
        mTikTokAdapter.setVodBean(vodBean);
        mTikTokAdapter.notifyDataSetChanged();
        //滑动到缓存位置
        mRecyclerView.scrollToPosition(soucePosition);
    }

    //更具类型是广告还是视频 正常播放或者根据配置进行广告

    //当前时间大于使用广告之间 直接播放
    //当前时间小于使用广告之间
    private void startPlay(int position) {
        // Updating urlPosition here lets saveHistory, PLAY_REPLAY and PLAY_VIDEONEXT act on the
        // episode now being shown.
        mCurPos = position;
        urlPosition = position;
        tikTokResourcesPop.setmPreviousUrlPosition(position);
        // Takes the VideoHolder stored as the tag of the RecyclerView's first attached child; that
        // holder's overlay and container receive the player.
        TikTokAdapter.VideoHolder viewHolder = (TikTokAdapter.VideoHolder) mRecyclerView.getChildAt(0).getTag();
        mVideoView.release();
        StickyTitleAdapter.CmsDetailInfo.VodPlayList vodPlayListInfo = cmsDetailInfo.getVod_play_list().get(soucePosition);
        StickyTitleAdapter.CmsDetailInfo.PlayerInfo playerInfo = vodPlayListInfo.getPlayer_info();
        StickyTitleAdapter.CmsDetailInfo.Url videoBean = mVideoList.get(position);
        tv_video_title.setText(videoBean.getName());

        // With vip_type 1 the gate is per episode: a VIP episode whose ad was not watched does not
        // play for a guest or a non-VIP user. Any other vip_type uses the global ad timer instead.
        int vip_type = playerInfo.getVip_type();
        if (vip_type == 1) {
            //局部播放广告VIP
            //VIP剧集未看广告且当前用户不是VIP时不播放
            if (videoBean.isVIp() && !videoBean.isAdSuccess() && (null == App.getUserInfo() || !App.getUserInfo().user.isIs_vip())) {
                return;
            }
        } else {
            //全局播放广告VIP
            //如果需要广告
            boolean isTime = AdTimeUtil.needWatchAd();
            // When an ad is due, the page overlay shows the prompt and an ad button instead of
            // playing, and no history is saved.
            if (isTime) {
                // The configured interval is cast to int and formatted by TimeUtil.formatDuration
                // into the default prompt text.
                long play_incentive_next_time = App.getNewAdConfig().getIncentive_config().getPlay_incentive_next_time();
                String playMsg = "";
                if (null != App.getHomeConfig().getConfig().getPlay_text_msg()) {
                    playMsg = App.getHomeConfig().getConfig().getPlay_text_msg();
                } else {
                    playMsg = "完整观看一次广告,可以免费观看" + TimeUtil.formatDuration((int) play_incentive_next_time) + "视频";
                }
                viewHolder.mTikTokView.updateVipState(0, true, playMsg, "观 看 广 告", vip_type, mTikTokAdapter);
                return;
            }
        }
        // History is saved only once playback has passed the VIP and ad checks.
        PlayerHelper.applySettings(mVideoView);
        //插入播放数据
        saveHistory(cmsDetailInfo.getVod(), videoBean.getName());

        String url;

        // User-Agent goes in first; a configured header with the same name then replaces it,
        // because HashMap.put overwrites.
        Map<String, String> headers = new HashMap<>();
        if (playerInfo.getUser_agent() != null && playerInfo.getUser_agent().length() > 0) {
            headers.put("User-Agent", playerInfo.getUser_agent());
        }
        if (playerInfo.getHeaders() != null && playerInfo.getHeaders().size() != 0) {
            for (StickyTitleAdapter.CmsDetailInfo.Headers header : playerInfo.getHeaders()) {
                headers.put(header.getName(), header.getValue());
            }
        }

        // Kernel type "0" selects ExoPlayer, "1" selects IjkPlayer and "2" selects the system
        // MediaPlayer; any other value leaves the factory unchanged.
        if ("0".equals(playerInfo.getPlayer_kernel_type())) {
            mVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        } else if ("1".equals(playerInfo.getPlayer_kernel_type())) {
            mVideoView.setPlayerFactory(IjkPlayerFactory.create());
        } else if ("2".equals(playerInfo.getPlayer_kernel_type())) {
            mVideoView.setPlayerFactory(AndroidMediaPlayerFactory.create());
        } else {
            Log.e("TikTokActivity", "全局播放器");
        }

        mVideoView.release();
        url = videoBean.getUrl();
        Log.i("TikTokActivity", "startPlay: " + "position: " + position + "  " + "url: " + url);
        // Parse type "1" sends the episode URL to the parse service and plays the address it
        // returns; any other type plays the stored URL directly.
        if (playerInfo.getParse_type().equals("1")) {
            Map<String, Object> param = new HashMap<>();
            param.put("parse_api", vodPlayListInfo.getPlayer_info().getParse());
            try {
                // If encryption throws, the url parameter is left out and the request is still
                // sent.
                param.put("url", CryptoUtil.encrypt(videoBean.getUrl(), "YOUR_PARSE_KEY", "YOUR_PARSE_KEY"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            param.put("token", videoBean.getToken());
            param.put("player_parse_type",vodPlayListInfo.getPlayer_info().getPlayer_parse_type());
            // For player_parse_type "2", base_api is the parse prefix followed by the raw URL,
            // with "&token=" and the token appended when a token exists; a prefix P and URL U give
            // P+U.
            if("2".equals(vodPlayListInfo.getPlayer_info().getPlayer_parse_type())){
                if (videoBean.getToken() == null || videoBean.getToken().length() == 0) {
                    param.put("base_api", vodPlayListInfo.getPlayer_info().getParse() + videoBean.getUrl());
                } else {
                    param.put("base_api", vodPlayListInfo.getPlayer_info().getParse() + videoBean.getUrl() + "&token=" + videoBean.getToken());
                }
            }
            QJHttpMethod.getVodParse(param, new IHttpCallBack<QJHttpResult<Urlparse>>() {
                @Override
                public void onSuccess(QJHttpResult<Urlparse> result) {
                    // As in the failure and error callbacks, a screen destroyed meanwhile plays nothing.
                    if (result.isSuccessful() && mVideoView != null) {
                        Urlparse data = result.getData();
                        try {
                            // An empty or missing response still goes through setPlayVideo with
                            // the fixed URL string, so the page gets the view and controller
                            // either way.
                            if (data == null || data.json.length() == 0) {
                                mVideoView.setUrl("21312sadsasdfsd");
                                setPlayVideo(viewHolder);
                            } else {
                                JSONObject jsonObject = JSON.parseObject(data.json);
                                String strUrl = jsonObject.getString("url");
                                // getInteger returns an Integer, so a missing code throws on
                                // unboxing; the catch below then falls back to the fixed URL.
                                if (jsonObject.getInteger("code") == 200) {
                                    // Headers are sent only when some exist. If link features are
                                    // configured, they are sent only when the resolved URL
                                    // contains one of them; for example, a feature "m3u8" matches
                                    // ".../a.m3u8" but not ".../a.mp4".
                                    if (headers.size() > 0) {
                                        if (playerInfo.getLink_features() != null && playerInfo.getLink_features().size() > 0) {
                                            boolean containsSpecialStr = false;
                                            for (String str : playerInfo.getLink_features()) {
                                                if (strUrl.contains(str)) {
                                                    containsSpecialStr = true;
                                                    break;
                                                }
                                            }
                                            if (containsSpecialStr) {
                                                mVideoView.setUrl(strUrl, headers);
                                                setPlayVideo(viewHolder);
                                            } else {
                                                mVideoView.setUrl(strUrl);
                                                setPlayVideo(viewHolder);
                                            }
                                        } else {
                                            mVideoView.setUrl(strUrl, headers);
                                            setPlayVideo(viewHolder);
                                        }
                                    } else {
                                        mVideoView.setUrl(strUrl);
                                        setPlayVideo(viewHolder);
                                    }
                                } else {
                                    mVideoView.setUrl("21312sadsasdfsd");
                                    setPlayVideo(viewHolder);
                                }
                            }
                        } catch (Exception e) {
                            e.getMessage();
                            mVideoView.setUrl("21312sadsasdfsd");
                            setPlayVideo(viewHolder);
                        }
                    }
                }
            }, new IFailure() {
                @Override
                public void onFailure() {
                    // mVideoView is null after onDestroy, so a response that arrives after the
                    // screen closes is ignored.
                    if (mVideoView != null) {
                        mVideoView.setUrl("21312sadsasdfsd");
                        setPlayVideo(viewHolder);
                    }
                }
            }, new IError() {
                @Override
                public void onError(int code, String msg) {
                    if (mVideoView != null) {
                        mVideoView.setUrl("21312sadsasdfsd");
                        setPlayVideo(viewHolder);
                    }
                }
            });
        } else {
            // The direct path skips the parse step and uses the same header rule, without the
            // link-feature filter.
            if (headers.size() > 0) {
                mVideoView.setUrl(url, headers);
            } else {
                mVideoView.setUrl(url);
            }
            setPlayVideo(viewHolder);
        }

    }

    /**
     * Makes the page overlay a control component, detaches the shared VideoView from its previous
     * parent (another page or a picture-in-picture host), and inserts it at child index 0 so the
     * container's other children draw above it.
     */
    private void setPlayVideo(TikTokAdapter.VideoHolder viewHolder){
        mController.addControlComponent(viewHolder.mTikTokView, true);
        PipUtil.removeViewFromParent(mVideoView);
        viewHolder.mPlayerContainer.addView(mVideoView, 0);
        //跳转到上次播放的位置
        if (currentPosition != null && currentPosition > 0 && !skipPositionWhenPlayFlag) {
            // Math.toIntExact throws ArithmeticException if the stored offset exceeds the int
            // range.
            mVideoView.skipPositionWhenPlay(Math.toIntExact(currentPosition));
            skipPositionWhenPlayFlag = true;
        }
        mVideoView.start();
    }


    @Override
    public void getActivityMsgEvent(MessageEvent messageEvent) {
        switch (messageEvent.message) {
            // Opens the source popup built in initResourcesPop.
            case 8115:
                tikTokResourcesPop.show();
                break;
            //去广告播放
            case MessageStatus.PLAY_REPLAY:
                // Marks the current episode's ad as watched, so the vip_type 1 check in startPlay
                // lets it play, then restarts it.
                mVideoList.get(urlPosition).setAdSuccess(true);
                startPlay(urlPosition);
                break;
            case MessageStatus.PLAY_SPEED_MESSAGE:
                speed = (Float) messageEvent.object;
                mVideoView.setSpeed(speed);
                break;
            //标记当前列来源的选中
            case 9212:
                // Only records the new source index; the source click listener in initResourcesPop
                // reloads the episodes.
                soucePosition = (int) messageEvent.object;

                break;
            case 9213:
                // Sets both indices and jumps without animation; onPageSelected then plays the
                // episode if it differs from mCurPos.
                TikTokMsg tikTokMsg = (TikTokMsg) messageEvent.object;
                urlPosition = tikTokMsg.getPosition();
                soucePosition = tikTokMsg.getSourcePosition();
                mRecyclerView.scrollToPosition(urlPosition);
                break;
            case MessageStatus.PLAY_VIDEONEXT:
                // Advances to the next episode; with 10 episodes and urlPosition 9, the index
                // becomes 10, which is at least the size, so the finished toast shows and nothing
                // scrolls.
                if (++urlPosition >= mVideoList.size()) {
                    BaseApplication.showToast("完结撒花");
                    return;
                }
                // The smooth scroll selects the next page, and onPageSelected starts it.
                mRecyclerView.smoothScrollToPosition(urlPosition);
                break;
            default:
                break;
        }
    }

    /**
     * Only play-state changes matter here; the player-state callback is left empty.
     */
    private BaseVideoView.OnStateChangeListener mOnStateChangeListener = new BaseVideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            if (playState == BaseVideoView.STATE_PLAYING) {
                if (speed != null) {
                    mVideoView.setSpeed(speed);
                }
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the view makes pending parse callbacks skip playback.
        if (mVideoView != null) {
            mVideoView.release();
            mVideoView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            // Reloads the row saveHistory wrote and adds duration and offset to it; if nothing was
            // saved, for example because every episode was gated, nothing is stored here.
            if ((cmsVodInfo = HistoryDao.INSTANCE.findByVodId(Long.valueOf(vId))) != null) {
                long duration = mVideoView.getDuration();
                long position = mVideoView.getCurrentPosition();
                cmsVodInfo.setDuration(duration);
                cmsVodInfo.setCurrentPosition(position);
                HistoryDao.INSTANCE.save(cmsVodInfo);
            }
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player paused in onPause; it is skipped once onDestroy has nulled the view.
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }


}
