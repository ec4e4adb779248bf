/*
 * Builds the scrolling content of one page of a video detail screen on a RecyclerView driven by
 * vlayout's VirtualLayoutManager and DelegateAdapter. The constructor copies the chosen source
 * entry of urlList into fields. initView inflates the list, and initData then wires the layout
 * manager, adds three fixed section adapters and requests module data from the server, whose reply
 * appends an optional title adapter plus one body adapter per module. A shared itemType counter
 * gives each added adapter its own recycled-view limit in the shared pool. Tapping a horizontal
 * item records history and requests playback data, finishing the hosting Activity on success,
 * while setUpdataList and updataIndex forward changes to the episode-list adapter.
 */
package cc.fenvatec.bean;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.R;
import cc.fenvatec.adapter.BannerLayoutAdapter;
import cc.fenvatec.adapter.GridLayoutAdapter;
import cc.fenvatec.adapter.HorizontalAdapter;
import cc.fenvatec.adapter.HorizontalListLayoutAdapter;
import ll.dy.adapter.StickyTitleAdapter;
import cc.fenvatec.adapter.VideoInforGsAdapter;
import cc.fenvatec.adapter.VideoInforStickyTitleAdapter;
import app.BaseApplication;
import cc.fenvatec.base.BasePage;
import ll.dy.util.DensityUtil;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.response.HomeModelBean;
import ll.dy.bean.response.VideoInfo;
import ll.dy.bean.response.VideoUrl;
import ll.dy.bean.response.vipVideoUrlList;
import cc.fenvatec.dao.HistoryDatabase;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.IResponse;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lordavo.robot.core.net.RestClient;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;
import com.lordavo.robot.core.utils.file.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频剧集详情页面的分页
 */
public class VideoInfoBase extends BasePage implements View.OnClickListener {

    private VirtualLayoutManager layoutManager;
    private RecyclerView.RecycledViewPool viewPool;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    RecyclerView rv_video_infor_detail;

    VideoInforGsAdapter videoInforGsAdapter;
    private BannerLayoutAdapter bannerLayoutAdapter;
    /**
     * Episode-list section, kept as a field because setVLayoutAdapter, setUpdataList and
     * updataIndex call it, so it stays null until initLocalhostAdapter has run.
     */
    HorizontalListLayoutAdapter horizontalListLayoutAdapter;
    /**
     * Next view-type slot to configure in viewPool; initLocalhostAdapter resets it to 0 and leaves
     * it at 3 after its three sections, then setVLayoutAdapter advances it once per adapter it
     * adds.
     */
    int itemType;
    private List<VideoUrl> urlList;
    private VideoInfo videoInfo;
    int resourcePosition;//某个选集
    /**
     * resourcePosition must be a valid index into urlList whenever urlList is non-empty, since it
     * is read with get without any bounds check; memoryIndex is only stored and handed to the
     * episode adapter.
     */
    public VideoInfoBase(Context context, List<VideoUrl> urlList, VideoInfo videoInfor, Integer resourcePosition, int memoryIndex) {
        super(context);
        Log.i("wwh"," VideoInfoBase"+" resourcePosition "+resourcePosition+" memoryIndex "+memoryIndex);
        this.urlList = urlList;
        this.videoInfo = videoInfor;
        this.resourcePosition = resourcePosition;
        this.memoryIndex = memoryIndex;
        // With a null or empty urlList the source fields keep their defaults: null jxUrl and
        // txtLin, typeId 0 and an empty vipVideoUrlLists.
        if (urlList != null&&urlList.size()!=0) {
            // The field list already exists from its initializer when this body runs; clear then
            // addAll fills it with the selected entry's elements instead of sharing that entry's
            // list object.
            vipVideoUrlLists.clear();
            vipVideoUrlLists.addAll(urlList.get(resourcePosition).vipVideoUrlLists);
            jxUrl = urlList.get(resourcePosition).jxUrl;
            txtLin = urlList.get(resourcePosition).tile;
            typeId = urlList.get(resourcePosition).typeId;
        }
    }

    String jxUrl;
    String txtLin;
    int typeId;
    List<vipVideoUrlList> vipVideoUrlLists = new ArrayList<>();
    int memoryIndex;
    @Override
    public View initView() {
        View inflate = View.inflate(context, R.layout.base_video_info, null);
        // initLayoutManager needs this view, so initView has to run before initData.
        rv_video_infor_detail = (RecyclerView) inflate.findViewById(R.id.rv_video_infor_detail);
        return inflate;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jushu:
                // Broadcasts event code 1003 carrying the current source's jxUrl, VIP url list and
                // typeId; clicks on any other view id are ignored.
                EventBus.getDefault().post(new MessageEvent(1003, new VideoUrl(jxUrl, vipVideoUrlLists,typeId)));
                break;
        }
    }

    @Override
    public void initData() {
        initVideoInforDetailAdapter();
    }

    @Override
    protected void getActivityMsgEvent(MessageEvent event) {

    }

    private void initGsData() {

    }

    /**
     * 初始化LayoutManager，其中包括局部刷新使用到的RecycledViewPool
     */
    private void initLayoutManager() {
        layoutManager = new VirtualLayoutManager(context);
        //长列表滚动时在滚动过程中重置itemviewtype，减少重新布局次数
        layoutManager.setRecycleOffset(300);
        rv_video_infor_detail.setLayoutManager(layoutManager);
        viewPool = new RecyclerView.RecycledViewPool();
        rv_video_infor_detail.setRecycledViewPool(viewPool);

        // Passing false tells DelegateAdapter that sub-adapters do not share view types, so it
        // keeps each section's types apart.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        rv_video_infor_detail.setAdapter(delegateAdapter);

    }

    private List<HomeModelBean> homeModelBeans = new ArrayList<>();

    private void initVideoInforDetailAdapter() {
        // Order matters: the layout manager, pool and DelegateAdapter must exist before sections
        // are added, and the fixed sections go in before the asynchronous request so fetched
        // modules always come after them.
        initLayoutManager();
        //添加本地adapter
        initLocalhostAdapter();
        //Api 中获取相关视频数据
        apiGetHome();
    }

    private void initLocalhostAdapter() {
        // Restarting at 0 means the three fixed sections claim pool slots 0, 1 and 2.
        itemType = 0;
        if (adapters != null) {
            adapters.clear();
        } else {
            adapters = new LinkedList<>();
        }
        //标题 样式设置
        viewPool.setMaxRecycledViews(itemType++, 1);
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        VideoInforStickyTitleAdapter videoInforStickyTitleAdapter = new VideoInforStickyTitleAdapter(context, singleLayoutHelper, videoInfo);
        delegateAdapter.addAdapter(videoInforStickyTitleAdapter);

        //视频  样式设置
        viewPool.setMaxRecycledViews(itemType++, 1);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // Gets the whole urlList with the selected position and memoryIndex, not the source fields
        // copied in the constructor.
        horizontalListLayoutAdapter = new HorizontalListLayoutAdapter(context, linearLayoutHelper, urlList,videoInfo,resourcePosition,memoryIndex);
        delegateAdapter.addAdapter(horizontalListLayoutAdapter);

        LinearLayoutHelper linearLayoutHelper2 = new LinearLayoutHelper();
        viewPool.setMaxRecycledViews(itemType++, 1);
        videoInforGsAdapter = new VideoInforGsAdapter(context, linearLayoutHelper2);
        delegateAdapter.addAdapter(videoInforGsAdapter);
    }

    /**
     * Shows a not-logged-in prompt with Login and Cancel buttons; Login has no action of its own
     * and Cancel dismisses explicitly.
     */
    private void setDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("检测到你还没有登录哦");
        builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Builds a Yes/No dialog without a message; Yes has no action of its own and No dismisses.
     */
    private void setUnDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    //设置所有的Adapter
    private void setVLayoutAdapter() {
        // Walks homeModelBeans in order and, per module, appends an optional title adapter and
        // then one body adapter chosen by type; a module whose type is not banner, hori or grid
        // contributes only its title. Example: starting at itemType 3 with a named banner module
        // and an unnamed grid module, the title takes slot 3 with limit 1, the banner slot 4 and
        // the grid slot 5, each limited to its item count.
        Log.e("test", "setVLayoutAdapter");

        // Sections are appended after whatever the DelegateAdapter already holds; nothing in this
        // method removes earlier ones.
        for (int i = 0; i < homeModelBeans.size(); i++) {
            HomeModelBean homeModelBean = homeModelBeans.get(i);
            List<VideoInfo> videoInfoList = homeModelBean.getDataInfoList();
            Log.e("test", "setVLayoutAdapter type " + homeModelBean.type);
            //有模块名时添加标题
            if (homeModelBean.modelName != null && homeModelBean.modelName.length() != 0) {
                Log.e("test", "setVLayoutAdapter banner type " + homeModelBean.type);
                // A title is a single view, so its pool limit is 1.
                viewPool.setMaxRecycledViews(itemType++, 1);
                SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                StickyTitleAdapter stickyTitleAdapter = new StickyTitleAdapter(context, singleLayoutHelper, homeModelBean);
                // The more-button callback is empty, so taps on it do nothing here.
                stickyTitleAdapter.setMoreCallback(new StickyTitleAdapter.MoreCallback() {
                    @Override
                    public void clickMore(HomeModelBean homeModelBean) {

                    }
                });
                delegateAdapter.addAdapter(stickyTitleAdapter);
            }
            switch (homeModelBean.type) {
                case "banner": //轮播图
                    Log.e("test", "banner" + homeModelBean.type);
                    // The pool limit equals the module's item count, so every item of the section
                    // can be kept for reuse.
                    viewPool.setMaxRecycledViews(itemType++, videoInfoList.size());
                    // A banner is a single-cell layout with a 10dp bottom margin.
                    MarginLayoutHelper marginLayoutHelper2 = new SingleLayoutHelper();
                    marginLayoutHelper2.setMargin(0, 0, 0, DensityUtil.dpToPx(context, 10));
                    bannerLayoutAdapter = new BannerLayoutAdapter(context, marginLayoutHelper2, videoInfoList);
                    bannerLayoutAdapter.setBannerCallback(new BannerLayoutAdapter.BannerCallback() {
                        @Override
                        public void clickBanner(VideoInfo videoInfo) {

                        }


                    });
                    delegateAdapter.addAdapter(bannerLayoutAdapter);
                    break;
                case "hori"://横向
                    viewPool.setMaxRecycledViews(itemType++, videoInfoList.size());
                    // A horizontal row is a single-cell layout with a 4dp bottom margin.
                    MarginLayoutHelper marginLayoutHelper3 = new SingleLayoutHelper();
                    marginLayoutHelper3.setMargin(0, 0, 0, DensityUtil.dpToPx(context, 4));
                    HorizontalAdapter horizontalAdapter = new HorizontalAdapter(context, marginLayoutHelper3, videoInfoList);
                    horizontalAdapter.setHorizontalListCallback(new HorizontalAdapter.HorizontalListCallback() {
                        @Override
                        public void clickHorizontalItem(VideoInfo videoInfo) {
                            // Each tap records the item in history and shows a loading dialog
                            // before requesting; both request methods hide that dialog on every
                            // outcome.
                            HistoryDatabase.VideoRecord.add(videoInfo);
                            DialogUtil.show(context);
                            // isLive equal to 1 selects the live-room stream request; any other
                            // value fetches the episode URL list.
                            if (videoInfo.getIsLive()==1){
                                getRoomM3u8(videoInfo, context);
                            }else{
                                getVideoUrlList(videoInfo,context);
                            }


                        }
                    });
                    delegateAdapter.addAdapter(horizontalAdapter);
                    break;
                case "grid": //网格
                    // Columns are 3 when moreType is exactly "video", otherwise 2; for example
                    // moreType "movie" gives a 2-column grid and passes 1 as the adapter's last
                    // argument, while "video" gives 3 columns and 0.
                    int gridSpny = 3;
                    if (!homeModelBean.moreType.equals("video")) {
                        gridSpny = 2;//非视频类型两个一行
                    }
                    viewPool.setMaxRecycledViews(itemType++, videoInfoList.size());
                    GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
                    if (gridSpny==3){
                        gridLayoutHelper = new GridLayoutHelper(3);
                    }else{
                        gridLayoutHelper = new GridLayoutHelper(2);
                    }
                    // With auto expand off, a short last row keeps normal cell widths; 8dp gaps
                    // between rows and columns and an 8dp bottom margin space the cells and the
                    // section.
                    gridLayoutHelper.setAutoExpand(false);
                    gridLayoutHelper.setVGap(DensityUtil.dpToPx(context, 8));
                    gridLayoutHelper.setHGap(DensityUtil.dpToPx(context, 8));
                    gridLayoutHelper.setMargin(0, 0, 0, DensityUtil.dpToPx(context, 8));
                    // 最后一个参数：视频类型为0，其他为1
                    GridLayoutAdapter grade2HomeAdapter = new GridLayoutAdapter(context, gridLayoutHelper, videoInfoList, videoInfoList.size(), gridSpny == 3 ? 0 : 1);
                    delegateAdapter.addAdapter(grade2HomeAdapter);
                    break;
                default:
                    break;
            }
        }
        // Runs once after all module sections are added, then refreshes the whole list so the new
        // sections appear.
        horizontalListLayoutAdapter.updateLogging();
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the episode URL list for a non-live item; the context must be an Activity, because
     * a non-empty reply is cast to one and finished.
     */
    private void getVideoUrlList(final VideoInfo vipVideoList, final Context context) {
        final int id;
        if (vipVideoList.getvDetailId() != null) {
            id = vipVideoList.getvDetailId();
        } else {
            id = vipVideoList.getId();
        }
        HashMap map = new HashMap();
        // The detail id is used when present, otherwise the item id; for example vDetailId null
        // and id 42 sends vDetailId "42".
        map.put("vDetailId", id + "");

        RestClient.create()
                .url("webvip/v2/app/getVideoUrlList")
                .params(map)
                .success(new IHttpCallBack<IResponse<List<VideoUrl>>>() {
                    @Override
                    public void onSuccess(IResponse<List<VideoUrl>> response) {
                        // Every branch hides the loading dialog; a missing or empty list only
                        // shows a toast with the item name and detail id and leaves the Activity
                        // open.
                        if (response.isSuccess()) {
                            DialogUtil.hide();
                            List<VideoUrl> urlList = response.data;
                            if (urlList == null || urlList.size() == 0) {
                                BaseApplication.showToast(vipVideoList.getVName() + "【" + vipVideoList.getvDetailId() + "】" + "获取视频数据库为空...请联系管理员");
                                return;
                            }

                            Activity activity = (Activity) context;
                            activity.finish();
                        } else {
                            DialogUtil.hide();
                            BaseApplication.showToast(response.message);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        DialogUtil.hide();
                        BaseApplication.showToast("加载失败");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        DialogUtil.hide();
                        BaseApplication.showToast("加载失败");
                    }
                }).build().get();
    }

    /**
     * Requests a live room's stream by roomId and type; a successful reply finishes the hosting
     * Activity, so context must be an Activity.
     */
    private void getRoomM3u8(final VideoInfo vipVideoList, final Context context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", vipVideoList.roomId);
        map.put("type", vipVideoList.type);
        RestClient.create()
                .url("webvip/v1/app/getRoomM3u8")
                .params(map)
                .success(new IHttpCallBack<IResponse<String>>() {
                    @Override
                    public void onSuccess(IResponse<String> response) {
                        // The dialog is hidden before the result is checked, so it closes whether
                        // or not the call succeeded.
                        DialogUtil.hide();
                        if (response.isSuccess()) {
                            Activity activity = (Activity) context;
                            activity.finish();
                        } else {
                            BaseApplication.showToast(response.message);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        BaseApplication.showToast("加载失败");
                        DialogUtil.hide();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        BaseApplication.showToast("加载失败");
                        DialogUtil.hide();
                    }
                })
                .build().get();
    }
    /**
     * Fetches page modules with videoType "1" and live sources included; only a successful reply
     * with non-null data rebuilds the module sections, while failures and errors just show a
     * toast.
     */
    public void apiGetHome() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("videoType", "1");
        map.put("isLive", true);//是否查询直播源
        RestClient.create()
                .url("webvip/v3/app/getVideoInfo")
                .params(map)
                .success(new IHttpCallBack<IResponse<List<HomeModelBean>>>() {
                    @Override
                    public void onSuccess(IResponse<List<HomeModelBean>> response) {
                        if (!response.isSuccess() || response.data == null) {
                            BaseApplication.showToast(response.message);
                            return;
                        }
                        // Clearing first keeps homeModelBeans equal to the latest reply, although
                        // setVLayoutAdapter appends new sections each time it runs.
                        homeModelBeans.clear();
                        homeModelBeans.addAll(response.data);
                        setVLayoutAdapter();
                        initGsData();
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        BaseApplication.showToast("加载失败");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        BaseApplication.showToast("加载失败");
                    }
                })
                .build().get();
    }

    /**
     * Forwards a new source to the episode section; initData must have run first, and videoUrl and
     * its vipVideoUrlLists must be non-null because the log line reads the list size.
     */
    public void setUpdataList(VideoUrl videoUrl) {
        Log.i("wwh"," setUpdataList videoUrl="+videoUrl.vipVideoUrlLists.size());
        horizontalListLayoutAdapter.updataData(videoUrl);
    }

    /**
     * Forwards the selected index to the episode section, which must already exist.
     */
    public void updataIndex(int index){
        horizontalListLayoutAdapter.updataIndex(index);
    }

}
