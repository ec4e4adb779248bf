/*
 * Shows danmaku over a video player. Server or third-party comment lists are fetched and grouped
 * by whole second in timedDanmaku, and setProgress adds each group's entries to the view as
 * playback reaches that second. Player state callbacks drive the DanmakuView lifecycle: state 1
 * prepares with an empty parser and the shared danmakuContext, whose prepared callback then starts
 * drawing, and later states pause, resume, clear or release it. Display settings come from
 * App.getPlayerSettings() at construction and from EventBus messages afterwards, and both write
 * into the same danmakuContext. sendDanmaku posts a user entry, stamped with the last reported
 * progress, and shows it once the server accepts it.
 */
package ll.dy.ui.video.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;
import com.lordavo.robot.core.net.callback.ISuccess;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import app.App;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.cms.CmsDanmuInfo;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import ll.dy.ui.video.ui.PlayerActivityJavaPip;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Serves as both the danmaku surface and a player control component, with getView returning the
 * view itself.
 */
public class MyDanmakuView extends DanmakuView implements IControlComponent {

    /**
     * Maps a whole playback second to every entry due in it. ArrayListMultimap keeps duplicates
     * and insertion order, so all entries sharing a second are shown. It is filled by
     * loadDanmakuList and loadThirdPartyDanmaku, read by setProgress, and emptied only by
     * loadDanmakuList.
     */
    private Multimap<Integer, CmsDanmuInfo.CmsDanmuInfoBean>  timedDanmaku =ArrayListMultimap.create();

    /**
     * The parser yields an empty Danmakus, so prepare() starts with nothing and every entry
     * arrives later through addDanmaku.
     */
    private BaseDanmakuParser parser;
    /**
     * Shared by constructor setup, applyConfig, onAllEvent and every added entry, so a change here
     * affects the live view.
     */
    private DanmakuContext danmakuContext;

    public MyDanmakuView(@NonNull Context context) {
        super(context);
        // Keys 1, 5 and 4 are the danmaku types passed to danmakuContext.preventOverlapping(); 1 and 5 match the
        // positions assigned to scrolling and top entries elsewhere in this class.
        HashMap<Integer, Boolean> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        maxLinesPair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        maxLinesPair.put(BaseDanmaku.TYPE_FIX_BOTTOM, true);

        // Some of these defaults are overwritten by applyConfig at the end of the constructor:
        // scroll speed, text scale, maximum lines and stroke width all come from the stored player
        // settings.
        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3.0F); // 描边的厚度
        danmakuContext.setDuplicateMergingEnabled(false);
        danmakuContext.setScrollSpeedFactor(0.5f); // 设置弹幕滚动速度系数
        danmakuContext.setScaleTextSize(3.2f); // 设置弹幕字体大小缩放系数
        danmakuContext.setMaximumLines(null); // 设置局部显示区域
        danmakuContext.preventOverlapping(maxLinesPair);
        danmakuContext.setDanmakuMargin(20);
        danmakuContext.setDanmakuBold(true);
        danmakuContext.setTypeface(Typeface.DEFAULT_BOLD); //设置字体样式
        parser = new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };

        // prepared() fires after prepare(parser, danmakuContext) in onPlayStateChanged, and
        // calling start() there is what begins drawing; the other three callbacks do nothing.
        setCallback(new DrawHandler.Callback() {

            @Override
            public void prepared() {
                start();
            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void updateTimer(DanmakuTimer danmaku) {

            }

        });
        enableDanmakuDrawingCache(true);
        // Must run after the defaults above so that the stored settings take precedence over them.
        applyConfig();
        // Only this constructor registers with EventBus and records itself in
        // PlayerActivityJavaPip.myEventBusObjec, so instances built through the other two
        // constructors never receive onAllEvent. The isRegistered check avoids registering the
        // same object twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            PlayerActivityJavaPip.myEventBusObjec.add(this);
        }
    }

    /**
     * Expects a JSON object whose "danmuku" array holds one array per entry. Index 0 is the start
     * time and is used as the map key as-is, without dividing by 1000. Index 1 is the mode, 2 the
     * color and 4 the text. Any parse error ends the loop and is logged, keeping entries already
     * added. Network failure or error only shows a toast.
     */
    private void loadThirdPartyDanmaku(String danmuUrl){
        QJHttpMethod.getApi(danmuUrl, new ISuccess() {
            @Override
            public void onSuccess(String response) {
                try {
                    // 解析 JSON 响应
                    JSONObject jsonResponse = new JSONObject(response);
                    JSONArray danmakuArray = jsonResponse.getJSONArray("danmuku");
                    Log.e("DanmakuView", "dmlog: 开始加载第三方弹幕 ");
                    // 遍历 danmakuArray 并使用弹幕数据
                    for (int i = 0; i < danmakuArray.length(); i++) {
                        JSONArray danmakuData = danmakuArray.getJSONArray(i);

                        int startTime = danmakuData.getInt(0) ;
                        String mode = danmakuData.getString(1);
                        String color = danmakuData.getString(2);
                        String text = danmakuData.getString(4);
                        try {
                            danmakuData.getString(7);
                        }catch (Exception e){

                        }
                        CmsDanmuInfo.CmsDanmuInfoBean cmsDanmuInfoBean = new CmsDanmuInfo.CmsDanmuInfoBean();

                        // A mode containing "top" becomes position 5, which addDanmaku passes on
                        // as a fixed top type; any other mode becomes 1, scrolling.
                        if(mode.contains("top")){
                            cmsDanmuInfoBean.setPosition(5);
                        }else {
                            cmsDanmuInfoBean.setPosition(1);
                        }
                        cmsDanmuInfoBean.setText(text);
                        cmsDanmuInfoBean.setColor(color);
                        timedDanmaku.put(startTime,cmsDanmuInfoBean);
                    }
                    Log.e("DanmakuView", "dmlog: 弹幕url加载成功  ");
                } catch (Exception e) {
                    Log.e("DanmakuView", "dmlog: 弹幕url加载失败 " + e.getMessage());
                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                BaseApplication.showToast("获取弹幕信息失败");
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                BaseApplication.showToast("获取弹幕信息失败");
            }
        });
    }
    /**
     * Holds the last playback position in milliseconds reported to setProgress. sendDanmaku stamps
     * it onto outgoing entries, and it stays 0 until the first report.
     */
    private int progress;

    // 将速度参数映射到滚动速度系数
    private float toDanmakuDuration(float speed) {
        // Linear mapping, for example speed 1.0 gives factor 3.0 and speed 2.5 gives 1.5.
        return 4 - speed;
    }

    private Map<Integer, Integer> toShowAreaMap(float showArea) {
        Map<Integer, Integer> map = new HashMap<>();
        // A showArea of exactly 20 means no area limit and yields null, the same value the
        // constructors pass to setMaximumLines(); any other value becomes the single entry for key 1, e.g. 10.0
        // maps to {1=10}.
        if(showArea == 20){
            return null;
        }else {
            map.put(BaseDanmaku.TYPE_SCROLL_RL,(int)showArea);
        }
        return map;
    }
    /**
     * Copies five stored player settings into the context. It is called at the end of each
     * constructor, and later changes arrive through onAllEvent instead.
     */
    private void applyConfig(){
        danmakuContext.setScrollSpeedFactor(toDanmakuDuration(App.getPlayerSettings().speed));
        danmakuContext.setDanmakuTransparency(App.getPlayerSettings().alpha);
        danmakuContext.setScaleTextSize(App.getPlayerSettings().size);
        danmakuContext.setMaximumLines(toShowAreaMap(App.getPlayerSettings().showArea));
        danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, App.getPlayerSettings().border);
    }


    /**
     * Schedules a scrolling notice entry 2000 ms ahead of the current danmaku time in a random
     * opaque color; loadDanmakuList uses it for its count message.
     */
    public void addLocalDanmaku(String danmakuText,boolean isSelf) {
        // Installs a new cache stuffer on each call, before the entry is created.
        danmakuContext.setCacheStuffer(new SpannedCacheStuffer(), null);
        // 创建一个弹幕对象，1表示滚动弹幕
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);

        // The factory can return null, and in that case nothing is added.
        if (danmaku == null) {
            return;
        }
        // 设置弹幕内容和文本属性
        danmaku.text = danmakuText;
        danmaku.priority = 0;
        danmaku.isLive = false;
        danmaku.setTime(getCurrentTime() + (2000)); // 设置弹幕显示时间（当前时间后两秒）
        danmaku.textSize = PlayerUtils.sp2px(getContext(), 14); // 设置字体大小

        Random random = new Random();

        // Each channel is drawn independently from 0 to 255, so a draw of 12, 200, 87 gives an
        // opaque green.
        int red = random.nextInt(256);
        int green = random.nextInt(256);
        int blue = random.nextInt(256);

        danmaku.textColor = Color.argb(255, red, green, blue); // 设置字体颜色
        danmaku.textShadowColor = Color.GRAY;
        danmaku.borderColor = isSelf ? Color.GREEN :0;  // 自己发送的弹幕用绿色标记
        addDanmaku(danmaku);
    }

    /**
     * Turns a server or third-party entry into a view entry scheduled near the current danmaku
     * time. Position 0 becomes a scrolling entry, and any other value is passed to the factory as
     * the danmaku type, such as 5 from loadThirdPartyDanmaku.
     */
    public void addDanmaku(CmsDanmuInfo.CmsDanmuInfoBean cmsDanmuInfoBean,boolean isSelf) {
        danmakuContext.setCacheStuffer(new SpannedCacheStuffer(), null);
        // 创建一个弹幕对象，位置为0时按滚动弹幕处理
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(cmsDanmuInfoBean.getPosition() == 0 ? BaseDanmaku.TYPE_SCROLL_RL : cmsDanmuInfoBean.getPosition());

        if (danmaku == null) {
            return;
        }

        // 含有"."的弹幕不显示
        String text =cmsDanmuInfoBean.getText();
        // A null text throws a NullPointerException here, before anything is added.
        if (text.contains(".")) {
            return;
        }
        // 设置弹幕内容和文本属性
        danmaku.text = cmsDanmuInfoBean.getText();
        danmaku.priority = 0;
        danmaku.isLive = false;
        Random random = new Random();
        // The offset falls in the range -250 to 249, so the entry is set between 1750 and 2249 ms
        // ahead. This spreads out entries from the same second instead of starting them together.
        int randomValue = random.nextInt(500) - 250;

        danmaku.setTime(getCurrentTime() + (2000)+ randomValue); // 设置弹幕显示时间（约当前时间后两秒，带随机偏移）
        danmaku.textSize = PlayerUtils.sp2px(getContext(), 14); // 设置字体大小

        // A null color falls back to white. A string that Color.parseColor rejects, such as "abc",
        // throws and is caught, which also gives white.
        try {
            danmaku.textColor = Color.parseColor(cmsDanmuInfoBean.getColor() == null ? "#FFFFFF" : cmsDanmuInfoBean.getColor());
        }catch (Exception e){
            danmaku.textColor = Color.parseColor("#FFFFFF");
        }
        danmaku.borderColor = isSelf ? Color.GREEN :0;  // 自己发送的弹幕用绿色标记
        addDanmaku(danmaku);
    }

    /**
     * Sends the entry with the video id and url position. It is shown locally only after the
     * server reports success. A rejected send produces just a toast, and failures and errors are
     * silent.
     */
    public void sendDanmaku(int url_position, String videoID, CmsDanmuInfo.CmsDanmuInfoBean cmsDanmuInfoBean) {
        // Overwrites the bean's time with the last reported position, for example 65432 ms at the
        // moment of sending.
        cmsDanmuInfoBean.setTime(progress);
        HashMap<String, Object> map = new HashMap<>();
        map.put("vod_id", videoID);
        map.put("url_position", url_position);
        map.put("danmu", cmsDanmuInfoBean.getText());
        map.put("color",cmsDanmuInfoBean.getColor() == null ? "#FFFFFF"  : cmsDanmuInfoBean.getColor());
        map.put("time", cmsDanmuInfoBean.getTime());
        map.put("position",cmsDanmuInfoBean.getPosition());
        QJHttpMethod.sendDanmu(map, new IHttpCallBack<QJHttpResult<CmsDanmuInfo>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsDanmuInfo> response) {
                if (response.isSuccessful()) {
                    addDanmaku(cmsDanmuInfoBean,false);
                    BaseApplication.showToast("发送弹幕成功");
                } else {
                    BaseApplication.showToast("加载本地弹幕失败:" + response.msg);

                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
            }
        });
    }
    /**
     * Created during construction, so it posts to the looper of the thread that built the view;
     * setProgress and loadDanmakuList use it to add entries on that thread. Field initializers run
     * before each constructor body regardless of where they appear in the source.
     */
    private Handler handler = new Handler();
    public MyDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Applies the same context setup as the one-argument constructor, but does not register
        // with EventBus.
        super(context, attrs);
        HashMap<Integer, Boolean> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        maxLinesPair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        maxLinesPair.put(BaseDanmaku.TYPE_FIX_BOTTOM, true);

        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3.0F); // 描边的厚度
        danmakuContext.setDuplicateMergingEnabled(false);
        danmakuContext.setScrollSpeedFactor(0.5f); // 设置弹幕滚动速度系数
        danmakuContext.setScaleTextSize(3.2f); // 设置弹幕字体大小缩放系数
        danmakuContext.setMaximumLines(null); // 设置局部显示区域
        danmakuContext.preventOverlapping(maxLinesPair);
        danmakuContext.setDanmakuMargin(20);
        danmakuContext.setDanmakuBold(true);
        danmakuContext.setTypeface(Typeface.DEFAULT_BOLD); //设置字体样式
        parser = new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }

        };

        setCallback(new DrawHandler.Callback() {

            @Override
            public void prepared() {
                start();
            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void updateTimer(DanmakuTimer danmaku) {

            }

        });
        enableDanmakuDrawingCache(true);
        applyConfig();
    }

    public MyDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Applies the same context setup as the one-argument constructor, but does not register
        // with EventBus.
        super(context, attrs, defStyleAttr);
        HashMap<Integer, Boolean> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        maxLinesPair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        maxLinesPair.put(BaseDanmaku.TYPE_FIX_BOTTOM, true);

        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3.0F); // 描边的厚度
        danmakuContext.setDuplicateMergingEnabled(false);
        danmakuContext.setScrollSpeedFactor(0.5f); // 设置弹幕滚动速度系数
        danmakuContext.setScaleTextSize(3.2f); // 设置弹幕字体大小缩放系数
        danmakuContext.setMaximumLines(null); // 设置局部显示区域
        danmakuContext.preventOverlapping(maxLinesPair);
        danmakuContext.setDanmakuMargin(20);
        danmakuContext.setDanmakuBold(true);
        danmakuContext.setTypeface(Typeface.DEFAULT_BOLD); //设置字体样式
        parser = new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }

        };

        setCallback(new DrawHandler.Callback() {

            @Override
            public void prepared() {
                start();
            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void updateTimer(DanmakuTimer danmaku) {

            }

        });
        enableDanmakuDrawingCache(true);
        applyConfig();
    }

    public void loadDanmakuList(int url_position,String videoID) {
        // Empties both the view and timedDanmaku before the request, so entries from a previous
        // list never mix with the new one.
        removeAllDanmakus(true);
        timedDanmaku.clear();
        HashMap<String, Object> map = new HashMap<>();
        map.put("vod_id", videoID);
        map.put("url_position", url_position);
        QJHttpMethod.getDanmuList(map, new IHttpCallBack<QJHttpResult<CmsDanmuInfo>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsDanmuInfo> response) {
                if (response.isSuccessful()) {
                    boolean system_third_danmu_status = App.getHomeConfig().getConfig().getSystem_third_danmu_status();
                    String official_url = response.getData().getOfficial_url();
                    // When third-party loading is enabled and official_url is non-empty, the URL
                    // is the configured base with official_url appended. On that path the server's
                    // own list and the count notice are skipped.
                    if (system_third_danmu_status && official_url!=null && !official_url.isEmpty()){
                        String danmuUrl = App.getHomeConfig().getConfig().getThird_danmu_url() + official_url;
                        loadThirdPartyDanmaku(danmuUrl);
                    }else {
                        // 提示弹幕数量
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(response.getData().getDanmu_list().size() <=0){
                                    addLocalDanmaku("当前视频没有弹幕,发条弹幕助助兴吧",false);
                                }else{
                                    addLocalDanmaku("有 "+response.getData().getDanmu_list().size()+" 条弹幕列队来袭~做好准备吧！",false);
                                }
                            }
                        });

                        // 按秒记录弹幕
                        for (CmsDanmuInfo.CmsDanmuInfoBean cmsDanmuInfoBean : response.getData().getDanmu_list()) {
                            // Keys are whole seconds by integer division, so a time of 65432 ms
                            // goes under key 65, matching the lookup in setProgress.
                            timedDanmaku.put(cmsDanmuInfoBean.getTime()/1000,cmsDanmuInfoBean);
                        }
                    }
                } else {
                    // Only an unsuccessful response shows a toast; network failure and error
                    // callbacks do nothing.
                    BaseApplication.showToast("加载本地弹幕失败:" + response.msg);

                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    /**
     * Runs on the main thread. Every settings case casts messageEvent.object to Float, so any
     * other payload type throws ClassCastException. Settings change only the live context and are
     * not stored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllEvent(MessageEvent messageEvent){
        switch (messageEvent.message){
            case 8022:
                // Message 8022 empties the screen but keeps timedDanmaku, so later seconds still
                // add their entries.
                clearDanmakusOnScreen();
                break;
            case MessageStatus.UI_UPDATE_SETTING_DM_MAX_LINE:
                danmakuContext.setMaximumLines(toShowAreaMap((Float)messageEvent.object));
                break;
            case MessageStatus.UI_UPDATE_SETTING_DM_WIDE:
                danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, (Float)messageEvent.object);
                break;
            case MessageStatus.UI_UPDATE_SETTING_DM_TYPEFACE:
                // Despite its name, this message sets the text scale factor.
                danmakuContext.setScaleTextSize((Float)messageEvent.object);
                break;
            case MessageStatus.UI_UPDATE_SETTING_DM_SPEED:
                // The incoming speed goes through the same 4 - speed mapping that applyConfig
                // uses.
                danmakuContext.setScrollSpeedFactor(toDanmakuDuration((Float)messageEvent.object));
                break;
            case MessageStatus.UI_UPDATE_SETTING_DM_ALPHA:
                danmakuContext.setDanmakuTransparency((Float)messageEvent.object);
                break;
        }
    }


    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    // 显示/隐藏弹幕（播放器的弹幕开关）
    public void showDanmaku() {
        // Toggles visibility only, while scheduling and timing continue.
        show();
    }

    public void hideDanmaku() {
        hide();
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // 按播放器状态控制弹幕
        switch (playState) {
            case 0:
                // State 0 releases the view; afterwards drawing restarts only through a later
                // state 1, which prepares again.
                release();
                break;
            case 1:
                if (isPrepared()) {
                    restart();
                }
                // Preparing with the parser and context happens on every state 1, after restart()
                // when isPrepared() already holds.
                prepare(parser, danmakuContext);
                break;
            case 3:
                // resume() is called only when both isPrepared() and isPaused() hold.
                if (isPrepared() && isPaused()) {
                    resume();
                }
                break;
            case 4:
                // States not listed in this switch leave the view unchanged.
                if (isPrepared()) {
                    pause();
                }
                break;
            // State 5 clears the danmaku on screen and then calls clearDanmakusOnScreen(), the
            // same call event 8022 triggers.
            case 5:
                clear();
                clearDanmakusOnScreen();
                break;
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // The position arrives in milliseconds and is truncated to whole seconds, so both 65000
        // and 65999 look up key 65. Multimap.get returns an empty collection for a missing key, so
        // seconds without entries add nothing.
        progress = position;
        int danmakuShowTime = position / 1000;
        // The lookup and additions run on the handler's thread, using the second captured at the
        // time of the call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for(CmsDanmuInfo.CmsDanmuInfoBean danmaku: timedDanmaku.get(danmakuShowTime)){
                    addDanmaku(danmaku,false);
                }
            }
        });
    }
}
