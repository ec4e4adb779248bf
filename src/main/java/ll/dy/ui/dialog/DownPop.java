/*
 * Shows a bottom sheet that lists the episode links of one play list in a two-column grid and
 * turns a tapped episode into a download task. A tap either first asks the user to watch an ad,
 * when AdTimeUtil.needWatchAd() says so, or goes straight to downInfo. downInfo builds a display
 * title, rejects a title already in the download manager's task list, and then either resolves the
 * real address through the parse API in apiJx or hands the link straight to VideoDownloadManager.
 * The loading popup built in onCreate is shared by downInfo, apiJx and the global download
 * listener, which move it through the "1/3" to "3/3" step titles, so none of them may run before
 * onCreate.
 */
package ll.dy.ui.dialog;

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

import cc.fenvatec.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeffmony.downloader.VideoDownloadManager;
import com.jeffmony.downloader.listener.DownloadListener;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.jeffmony.downloader.utils.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;
import com.lordavo.robot.core.utils.file.DialogUtil;

import java.util.HashMap;
import java.util.Iterator;

import cc.fenvatec.adapter.PopDownAdapter;
import ll.dy.adapter.StickyTitleAdapter;
import app.BaseApplication;
import ll.dy.bean.cms.Urlparse;
import ll.dy.bean.cms.VodBean;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import cc.fenvatec.ui.DownVideoInfoAc;
import ll.dy.util.AdTimeUtil;
import ll.dy.util.CryptoUtil;

public class DownPop extends BottomPopupView {
    private static final String TAG = "DownPop";

    private TextView tv_down_pop_start;
    private TextView tv_souce_msg;
    private TextView tv_souce_num;
    private TextView tv_jx_msg;
    private RecyclerView recyclerView;

    private PopDownAdapter popDownAdapter;
    /**
     * Supplies the episode urls shown in the grid and the player_info whose show name, parse_type,
     * parse and player_parse_type steer naming and address resolution.
     */
    private StickyTitleAdapter.CmsDetailInfo.VodPlayList vodPlayList;
    private VodBean vodBean;


    private int index = 0;
    /**
     * initData registers this as the manager's global listener, so it hears events for every task
     * the manager runs, not only the task just added here.
     */
    private DownloadListener mListener = new DownloadListener() {

        @Override
        public void onDownloadDefault(VideoTaskItem item) {
            LogUtils.w(TAG, "onDownloadDefault: " + item);
        }

        @Override
        public void onDownloadError(VideoTaskItem item) {
            LogUtils.w(TAG, "失败 onDownloadError: " + item);
            BaseApplication.showToast("添加任务失败:"+item.getTitle());
            // The shared loading popup shows the failure step and closes itself after 1000 ms.
            popupView.setTitle("3/3:添加任务失败").show().delayDismiss(1000);
        }

        @Override
        public void onDownloadProgress(VideoTaskItem item) {
        }

        @Override
        public void onDownloadPause(VideoTaskItem item) {
            LogUtils.w(TAG, "暂停 onDownloadSpeed: " + item);
        }

        @Override
        public void onDownloadPending(VideoTaskItem item) {
            LogUtils.w(TAG, "onDownloadPending: " + item);
        }

        @Override
        public void onDownloadPrepare(VideoTaskItem item) {
            // Only a prepare event whose task state equals 1 reports success and closes the popup
            // after 1500 ms; any other prepare event is only logged.
            if(item.getTaskState()== 1){
                popupView.setTitle("3/3:添加任务成功,开始下载").show().delayDismiss(1500);
                BaseApplication.showToast("添加任务成功:"+item.getTitle());
            }
            LogUtils.w(TAG, "onDownloadPrepare: " + item);

        }

        @Override
        public void onDownloadSpeed(VideoTaskItem item) {
            LogUtils.w(TAG, " onDownloadSpeed: " + item);

        }

        @Override
        public void onDownloadStart(VideoTaskItem item) {
            LogUtils.w(TAG, "开始下载 onDownloadStart: " + item);

        }

        @Override
        public void onDownloadSuccess(VideoTaskItem item) {
            LogUtils.w(TAG, "成功 onDownloadSuccess: " + item);

        }
    };
    LoadingPopupView popupView;

    public DownPop(@NonNull Context context, StickyTitleAdapter.CmsDetailInfo.VodPlayList vodPlayList, VodBean vodBean) {
        super(context);
        this.vodPlayList = vodPlayList;
        this.vodBean = vodBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_wind_dwon_info;
    }

    /**
     * position indexes popDownAdapter. The title doubles as the duplicate key: vod name "Movie",
     * show "HD" and episode "EP1" give "Movie|HD | EP1".
     */
    final void downInfo(int position) {
        StickyTitleAdapter.CmsDetailInfo.Url url = popDownAdapter.getItem(position);
        String downUrl = url.getUrl();
        StickyTitleAdapter.CmsDetailInfo.PlayerInfo playerinfo = vodPlayList.getPlayer_info();
        //名称：电影名称|播放器show | 集数
        String name = playerinfo.getShow();
        String title = vodBean.getVodName() + "|" + name + " | " + url.getName();

        //检测是否下载过
        boolean exists = false;
        // Linear scan with exact string equality, so the same episode under a different player
        // show name counts as a new task.
        Iterator<VideoTaskItem> iterator = VideoDownloadManager.getInstance().getVideoTaskItemList().iterator();
        while (iterator.hasNext()) {
            if (title.equals(iterator.next().getTitle())) {
                exists = true;
                break;
            }
        }
        if (exists) {
            BaseApplication.showToast("当前集数已经存在下载列表中，如需重新下载请先去下载列表删除该集数。");
        } else if ("1".equals(playerinfo.getParse_type())) {
            apiJx(downUrl, url.getToken(), title);
        } else {
            // The direct path skips step 1 because the link is used as-is; the listener later sets
            // step 3.
            popupView
                    .setTitle("2/3:下载地址获取成功,开始添加任务")
                    .show();
            VideoTaskItem item = new VideoTaskItem(downUrl, vodBean.getVodPic(), title, "group-2", "" + vodBean.getVod_id());
            VideoDownloadManager.getInstance().startDownload(item);
        }
    }

    private void initData() {
        // The play list's urls back the adapter, so downInfo's position maps straight into that
        // list.
        popDownAdapter = new PopDownAdapter(vodPlayList.getUrls());

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // 8 px on every side of each cell, so neighbouring cells sit 16 px apart.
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

        popDownAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // needWatchAd is checked on every tap; when true, the download waits on the
                // dialog's confirm button, which DownPopAdConfirmListener handles with this popup
                // and the tapped position.
                if (AdTimeUtil.needWatchAd()) {
                    loginDialog(position);
                } else {
                    downInfo(position);
                }
            }
        });
        popDownAdapter.notifyDataSetChanged();

        tv_down_pop_start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(new Intent(getContext(), DownVideoInfoAc.class));
                dismiss();
            }
        });
        // Registered each time the popup is created, after the adapter and click handlers are
        // wired.
        VideoDownloadManager.getInstance().setGlobalDownloadListener(mListener);
    }

    private void loginDialog(int index2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("为了减轻服务器压力，需要观看30S广告后才可以下载哦!!!");
        builder.setPositiveButton("是", new DownPopAdConfirmListener(this, index2));

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private boolean isCheckVideo(String title) {
        return false;
    }

    private void setDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("为了减小服务器的压力和活下去，请观看30s的广告后获得下载次数。\n【广告观看完后,下载次数新增后在下载。】");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                DialogUtil.show(getContext());
            }
        });

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Sends the episode link to the parse API and starts a download from the address it returns.
     * If encryption throws, the stack trace is printed and the request goes out without a "url"
     * entry.
     */
    public void apiJx(String url, String token, String title) {
        popupView.setTitle("1/3:正在获取下载地址").show();
        HashMap map = new HashMap<>();
        map.put("parse_api", vodPlayList.getPlayer_info().getParse());
        try {
            map.put("url", CryptoUtil.encrypt(url, "YOUR_PARSE_KEY", "YOUR_PARSE_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("token", token);
        map.put("player_parse_type", vodPlayList.getPlayer_info().getPlayer_parse_type());
        // Only when player_parse_type is "2" is base_api added, as parse plus the raw, unencrypted
        // link: parse "P" and link "X" give "PX".
        if ("2".equals(vodPlayList.getPlayer_info().getPlayer_parse_type())) {
            //base_api=解析地址+播放串
            map.put("base_api", vodPlayList.getPlayer_info().getParse() + url);
        }
        QJHttpMethod.getVodParse(map, new IHttpCallBack<QJHttpResult<Urlparse>>() {
            @Override
            public void onSuccess(final QJHttpResult<Urlparse> result) {
                // A successful result must carry JSON text in data.json with "url" and "code";
                // only code 200 starts a download, and every other branch shows a toast and closes
                // the loading popup.
                if (result.isSuccessful()) {
                    Urlparse data = result.getData();
                    try {
                        if (data == null || data.json.length() == 0) {
                            BaseApplication.showToast("下载失败：" + result.msg);
                            popupView.dismiss();
                            return;
                        }
                        JSONObject object = JSON.parseObject(data.json);
                        // This local url is the resolved address and hides the method's url
                        // parameter inside the callback.
                        String url = object.getString("url");
                        // With fastjson, getInteger returns null for a missing "code"; unboxing it
                        // into int throws, and the catch below turns that into a failure toast.
                        int code = object.getInteger("code");
                        if (code == 200) {
                            VideoTaskItem item = new VideoTaskItem(url, vodBean.getVodPic(), title, "group-2", "" + vodBean.getVod_id());
                            VideoDownloadManager.getInstance().startDownload(item);
                        } else {
                            BaseApplication.showToast("下载失败：" + result.msg);
                            popupView.dismiss();
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        BaseApplication.showToast("下载失败：" + e.getMessage());
                        popupView.dismiss();
                    }
                } else {
                    BaseApplication.showToast("下载失败：" + result.msg);
                    popupView.dismiss();
                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                // Network failures and server errors close the popup just as parse failures do, so
                // it is never left spinning.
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
        recyclerView = findViewById(R.id.rv_pop_video_list_expand);
        tv_down_pop_start = findViewById(R.id.tv_down_pop_start);
        // The loading popup can't be closed by touching outside it, so only the step logic above
        // dismisses it.
        popupView = new XPopup.Builder(getContext()).statusBarBgColor(Color.WHITE).dismissOnTouchOutside(false).asLoading();
        findViewById(R.id.im_diss).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs last because initData uses the views found just above.
        this.initData();
    }


}
