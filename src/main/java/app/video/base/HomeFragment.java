/*
 * Shows a refreshable home feed. A pull-to-refresh, or the automatic refresh started on the first
 * initData, calls apiGetHome, which replaces homeBeans with the server's section list and rebuilds
 * the list in setVLayoutAdapter. Each section is a vlayout sub-adapter behind one DelegateAdapter:
 * an optional title row, whose more button opens AllVideoInforAc, followed by a banner, a
 * horizontal strip or a three-column grid. Tapping any video shows a loading dialog and calls
 * loadVodDetail, whose callbacks hide the dialog again. The recycler, layout manager, shared view
 * pool and delegate adapter must exist before any rebuild.
 */
package app.video.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lordavo.robot.core.net.RestClient;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;
import com.lordavo.robot.core.utils.file.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import cc.fenvatec.adapter.cms.CmsBannerLayoutAdapter;
import ll.dy.adapter.cms.CmsGridLayoutAdapter;
import ll.dy.adapter.cms.CmsHorizontalAdapter;
import cc.fenvatec.adapter.cms.CmsStickyTitleAdapter;
import app.BaseApplication;
import cc.fenvatec.base.BasePage;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.HomeBean;
import ll.dy.bean.cms.VodBean;
import ll.dy.bean.response.VideoInfo;
import ll.dy.bean.response.VideoUrl;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.IResponse;
import cc.fenvatec.ui.AllVideoInforAc;
import ll.dy.util.DataHolder;

public class HomeFragment extends BasePage implements OnRefreshListener {
    private RecyclerView recyclerView;
    private VirtualLayoutManager layoutManager;
    private RecyclerView.RecycledViewPool recycledViewPool;
    private DelegateAdapter delegateAdapter;
    /**
     * Sections from the last successful home response, in display order; they are replaced only on
     * success, so a failed refresh keeps the old sections.
     */
    private List<HomeBean> homeBeans = new ArrayList<>();
    /**
     * Sub-adapters built from homeBeans; the same list is cleared and refilled on each rebuild,
     * then handed whole to delegateAdapter.
     */
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Next view-type slot used to cap the recycled view pool; reset to 0 at the start of each
     * rebuild and bumped once per sub-adapter added.
     */
    private int viewTypeIndex;
    /**
     * Adapter of the last banner section built; each banner section and each rebuild overwrites
     * it.
     */
    CmsBannerLayoutAdapter bannerAdapter;

    /**
     * Scales dp by screen density and adds 0.5 before the int cast, which rounds to nearest for
     * non-negative input: 10 dp at density 1.5 gives 15.5, cast to 15; 3 dp gives 5.0, cast to 5.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Requests the play URL list for a video, sending vDetailId as a string and falling back to
     * the video's id when vDetailId is null (vDetailId null and id 42 sends "42"). The loading
     * dialog is hidden in every callback, and an error or unsuccessful response raises a toast.
     */
    public static void getVideoUrlList(VideoInfo info, Context context) {
        int vDetailId = info.getvDetailId() != null ? info.getvDetailId().intValue() : info.getId().intValue();
        HashMap<String, Object> params = new HashMap<>();
        params.put("vDetailId", vDetailId + "");
        RestClient.create()
                .url("webvip/v2/app/getVideoUrlList")
                .params(params)
                .success(new IHttpCallBack<IResponse<List<VideoUrl>>>() {
                    @Override
                    public void onSuccess(IResponse<List<VideoUrl>> response) {
                        DialogUtil.hide();
                        if (response.isSuccess()) {
                            // Only a successful but empty list raises this message; no screen
                            // here takes a non-empty list.
                            if (response.data == null || response.data.size() == 0) {
                                BaseApplication.showToast(info.getVName() + "【" + info.getvDetailId() + "】获取视频数据库为空...请联系管理员");
                                return;
                            }
                        } else {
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
                })
                .build()
                .get();
    }

    /**
     * The VirtualLayoutManager is set before the DelegateAdapter built on it, and a dedicated
     * RecycledViewPool is installed so setVLayoutAdapter can cap it per view type. Passing false
     * tells DelegateAdapter that sub-adapters do not share view types.
     */
    private void initLayoutManager() {
        // 可自动对View进行定位的LayoutManager
        layoutManager = new VirtualLayoutManager(context);
        layoutManager.setRecycleOffset(300);
        recyclerView.setLayoutManager(layoutManager);
        // 用于存储重复使用的组件的缓存
        recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);

        // 分发Adapter给VirtualLayoutManager
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
    }


    /**
     * Builds, for each bean, an optional title row (only when vod_type_name is non-empty) and then
     * one content adapter chosen by type; other types add nothing beyond the title. getType() must
     * be non-null for the string switch, and vod_list must be non-null for banner, hori and grid.
     */
    private void setVLayoutAdapter() {

        // Restarting at 0 keeps pool caps aligned with the new adapter order: one titled grid
        // section caps slot 0 at 1 and slot 1 at vod_list.size().
        viewTypeIndex = 0;
        if (adapters != null) {
            adapters.clear();
        } else {
            adapters = new LinkedList<>();
        }

        Log.e("test", "setVLayoutAdapter");
        for (int i = 0; i < homeBeans.size(); i++) {
            Log.e("test", "setVLayoutAdapter homeModelBeans " + homeBeans.size());
            HomeBean homeBean = homeBeans.get(i);
            List<VodBean> vod_list = homeBean.getVod_list();
            Log.e("test", "setVLayoutAdapter type " + homeBean.getType());
            if (homeBean.getVod_type_name() != null && homeBean.getVod_type_name().length() != 0) {
                Log.e("test", "setVLayoutAdapter banner type " + homeBean.getType());
                // A title row is a single view, so its slot keeps at most one recycled view.
                recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);
                SingleLayoutHelper singleHelper = new SingleLayoutHelper();
                CmsStickyTitleAdapter stickyTitleAdapter = new CmsStickyTitleAdapter(context, singleHelper, homeBean);
                // More opens the full list for this section, passing its play source, title and
                // level with type 0.
                stickyTitleAdapter.setMoreCallback(new CmsStickyTitleAdapter.StickyMoreCallback() {
                    @Override
                    public void onMoreClick(HomeBean bean) {

                        Intent intent = new Intent(context, AllVideoInforAc.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("vod_play_from", bean.getVod_play_from());
                        bundle.putInt("type", 0);
                        bundle.putString("title", bean.getVod_type_name());
                        bundle.putInt("level", bean.getLevel());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                adapters.add(stickyTitleAdapter);
            }
            switch (homeBean.getType()) {
                case "banner":
                    Log.e("test", "banner" + homeBean.getType());
                    recycledViewPool.setMaxRecycledViews(viewTypeIndex++, vod_list.size());
                    MarginLayoutHelper singleHelper = new SingleLayoutHelper();
                    // 10 dp gap below a banner; hori sections use 4 dp and grids 8 dp.
                    singleHelper.setMargin(0, 0, 0, dpToPx(context, 10));
                    bannerAdapter = new CmsBannerLayoutAdapter(context, singleHelper, vod_list);
                    bannerAdapter.setBannerCallback(new CmsBannerLayoutAdapter.BannerCallback() {
                        @Override
                        public void onBannerItemClick(VodBean vodBean) {
                            // The dialog shown here is hidden again by loadVodDetail's callbacks
                            // on every outcome.
                            DialogUtil.show(context);
                            loadVodDetail(vodBean);


                        }
                    });
                    adapters.add(bannerAdapter);
                    break;
                case "hori":
                    recycledViewPool.setMaxRecycledViews(viewTypeIndex++, vod_list.size());
                    MarginLayoutHelper singleHelper2 = new SingleLayoutHelper();
                    singleHelper2 .setMargin(0, 0, 0, dpToPx(context, 4));
                    CmsHorizontalAdapter horizontalLayoutAdapter = new CmsHorizontalAdapter(context, singleHelper2, vod_list );
                    horizontalLayoutAdapter.setHorizontalListCallback(new CmsHorizontalAdapter.HorizontalListCallback() {
                        @Override
                        public void onItemClick(VodBean vodBean) {
                            DialogUtil.show(context);
                            loadVodDetail(vodBean);
                        }
                    });
                    adapters.add(horizontalLayoutAdapter);
                    break;
                case "grid":
                    recycledViewPool.setMaxRecycledViews(viewTypeIndex++, vod_list.size());
                    // Three columns without auto-expand, 8 dp gaps both ways and an 8 dp bottom
                    // margin.
                    GridLayoutHelper gridHelper = new GridLayoutHelper(3);
                    gridHelper = new GridLayoutHelper(3);
                    gridHelper.setAutoExpand(false);
                    gridHelper.setVGap(dpToPx(context, 8));
                    gridHelper.setHGap(dpToPx(context, 8));
                    gridHelper.setMargin(0, 0, 0, dpToPx(context, 8));
                    CmsGridLayoutAdapter gridLayoutAdapter = new CmsGridLayoutAdapter(context, gridHelper, vod_list, vod_list.size(), 0);
                    gridLayoutAdapter.setGridCallback(new CmsGridLayoutAdapter.CmsGridCallback() {
                        @Override
                        public void onVodClick(VodBean vodBean) {
                            DialogUtil.show(context);
                            loadVodDetail(vodBean);
                        }
                    });
                    adapters.add(gridLayoutAdapter);
                    break;

            }

        }

        // Swaps in the whole adapter list at once and redraws, discarding the previous rebuild's
        // sections.
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();


    }

    /**
     * Every path ends the refresh: success with finishRefresh(), and an unsuccessful or data-less
     * response, failure or error with finishRefresh(false), so the refresh indicator is always
     * released.
     */
    public void apiGetHome() {
        HashMap<String, Object> params = new HashMap<>();

        RestClient.create()
                .url("/lvdou_api.php/v1.vod/vodPhbAllNew")
                .params(params)
                .success(new IHttpCallBack<IResponse<List<HomeBean>>>() {
                    @Override
                    public void onSuccess(IResponse<List<HomeBean>> response) {

                        // A null data list is treated like a failed response.
                        if (!response.isSuccess() || response.data == null) {
                            BaseApplication.showToast(response.message);
                            refreshLayout.finishRefresh(false);
                            return;
                        }
                        // Clears before adding so a refresh never duplicates sections.
                        homeBeans.clear();
                        homeBeans.addAll(response.data);
                        // The rebuild runs before finishRefresh so the new sections are in place
                        // when the refresh ends.
                        setVLayoutAdapter();
                        refreshLayout.finishRefresh();

                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        refreshLayout.finishRefresh(false);
                        BaseApplication.showToast("加载失败");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        BaseApplication.showToast("加载失败");
                        refreshLayout.finishRefresh(false);
                    }
                })
                .build()
                .get();
    }

    /**
     * Fetches one video's detail with up to 10 related entries. On success response.data must be
     * non-null, since its id is read, and it is stored in DataHolder under the key "vdeoInfo".
     * Failure and error only show a toast, and the error toast includes the code and message.
     */
    public void loadVodDetail(VodBean vodBean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("vod_id", vodBean.getVod_id());
        params.put("rel_limit", 10);
        RestClient.create()
                .url("/lvdou_api.php/v1.vod/detail")
                .params(params)
                .success(new IHttpCallBack<IResponse<VodBean>>() {
                    @Override
                    public void onSuccess(IResponse<VodBean> response) {
                        DialogUtil.hide();
                        if (response.isSuccess()) {
                            System.out.println("id------------------" + response.data.getVod_id());

                            DataHolder.getInstance().put("vdeoInfo",response.data);
                        } else {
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
                        BaseApplication.showToast("加载失败" + code + " msg" + msg);
                    }
                })
                .build()
                .get();
    }


    /**
     * Set by the first initData so the layout manager, refresh listener and auto refresh are set
     * up only once, however often initData runs.
     */
    boolean initialized;

    protected HomeFragment() {
        super(null);
    }

    private SmartRefreshLayout refreshLayout;

    /**
     * Relies on initView having assigned recyclerView and refreshLayout. initLayoutManager must
     * come before autoRefresh, because the refresh reaches setVLayoutAdapter through onRefresh and
     * apiGetHome, and that method uses recycledViewPool and delegateAdapter.
     */
    @Override
    public void initData() {
        super.initData();
        if (!initialized) {
            initLayoutManager();
            initialized = true;
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_base, null);
        recyclerView = view.findViewById(R.id.rv);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        return view;
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        apiGetHome();
    }

    @Override
    protected void getActivityMsgEvent(MessageEvent messageEvent) {

    }
}
