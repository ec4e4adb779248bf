/*
 * Bottom popup that lists the episodes of one play source in a grid and starts their downloads.
 * onCreate binds views, builds a shared loading popup and calls initData. initData fills the
 * adapter and sends each tap either to an ad prompt or straight to downInfo. downInfo rejects
 * titles already queued, then either resolves the address through apiJx or hands it to the
 * download manager. The global download listener reports step 3 and refreshes the grid, and an
 * EventBus message refreshes it too while the popup is registered.
 */
package cc.yx.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.yx.R;
import cc.fenvatec.adapter.PopDownAdapter;
import ll.dy.adapter.StickyTitleAdapter;
import app.App;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.Urlparse;
import ll.dy.bean.cms.VodBean;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import cc.fenvatec.ui.DownVideoInfoAc;
import ll.dy.util.CryptoUtil;
import ll.dy.util.AdTimeUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeffmony.downloader.VideoDownloadManager;
import com.jeffmony.downloader.listener.DownloadListener;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.jeffmony.downloader.model.VideoTaskState;
import com.jeffmony.downloader.utils.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;
import com.lordavo.robot.core.utils.file.DialogUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownPop extends BottomPopupView {

    private static final String TAG = "DownPop";
    private RecyclerView recyclerView;
    private TextView tv_jx_msg, tv_souce_msg, tv_souce_num;
    private TextView tv_down_pop_start;
    private PopDownAdapter popDownAdapter;
    /**
     * Source whose urls feed the adapter and whose player_info supplies the parse type, the parse
     * API and the display name used in titles.
     */
    private StickyTitleAdapter.CmsDetailInfo.VodPlayList vodPlayList;
    private VodBean vodBean;

    public DownPop(@NonNull Context context, StickyTitleAdapter.CmsDetailInfo.VodPlayList vodPlayList, VodBean vodBean) {
        super(context);
        this.vodPlayList = vodPlayList;
        this.vodBean = vodBean;
    }

    private int index = 0;

    /**
     * Shared loading popup built in onCreate. downInfo, apiJx and the download listener set its
     * step title, so none of them may run before onCreate.
     */
    LoadingPopupView popupView;

    /**
     * Package-private so AdWatchCallback can start the download once the ad ends. The title joins
     * vod name, player show name and episode name; for example "A", "HD" and "E1" give "A|HD |
     * E1". That title is also the duplicate key, compared by exact string against every task the
     * download manager returns.
     */
    final void downInfo(int position) {
        StickyTitleAdapter.CmsDetailInfo.Url url = popDownAdapter.getItem(position);

        String downurl = url.getUrl();
        StickyTitleAdapter.CmsDetailInfo.PlayerInfo playerInfo = vodPlayList.getPlayer_info();
        String name = vodBean.getVodName() + "|" + playerInfo.getShow() + " | " + url.getName();
        // 查询所有下载列表
        List<VideoTaskItem> playList = VideoDownloadManager.getInstance().getVideoTaskItemList();
        boolean isIn = false;
        for (VideoTaskItem videoTaskItem : playList) {
            if (name.equals(videoTaskItem.getTitle())) {
                isIn = true;
                break;
            }
        }
        if (isIn) {
            BaseApplication.showToast("当前集数已经存在下载列表中，如需重新下载请先去下载列表删除该集数。");
            return;
        }
        // Only parse type "1" goes through the parse API; any other value, null included,
        // downloads the stored url as it is.
        if ("1".equals(playerInfo.getParse_type())) { // 解析地址
            apiJx(downurl, url.getToken(),name);
        } else {
            // No resolving is needed on this branch, so the popup jumps to step 2; step 3 comes
            // from onDownloadPrepare in mListener.
            popupView.setTitle("2/3:下载地址获取成功,开始添加任务").show();
            VideoTaskItem mVideoTaskItem = new VideoTaskItem(downurl, vodBean.getVodPic(),
                    name, "group-2", vodBean.getVod_id() + "");
            VideoDownloadManager.getInstance().startDownload(mVideoTaskItem);
        }
    }


    private void initData() {
        popDownAdapter = new PopDownAdapter(this.vodPlayList.getUrls());
        StickyTitleAdapter.CmsDetailInfo.PlayerInfo playerInfo = vodPlayList.getPlayer_info();
        popDownAdapter.setVideoInfo(vodBean.getVodName(), playerInfo.getShow());
        // Two columns; the decoration adds 8 px to every side of each cell, so neighboring cells
        // sit 16 px apart.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = 8;
                outRect.right = 8;
                outRect.bottom = 8;
                outRect.top = 8;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(popDownAdapter);
        // When an incentive ad is due, the ad dialog is shown first and the download runs from its
        // callbacks.
        popDownAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (AdTimeUtil.needWatchAd()) {
                    loginDialog(position);
                } else {
                    downInfo(position);
                }
            }
        });
        popDownAdapter.notifyDataSetChanged();
        // The start button opens the download list screen and closes this popup.
        tv_down_pop_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), DownVideoInfoAc.class));
                dismiss();
            }
        });

        // 设置下载监听事件
        VideoDownloadManager.getInstance().setGlobalDownloadListener(mListener);
    }

    /**
     * Prompts before a download when an ad is due. The positive button hands the position to
     * AdWatchDialogListener, which resumes the download through downInfo; the negative button only
     * closes the prompt, so nothing is downloaded.
     */
    private void loginDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("为了减轻服务器压力，需要观看30S广告后才可以下载哦!!!");
        builder.setPositiveButton("是", new AdWatchDialogListener(this, position));
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    private void setDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("为了减小服务器的压力和活下去，请观看30s的广告后获得下载次数。\n【广告观看完后,下载次数新增后在下载。】");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogUtil.show(getContext());
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }


    /**
     * Only the prepare and error callbacks change the UI, through popupView and the adapter of
     * this popup; the others just log.
     */
    private DownloadListener mListener = new DownloadListener() {

        @Override
        public void onDownloadDefault(VideoTaskItem item) {
            LogUtils.w(TAG, "onDownloadDefault: " + item);
        }

        @Override
        public void onDownloadPending(VideoTaskItem item) {
            LogUtils.w(TAG, "onDownloadPending: " + item);
        }

        @Override
        public void onDownloadPrepare(VideoTaskItem item) {
            // Step 3 and the refresh happen only when the item reports PREPARE; any other state is
            // just logged.
            if (item.getTaskState() == VideoTaskState.PREPARE) {
                popupView.setTitle("3/3:添加任务成功,开始下载")
                        .show().delayDismiss(1500);
                BaseApplication.showToast("添加任务成功:" + item.getTitle());
                // Posting to the RecyclerView runs refreshList on the UI thread, whatever thread
                // the download callback comes from.
                recyclerView.post(() -> {
                    refreshList();
                });
            }


            LogUtils.w(TAG, "onDownloadPrepare: " + item);
        }

        @Override
        public void onDownloadStart(VideoTaskItem item) {
            LogUtils.w(TAG, "开始下载 onDownloadStart: " + item);
        }

        @Override
        public void onDownloadProgress(VideoTaskItem item) {
        }

        @Override
        public void onDownloadSpeed(VideoTaskItem item) {
            LogUtils.w(TAG, " onDownloadSpeed: " + item);

        }

        @Override
        public void onDownloadSuccess(VideoTaskItem item) {
            LogUtils.w(TAG, "成功 onDownloadSuccess: " + item);
        }

        @Override
        public void onDownloadPause(VideoTaskItem item) {
            LogUtils.w(TAG, "暂停 onDownloadSpeed: " + item);
        }

        @Override
        public void onDownloadError(VideoTaskItem item) {
            LogUtils.w(TAG, "失败 onDownloadError: " + item);
            // A failed task shows the failure toast and the step 3 failure title, which closes
            // after 1000 ms instead of the 1500 ms used on success.
            BaseApplication.showToast("添加任务失败:" + item.getTitle());
            popupView.setTitle("3/3:添加任务失败").show().delayDismiss(1000);
        }
    };

    /**
     * Reloads which episodes are already downloaded, then redraws every cell so their marks match.
     */
    private void refreshList() {
        popDownAdapter.refreshDownloadedList();
        popDownAdapter.notifyDataSetChanged();
    }


    /*下载视频解析*/
    public void apiJx(String url, String tryToken, String title) {

        // Step 1 of 3: it sends the episode url to the parse service and, on a 200 reply, starts
        // the download with the returned address under the same title.
        popupView.setTitle("1/3:正在获取下载地址").show();

        // Request fields: the parse API, the encrypted episode url, the episode token and the
        // player parse type.
        HashMap<String, String> map = new HashMap<>();
        // 接口
        map.put("parse_api", vodPlayList.getPlayer_info().getParse());
        // 接口混淆
        try {
            map.put("url", CryptoUtil.encrypt(url, "YOUR_PARSE_KEY", "YOUR_PARSE_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // token
        map.put("token", tryToken);
        map.put("player_parse_type", vodPlayList.getPlayer_info().getPlayer_parse_type());
        //基础解析地址
        if ("2".equals(vodPlayList.getPlayer_info().getPlayer_parse_type())) {
            // For parse type "2" the raw url is appended to the parse prefix; a prefix "P" and url
            // "U" give base_api "PU".
            map.put("base_api", vodPlayList.getPlayer_info().getParse() + url);
        }
        QJHttpMethod.getVodParse(map, new IHttpCallBack<QJHttpResult<Urlparse>>() {
            @Override
            public void onSuccess(QJHttpResult<Urlparse> data) {
                if (data.isSuccessful()) {
                    Urlparse result = data.getData();
                    JSONObject jo = null;
                    try {
                        // A reply counts only when the call succeeded, the data is present, its
                        // json is non-empty, the json parses and its code is 200; every other path
                        // shows the server message and closes the loading popup.
                        if (result != null && result.json.length() != 0) {
                            jo = JSON.parseObject(result.json);
                            String url = jo.getString("url");

                            // A missing code unboxes a null Integer, and a null json string fails
                            // length(); both throw NullPointerException and land in the catch
                            // below.
                            int code = jo.getInteger("code");
                            if (code == 200) {
                                // On success the loading popup stays open; the listener's step 3
                                // title and delayed dismiss close it.
                                VideoTaskItem mVideoTaskItem = new VideoTaskItem(url, vodBean.getVodPic(),
                                        title, "group-2", vodBean.getVod_id() + "");
                                VideoDownloadManager.getInstance().startDownload(mVideoTaskItem);
                            } else {
                                BaseApplication.showToast("下载失败：" + data.msg);
                                popupView.dismiss();
                            }
                        } else {
                            BaseApplication.showToast("下载失败：" + data.msg);
                            popupView.dismiss();
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        BaseApplication.showToast("下载失败：" + e.getMessage());
                        popupView.dismiss();
                    }
                } else {
                    BaseApplication.showToast("下载失败：" + data.msg);
                    popupView.dismiss();
                }

            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                // Network failures and error replies both close the loading popup before the
                // toast, so it never stays on screen after a failed request.
                popupView.dismiss();
                BaseApplication.showToast("下载失败 : onFailure");
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                popupView.dismiss();
                BaseApplication.showToast("下载失败：" + msg + " " + code);
            }
        });
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDismiss, so onDownloadDeleted fires only while the
        // popup is open.
        EventBus.getDefault().register(this);
        recyclerView = findViewById(R.id.rv_pop_video_list_expand);
        tv_down_pop_start = findViewById(R.id.tv_down_pop_start);
        // The loading popup ignores touches outside it, so a request in flight can't be hidden by
        // a stray tap.
        popupView = new XPopup.Builder(getContext())
                .statusBarBgColor(Color.WHITE).dismissOnTouchOutside(Boolean.FALSE).asLoading();
        findViewById(R.id.im_diss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // initData runs last because it uses recyclerView and tv_down_pop_start, which are bound
        // above.
        initData();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // The isRegistered check means unregister runs only for a popup that is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadDeleted(MessageEvent msgInfo) {
        // Runs on the main thread and reacts only to message code 6001 by reloading the downloaded
        // marks; every other MessageEvent is ignored.
        if (msgInfo.message == 6001) {
            popDownAdapter.refreshDownloadedList();
            popDownAdapter.notifyDataSetChanged();
        }
    }


    private boolean isCheckVideo(String url) {
        return false;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_wind_dwon_info;
    }
}
