/*
 * Shows bullet comments (danmaku) over the video player, acting as one of the player controller's
 * components. Comments come from either the server's own list or a third-party URL. They are
 * grouped by whole second in a multimap, and setProgress looks up the group for the current second
 * and draws each comment through displayDanmaku. Player state changes drive the engine's prepare,
 * pause, resume and release. Settings messages from EventBus change the shared DanmakuContext
 * while playing. loadDanmakuList must run to fill the map, and sendDanmaku stamps outgoing
 * comments with the position last passed to setProgress.
 */
package cc.fenvatec.ui.video.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.App;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.cms.CmsDanmuInfo;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import ll.dy.ui.video.ui.PlayerActivityJavaPip;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;
import com.lordavo.robot.core.net.callback.ISuccess;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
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
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class MyDanmakuView extends DanmakuView implements IControlComponent {
    // 存储每秒的弹幕数据
    private Multimap<Integer, CmsDanmuInfo.CmsDanmuInfoBean> danmakuBySecond = ArrayListMultimap.create();
    /**
     * Last playback position in milliseconds received by setProgress; sendDanmaku uses it as the
     * time of a new comment.
     */
    private int currentPosition;
    /**
     * A no-argument Handler binds to the Looper of the thread running the constructor, so posted
     * runnables run on the thread that built this view.
     */
    private Handler mainHandler = new Handler();
    /**
     * One context shared by the engine, the constructors, applyDanmakuSettings and onAllEvent;
     * changes to it take effect on the running view.
     */
    private DanmakuContext danmakuContext;
    /**
     * The parser always yields an empty Danmakus, so the engine starts with no comments and every
     * comment is added later through addDanmaku.
     */
    private BaseDanmakuParser parser;

    /**
     * Only this constructor registers with EventBus and adds itself to
     * PlayerActivityJavaPip.myEventBusObjec; views built by the other two constructors receive no
     * settings messages.
     */
    public MyDanmakuView(@NonNull Context context) {
        super(context);
        // 初始化弹幕上下文
        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(2, 3);  // 加粗描边
        danmakuContext.setDuplicateMergingEnabled(false);
        // Speed, text size, maximum lines and stroke set here are replaced at once by
        // applyDanmakuSettings; only duplicate merging, overlap and margin keep these values.
        danmakuContext.setScrollSpeedFactor(1.2f);  // 默认滚动速度
        danmakuContext.setScaleTextSize(1.2f);  // 默认弹幕字体大小
        // A null map sets no line limit for any comment type.
        danmakuContext.setMaximumLines(null);
        danmakuContext.preventOverlapping(null);
        danmakuContext.setDanmakuMargin(40);

        // 初始化弹幕解析器
        parser = new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };

        setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer info) {

            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void prepared() {
                // prepare() in onPlayStateChanged leads here, so drawing starts as soon as the
                // engine is ready.
                start();
            }

        });

        enableDanmakuDrawingCache(true);

        applyDanmakuSettings();
        // 注册事件总线
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check keeps the same view from being registered twice.
            EventBus.getDefault().register(this);
            PlayerActivityJavaPip.myEventBusObjec.add(this);

        }
    }

    /**
     * Same setup as the single-argument constructor, minus EventBus registration.
     */
    public MyDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 初始化弹幕上下文
        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(2, 3);  // 加粗描边
        danmakuContext.setDuplicateMergingEnabled(false);
        danmakuContext.setScrollSpeedFactor(1.2f);  // 默认滚动速度
        danmakuContext.setScaleTextSize(1.2f);  // 默认弹幕字体大小
        danmakuContext.setMaximumLines(null);
        danmakuContext.preventOverlapping(null);
        danmakuContext.setDanmakuMargin(40);

        // 初始化弹幕解析器
        parser = new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };

        setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer info) {

            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void prepared() {
                start();
            }
        });

        enableDanmakuDrawingCache(true);

        applyDanmakuSettings();
    }

    /**
     * Same setup as the single-argument constructor, minus EventBus registration.
     */
    public MyDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化弹幕上下文
        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(2, 3);  // 加粗描边
        danmakuContext.setDuplicateMergingEnabled(false);
        danmakuContext.setScrollSpeedFactor(1.2f);  // 默认滚动速度
        danmakuContext.setScaleTextSize(1.2f);  // 默认弹幕字体大小
        danmakuContext.setMaximumLines(null);
        danmakuContext.preventOverlapping(null);
        danmakuContext.setDanmakuMargin(40);

        // 初始化弹幕解析器
        parser = new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };

        setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer info) {

            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void prepared() {
                start();
            }
        });

        enableDanmakuDrawingCache(true);

        applyDanmakuSettings();
    }

    /**
     * Expects a JSON object whose "danmuku" array holds one array per comment: index 0 is the
     * time, 1 the type, 2 the color and 4 the text. An exception on any entry stops the loop,
     * leaving earlier entries in the map.
     */
    private void loadDanmakuFromUrl(String danmakuUrl) {
        QJHttpMethod.getApi(danmakuUrl, new ISuccess() {
            @Override
            public void onSuccess(String response) {
                try {
                    // 解析 JSON 响应
                    JSONObject json = new JSONObject(response);
                    JSONArray danmukuArray = json.getJSONArray("danmuku");

                    Log.e("DanmakuView", "dmlog: 开始加载第三方弹幕 ");
                    // 遍历弹幕数据
                    for (int i = 0; i < danmukuArray.length(); i++) {
                        JSONArray danmaku = danmukuArray.getJSONArray(i);

                        // Used directly as the seconds key, unlike loadDanmakuList, which divides
                        // by 1000; org.json truncates a fractional value, so 12.7 lands in bucket
                        // 12.
                        int time = danmaku.getInt(0);  // 获取弹幕时间
                        String type = danmaku.getString(1); // 获取弹幕类型
                        String color = danmaku.getString(2);  // 获取颜色
                        String text = danmaku.getString(4);  // 获取弹幕文本
                        try {
                            // 第8个字段可能不存在
                            danmaku.getString(7);
                        } catch (Exception e) {

                        }

                        CmsDanmuInfo.CmsDanmuInfoBean bean = new CmsDanmuInfo.CmsDanmuInfoBean();
                        // Any type containing "top" becomes fixed at the top; every other type,
                        // "bottom" included, scrolls right to left.
                        if (type.contains("top")) {
                            bean.setPosition(BaseDanmaku.TYPE_FIX_TOP);
                        } else {
                            bean.setPosition(BaseDanmaku.TYPE_SCROLL_RL);
                        }
                        bean.setText(text);
                        bean.setColor(color);
                        danmakuBySecond.put(time, bean);
                    }

                    Log.e("DanmakuView", "dmlog: 弹幕url加载成功  ");
                } catch (Exception e) {
                    Log.e("DanmakuView", "dmlog: 弹幕url加载失败 " + e.getMessage());
                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                // Failure and error both show the same toast, and the map keeps whatever it held
                // before.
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
     * A value of exactly 20 means no limit and returns null. Otherwise only scrolling comments are
     * capped, for example 5 gives {TYPE_SCROLL_RL: 5}, while fixed-top comments stay unlimited.
     */
    private Map<Integer, Integer> buildShowAreaMap(float value) {
        Map<Integer, Integer> maxLinesPair = new HashMap<>();
        if (value == 20) {
            // 如果没有最大行数限制，maxLinesPair设为null
            return null;
        } else {
            maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, (int) value);  // 设置滚动弹幕的最大行数
        }
        return maxLinesPair;
    }

    private float convertSpeed(float speed) {
        // Inverts the user's speed setting: 1.0 gives a factor of 3.0 and 3.0 gives 1.0. A setting
        // of 4 or more gives zero or less.
        return 4-speed;
    }

    /**
     * Reads each value from App.getPlayerSettings() and applies it to the shared context; the
     * constructors call it after their hard-coded defaults.
     */
    private void applyDanmakuSettings() {
        // Set speed, alpha, size, and display area
        danmakuContext.setScrollSpeedFactor(convertSpeed(App.getPlayerSettings().speed));
        danmakuContext.setDanmakuTransparency(App.getPlayerSettings().alpha);
        danmakuContext.setScaleTextSize(App.getPlayerSettings().size);
        danmakuContext.setMaximumLines(buildShowAreaMap(App.getPlayerSettings().showArea));

        // Set stroke (border) relative width
        danmakuContext.setDanmakuStyle(2, App.getPlayerSettings().border);
    }


    // 显示弹幕
    public void displayDanmaku(CmsDanmuInfo.CmsDanmuInfoBean bean, boolean isMine) {
        // Installs a new SpannedCacheStuffer on every call before the comment is built.
        danmakuContext.setCacheStuffer(new SpannedCacheStuffer(), null);
        // 创建弹幕
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(bean.getPosition() == 0 ? BaseDanmaku.TYPE_SCROLL_RL : bean.getPosition());
        // The factory can return null for a type it does not know, and then nothing is shown.
        if (danmaku == null) return;
        // Any text containing a period, such as "1.5" or "a.com", is dropped without being shown.
        if(bean.getText().contains(".")) return;
        danmaku.text = bean.getText();  // 弹幕内容
        danmaku.priority = 0;
        danmaku.isLive = false;
        // Timed 2000 ms after the engine's current time, so the comment appears two seconds later.
        danmaku.setTime(getCurrentTime() + 2000);  // 延时2秒显示
        danmaku.textSize = PlayerUtils.sp2px(getContext(), 14);  // 设置默认字体大小

        Random random = new Random();
        // 设置弹幕颜色，无效时使用白色
        try {
            // A null color falls back to white, and so does a string Color.parseColor rejects,
            // such as "red1".
            danmaku.textColor = Color.parseColor(bean.getColor()==null?"#FFFFFF":bean.getColor());
        } catch (Exception e) {
            danmaku.textColor = Color.parseColor("#FFFFFF");
        }

        // A green border marks the user's own comment; 0 leaves it without a border.
        danmaku.borderColor = isMine ? Color.GREEN : 0;
        addDanmaku(danmaku);
    }

    /**
     * Used for notices: always scrolls, has no period filter and gets a random opaque color with a
     * gray shadow.
     */
    public void showLocalDanmaku(String message, boolean isMine) {
        danmakuContext.setCacheStuffer(new SpannedCacheStuffer(), null);
        // 创建普通弹幕
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null) return;
        danmaku.text = message;  // 弹幕内容
        danmaku.priority = 0;
        danmaku.isLive = false;
        danmaku.setTime(getCurrentTime() + 2000);  // 延时2秒显示
        danmaku.textSize = PlayerUtils.sp2px(getContext(), 14);  // 设置默认字体大小

        // 设置弹幕颜色为随机颜色
        Random random = new Random();
        danmaku.textColor = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));

        danmaku.textShadowColor = Color.GRAY;  // 灰色
        danmaku.borderColor = isMine ? Color.GREEN : 0;
        addDanmaku(danmaku);
    }

    // 发送弹幕
    public void sendDanmaku(int sourcePosition, String vodId, CmsDanmuInfo.CmsDanmuInfoBean bean) {
        // currentPosition is in milliseconds, matching the millisecond times that loadDanmakuList
        // divides by 1000.
        bean.setTime(currentPosition);
        HashMap<String, Object> params = new HashMap<>();
        params.put("vod_id", vodId);
        params.put("url_position", sourcePosition);
        params.put("danmu", bean.getText());
        params.put("color",bean.getColor()==null?"#FFFFFF":bean.getColor());
        params.put("time", bean.getTime());
        params.put("position", bean.getPosition());
        // On success the comment is shown through displayDanmaku with isMine false, so it gets no
        // green border. Failure and error are ignored.
        QJHttpMethod.sendDanmu(params, new IHttpCallBack<QJHttpResult<CmsDanmuInfo>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsDanmuInfo> data) {
                if (data.isSuccessful()) {
                    displayDanmaku(bean, false);
                    BaseApplication.showToast("发送弹幕成功");
                } else {
                    BaseApplication.showToast("加载本地弹幕失败:" + data.msg);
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

    // 从网络加载本地弹幕并解析
    public void loadDanmakuList(int sourcePosition, String vodId) {
       // Clears both the screen and the per-second map first, so comments from the previous video
       // or source cannot reappear.
       this.removeAllDanmakus(true);
        danmakuBySecond.clear();
        HashMap<String, Object> params = new HashMap<>();
        params.put("vod_id", vodId);
        params.put("url_position", sourcePosition);
        QJHttpMethod.getDanmuList(params, new IHttpCallBack<QJHttpResult<CmsDanmuInfo>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsDanmuInfo> data) {
                if (!data.isSuccessful()) {
                    BaseApplication.showToast("加载本地弹幕失败:" + data.msg);
                    return;
                }

                boolean thirdDanmu = App.getHomeConfig().getConfig().getSystem_third_danmu_status();
                String officialUrl = data.getData().getOfficial_url();

                // 如果thirdDanmu为true且official_url有效，从URL加载第三方弹幕
                if (thirdDanmu && officialUrl != null && !officialUrl.isEmpty()) {
                    loadDanmakuFromUrl(App.getHomeConfig().getConfig().getThird_danmu_url() + officialUrl);
                } else {
                    // The notice is posted to mainHandler, so addDanmaku runs on the thread that
                    // owns that handler.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // An empty list gives an invitation to post; otherwise the notice
                            // shows the count, for example "有 42 条…".
                            if(data.getData().getDanmu_list().size()<=0){
                                showLocalDanmaku("当前视频没有弹幕,发条弹幕助助兴吧",false);
                            }else{
                                showLocalDanmaku("有 "+data.getData().getDanmu_list().size()+" 条弹幕列队来袭~做好准备吧！",false);
                            }
                        }
                    });
                    // 如果thirdDanmu为false或official_url无效，从本地数据加载弹幕
                    for (CmsDanmuInfo.CmsDanmuInfoBean bean : data.getData().getDanmu_list()) {
                        // Server times are in milliseconds; 65400 goes into bucket 65, next to any
                        // other comment in that second.
                        danmakuBySecond.put(bean.getTime() / 1000, bean); // 以秒为单位存入 Multimap
                    }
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllEvent(MessageEvent messageEvent) {
        // Each handled case casts object to float, so the sender must post a Float or the cast
        // throws; unknown messages are ignored. These changes update the context only and are not
        // written back to the player settings.
        switch (messageEvent.message) {
            case MessageStatus.UI_UPDATE_SETTING_DM_MAX_LINE: // 设置显示区域
                danmakuContext.setMaximumLines(buildShowAreaMap((float) messageEvent.object));
                break;
            case MessageStatus.UI_UPDATE_SETTING_DM_ALPHA: // 设置透明度
                danmakuContext.setDanmakuTransparency((float) messageEvent.object);
                break;
            case MessageStatus.UI_UPDATE_SETTING_DM_TYPEFACE: // 设置大小
                danmakuContext.setScaleTextSize((float) messageEvent.object);
                break;
            case MessageStatus.UI_UPDATE_SETTING_DM_SPEED: // 设置速度
                danmakuContext.setScrollSpeedFactor(convertSpeed((float) messageEvent.object));
                break;
            case MessageStatus.UI_UPDATE_SETTING_DM_WIDE: // 设置宽度
                // Keeps style 2 as in applyDanmakuSettings and changes only the stroke width.
                danmakuContext.setDanmakuStyle(2, (float) messageEvent.object);
                break;
            default:
                break;
        }
    }


    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Only idle, playing, paused, preparing and completed states act; the others leave the
        // engine as it is.
        switch (playState) {
            case VideoView.STATE_IDLE:
                release();
                break;
            case VideoView.STATE_PLAYING:
                // Resuming only when prepared and paused avoids calling resume on an engine that
                // never started or is already running.
                if (isPrepared()) {
                    if (isPaused()) {
                        resume();
                    }
                }
                break;
            case VideoView.STATE_PAUSED:
                if (isPrepared()) {
                    pause();
                }
                break;
            case VideoView.STATE_PREPARING:
                // A new preparation restarts an engine that is already prepared; prepare then runs
                // again, and its prepared callback calls start().
                if (isPrepared()) {
                    restart();
                }
                prepare(parser, danmakuContext);
                break;
            case VideoView.STATE_PREPARED:
                break;
            case VideoView.STATE_ERROR:
                break;
            case VideoView.STATE_BUFFERING:
                break;
            case VideoView.STATE_BUFFERED:
                break;
            case VideoView.STATE_START_ABORT:
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // On completion both the engine's data and the comments on screen are cleared.
                clear();
                clearDanmakusOnScreen();
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
        // Stored so sendDanmaku can time a new comment.
        currentPosition = position;
        // Integer division turns milliseconds into the map key, for example 12345 ms gives bucket
        // 12.
        int second = position / 1000;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Guava's Multimap.get returns an empty collection for a missing key, so no null
                // check is needed. Nothing records which buckets were shown, so every call within
                // the same second shows that bucket again, and seconds skipped between calls are
                // never shown.
                Collection<CmsDanmuInfo.CmsDanmuInfoBean> danmakuList = danmakuBySecond.get(second);
                for (CmsDanmuInfo.CmsDanmuInfoBean bean : danmakuList) {
                    displayDanmaku(bean, false);
                }
            }
        });
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
