/*
 * Builds the home page as one scrolling list of stacked sections: a banner carousel, an optional
 * custom advert, an optional SDK advert slot, a trending row and one titled grid per content
 * category. buildHomeBeans turns the home config cached in App into an ordered list of HomeBean
 * descriptors. setVLayoutAdapter then turns each descriptor into a delegate adapter with its own
 * layout helper, and all of them feed a single DelegateAdapter. initView must run before initData,
 * which wires the layout manager once and builds from the cached config. Pull-to-refresh calls
 * loadHomeConfig, which fetches a fresh config, stores it in App and rebuilds every section.
 */
package app.video.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import cc.fenvatec.adapter.cms.CmsBannerLayoutAdapter;
import ll.dy.adapter.cms.CmsGridLayoutAdapter;
import ll.dy.adapter.cms.CmsHorizontalAdapter;
import ll.dy.adapter.cms.CmsHorizontalThumBnailAdapter;
import cc.fenvatec.adapter.cms.CmsStickyTitleAdapter;
import cc.fenvatec.adapter.cms.CustomAdvLayoutAdapter;
import cc.fenvatec.adapter.cms.SdkBanerAdvLayoutAdapter;
import app.App;
import cc.fenvatec.base.BasePage;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.cms.HomeBean;
import ll.dy.bean.cms.VodBean;
import ll.dy.bean.qiji.http.config.AppHomeConfig;
import ll.dy.bean.qiji.http.config.CustomAdvert;
import cc.yx.bean.qiji.http.config.TypeList;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpResult;
import cc.yx.ui.VodInfoAc;
import ll.dy.ui.video.ui.PlayerActivityJavaPip;
import ll.dy.ui.video.ui.TikTokActivity;
import ll.dy.util.DeviceUtil;

/**
 * Page that owns the refresh layout and recycler view and acts as its own refresh listener; every
 * item click opens an activity through the context passed to the constructor.
 */
public class HomeFragment2  extends BasePage implements OnRefreshListener {
    private RecyclerView recyclerView;

    private RecyclerView.RecycledViewPool recycledViewPool;

    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    /**
     * Guards initData so the layout manager, pool and refresh listener are set up, and the first
     * build happens, only once per instance.
     */
    boolean initialized;
    /**
     * Holds the most recently built banner adapter; it is replaced on each rebuild.
     */
    CmsBannerLayoutAdapter bannerAdapter;
    /**
     * Reused across rebuilds: cleared rather than reallocated, then handed whole to the delegate
     * adapter.
     */
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Running index of sections added in the current build, used as the key for each section's cap
     * in the shared view pool; reset to zero at the start of each build.
     */
    private int viewTypeCount;
    private SmartRefreshLayout refreshLayout;
    public HomeFragment2(Context context) {
        super(context);
    }

    // dp转换为像素
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5, while 10 dp gives 15 + 0.5 = 15.5, truncated to 15.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Ordered section descriptors for the current build; their order here is the on-screen order.
     */
    private List<HomeBean> homeBeans = new ArrayList<>();
    private void buildHomeBeans() {
        // Cleared first so a refresh replaces the sections instead of appending to the previous
        // build.
        homeBeans.clear();
        //Banner广告
        List<VodBean> banner_list = App.getHomeConfig().getBanner_list();
        HomeBean bannerHomeBean = new HomeBean();
        bannerHomeBean.setVod_list(banner_list);
        bannerHomeBean.setType("banner");
        // The banner section is added on every build, whatever the banner list holds.
        homeBeans.add(bannerHomeBean);

        //自定义小图广告
        CustomAdvert home_advert = App.getHomeConfig().getHome_advert();
        if (home_advert != null) {
            HomeBean customAdvBannerBean = new HomeBean();
            customAdvBannerBean.setType("custom_adv");
            customAdvBannerBean.setHomeAdvert(home_advert);
            homeBeans.add(customAdvBannerBean);
        }

        //融合sdk轮播Banner和插屏
        boolean home_information_status = App.getNewAdConfig().getInformation_config().getHome_information_status();
        boolean home_banner_status = App.getNewAdConfig().getSplash_banner_cd_config().getHome_banner_status();
        // One SDK advert slot is added when either the home banner flag or the home information
        // flag is on; it carries no data of its own.
        if (home_banner_status || home_information_status  ) {
            HomeBean sdkAdvBean = new HomeBean();
            sdkAdvBean.setType("sdk_adv");
            homeBeans.add(sdkAdvBean);
        }

        //热播剧
        List<VodBean> recommend_list = App.getHomeConfig().getRecommend_list();
        // The trending row is skipped when its list is null or empty; its fixed name later gives
        // it a title header and routes its more-click to VodInfoAc.
        if (recommend_list!=null&&recommend_list.size()>0){
            HomeBean horiThumbnailHomeBean = new HomeBean();
            horiThumbnailHomeBean.setVod_list(recommend_list);
            horiThumbnailHomeBean.setVod_type_name("热播剧");
            horiThumbnailHomeBean.setType("hori_thumbnail");
            homeBeans.add(horiThumbnailHomeBean);
        }

        //标题和 Grid
        int position = 0;
        List<TypeList> type_list = App.getHomeConfig().getType_list();
        for (TypeList gridList : type_list) {
            String type_name = gridList.getType_name();
            if (type_name.equals("全部")) {
                continue;
            }
                HomeBean gridBean = new HomeBean();
                if (gridList.getRecommend_list() != null) {
                    // Trims each category to fit the grid. A phone takes the first 6 items when
                    // there are at least 6, a tablet takes the first 10 when there are at least
                    // 10, and shorter lists are shown whole. So a tablet with 8 items shows all 8,
                    // while a phone shows 6.
                    if (gridList.getRecommend_list().size()>=6){
                        if (DeviceUtil.isTablet(context)){
                            //平板
                            if (gridList.getRecommend_list().size()>=10){
                                // subList returns a view backed by the config's list, not a copy.
                                gridBean.setVod_list(gridList.getRecommend_list().subList(0,10));
                            }else {
                                gridBean.setVod_list(gridList.getRecommend_list());
                            }
                        }else {
                            //手机
                            gridBean.setVod_list(gridList.getRecommend_list().subList(0,6));
                        }
                    }else {
                        gridBean.setVod_list(gridList.getRecommend_list());
                    }
                } else {
                    // A null list becomes an empty one so the later size() calls on this section's
                    // list work.
                    gridBean.setVod_list(new ArrayList<VodBean>());
                }

                gridBean.setVod_type_name(type_name);
                gridBean.setType("grid");
                gridBean.setMore(true);
                // Posted with UI_UPDATE_VIEWPAGE when this section's more button is clicked.
                gridBean.setPosition(position);
                homeBeans.add(gridBean);
                position++;
            
        }

        // Requires initLayoutManager to have run, since the rebuild uses the pool and delegate
        // adapter created there.
        setVLayoutAdapter();
        // The pull-to-refresh indicator is dismissed after a one-second delay; on the first load
        // no refresh is running. A failed request dismisses it in loadHomeConfig.
        refreshLayout.finishRefresh(1000);
    }

    /**
     * Creates the layout manager, shared view pool and delegate adapter once; later builds swap
     * the section adapters inside this same delegate adapter rather than replacing it.
     */
    private void initLayoutManager() {
        //初始化VirtualLayoutManager
        layoutManager = new VirtualLayoutManager(context);
        layoutManager.setRecycleOffset(300);
        recyclerView.setLayoutManager(layoutManager);

        //设置recycledViews的公用池
        recycledViewPool = new RecyclerView.RecycledViewPool();
        // One pool is shared by all sections, with per-type caps set again during each build.
        recyclerView.setRecycledViewPool(recycledViewPool);

        //初始化DelegateAdapter
        delegateAdapter = new DelegateAdapter(layoutManager, false);

        recyclerView.setAdapter(delegateAdapter);

    }

    /**
     * Converts each HomeBean into zero, one or two adapters: an optional title header followed by
     * the body chosen by its type. A type matching no case adds only the header, if there is one.
     */
    private void setVLayoutAdapter() {
        // Reset so the pool caps are keyed from zero again for the new section order.
        viewTypeCount = 0;
        if (adapters != null) {
            adapters.clear();
        } else {
            adapters = new LinkedList<>();
        }
        Log.e("test","setVLayoutAdapter");
        for (int i = 0; i < homeBeans.size(); i++) {
            Log.e("test","setVLayoutAdapter homeModelBeans "+ homeBeans.size());
            HomeBean homeBean = homeBeans.get(i);
            List<VodBean> vod_list = homeBean.getVod_list();

            Log.e("test","setVLayoutAdapter type "+ homeBean.getType());
            //头布局
            if (homeBean.getVod_type_name() != null && homeBean.getVod_type_name().length() != 0) {
                Log.e("test","setVLayoutAdapter banner type "+ homeBean.getType());
                // A header holds one view, so its pool cap is 1.
                recycledViewPool.setMaxRecycledViews(viewTypeCount++, 1);
                SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
                CmsStickyTitleAdapter stickyTitleAdapter = new CmsStickyTitleAdapter(context, layoutHelper, homeBean);
                stickyTitleAdapter.setMoreCallback(new CmsStickyTitleAdapter.StickyMoreCallback() {

                    @Override
                    public void onMoreClick(HomeBean homeBean) {
                        // The trending row opens VodInfoAc with its title; every other titled
                        // section posts its grid position on the event bus instead.
                        if ("热播剧".equals(homeBean.getVod_type_name())){
                            //跳转到影片列表
                            Intent intent = new Intent(context, VodInfoAc.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("title", homeBean.getVod_type_name());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }else {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_UPDATE_VIEWPAGE, homeBean.getPosition()));
                        }

                    }
                });
                adapters.add(stickyTitleAdapter);
            }

            switch (homeBean.getType()) {
                //轮播图
                case "banner":
                    Log.e("test","banner"+ homeBean.getType());
                    // Caps pooled views for this section at its item count.
                    recycledViewPool.setMaxRecycledViews(viewTypeCount++, vod_list.size());
                    MarginLayoutHelper layoutHelper = new SingleLayoutHelper();
                    layoutHelper.setMargin(0, 0, 0, dpToPx(context,0));
                    bannerAdapter = new CmsBannerLayoutAdapter(context, layoutHelper, vod_list);
                    bannerAdapter.setBannerCallback(new CmsBannerLayoutAdapter.BannerCallback() {

                        @Override
                        public void onBannerItemClick(VodBean vodItem) {
                            // A non-empty link overrides the item's own id: a link containing http
                            // opens in a viewer via ACTION_VIEW, and any other link is parsed as a
                            // numeric video id and played.
                            if (vodItem.getVod_link()!=null&&vodItem.getVod_link().length()!=0){

                                try {
                                    if (vodItem.getVod_link().contains("http")) {
                                        Uri uri = Uri.parse(vodItem.getVod_link());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        context.startActivity(intent);
                                    }else {
                                        int vodId = Integer.parseInt(vodItem.getVod_link());
                                        PlayerActivityJavaPip.start(context, vodId, vodItem.getVodName(), false);
                                    }
                                }catch (Exception exception){
                                    // A non-numeric link, or a URI no installed activity can
                                    // handle, throws and ends up here as a toast instead of a
                                    // crash.
                                    BaseApplication.showToast("启动："+vodItem.getVod_link()+"失败："+exception.getMessage());
                                }
                            }else {
                                // Without a link, routing depends on the configured system type.
                                // With system type 5, an item of type 5 opens TikTokActivity at
                                // index 0 with its id as text, and an item of type 3 opens the
                                // player. A null or -1 system type sends every item to the player.
                                int type_id = vodItem.getType_id();
                                Integer system_type_id = App.getHomeConfig().getConfig().getSystem_type_id();
                                // Comparing the Integer with an int unboxes it, so the null check
                                // has to come first.
                                if (system_type_id!=null&&system_type_id!=-1){
                                    if (system_type_id==type_id){
                                        TikTokActivity.start(context,vodItem.getVod_id()+"",0);

                                    }else {
                                        PlayerActivityJavaPip.start(context, vodItem.getVod_id(), vodItem.getVodName(),false);
                                    }
                                }else {
                                    PlayerActivityJavaPip.start(context, vodItem.getVod_id(), vodItem.getVodName(), false);
                                }
                            }
                        }

                    });
                    adapters.add(bannerAdapter);
                    break;
                //横向列表
                case "hori":
                    recycledViewPool.setMaxRecycledViews(viewTypeCount++, vod_list.size());
                    MarginLayoutHelper  horizontalHelper = new SingleLayoutHelper();
                    horizontalHelper.setMargin(0, 0, 0, dpToPx(context,4));
                    CmsHorizontalAdapter horizontalAdapter =new CmsHorizontalAdapter(context, horizontalHelper, vod_list );

                    // Same type-based routing as the banner's link-less case.
                    horizontalAdapter.setHorizontalListCallback(new CmsHorizontalAdapter.HorizontalListCallback() {

                        @Override
                        public void onItemClick(VodBean vodItem) {
                            int type_id = vodItem.getType_id();
                            Integer system_type_id = App.getHomeConfig().getConfig().getSystem_type_id();
                            if (system_type_id!=null&&system_type_id!=-1){
                                if (system_type_id==type_id){
                                    TikTokActivity.start(context,vodItem.getVod_id()+"",0);
                                }else {
                                    PlayerActivityJavaPip.start(context, vodItem.getVod_id(), vodItem.getVodName(),false);
                                }
                            }else {
                                PlayerActivityJavaPip.start(context, vodItem.getVod_id(), vodItem.getVodName(), false);
                            }

                        }
                    });
                    adapters.add(horizontalAdapter);
                    break;
                //带缩略图的横向列表
                case "hori_thumbnail":
                    recycledViewPool.setMaxRecycledViews(viewTypeCount++, vod_list.size());
                    MarginLayoutHelper  thumbnailHelper = new SingleLayoutHelper();
                    thumbnailHelper.setMargin(0, 0, 0, dpToPx(context,10));
                    CmsHorizontalThumBnailAdapter cmsHorizontalThumBnailAdapter = new CmsHorizontalThumBnailAdapter(context, thumbnailHelper, vod_list);
                    // Same type-based routing as the other lists, reading the system type at click
                    // time.
                    cmsHorizontalThumBnailAdapter.setHorizontalListCallback(new CmsHorizontalThumBnailAdapter.HorizontalListCallback() {
                        @Override
                        public void onItemClick(VodBean vodItem) {
                            Integer system_type_id = App.getHomeConfig().getConfig().getSystem_type_id();
                            if (system_type_id!=null&&system_type_id!=-1){
                                if (system_type_id==vodItem.getType_id()){
                                    TikTokActivity.start(context,vodItem.getVod_id()+"",0);
                                }else {
                                    PlayerActivityJavaPip.start(context,  vodItem.getVod_id(),vodItem.getVodName(),false);
                                }

                            }else {
                                PlayerActivityJavaPip.start(context,  vodItem.getVod_id(),vodItem.getVodName(),false);
                            }


                        }
                    });
                    adapters.add(cmsHorizontalThumBnailAdapter);
                    break;
                //网格，平板5列，手机3列
                case "grid":
                    // The cap equals the item count, which buildHomeBeans has already trimmed to
                    // at most 10.
                    recycledViewPool.setMaxRecycledViews(viewTypeCount++, vod_list.size());
                    GridLayoutHelper gridLayoutHelper1 = new GridLayoutHelper(3);
                    GridLayoutHelper gridLayoutHelper =null;
                    // Column count follows the device: 5 columns on a tablet and 3 on a phone,
                    // matching the 10 or 6 items kept per category, so a full section fills two
                    // rows.
                    if (DeviceUtil.isTablet(context)){
                        //平板
                        gridLayoutHelper = new GridLayoutHelper(5);
                    }else {
                        //手机

                        gridLayoutHelper = new GridLayoutHelper(3);
                    }
                    gridLayoutHelper.setAutoExpand(false);
                    //垂直间隔
                    gridLayoutHelper.setVGap(dpToPx(context,8));
                    //水平间隔
                    gridLayoutHelper.setHGap(dpToPx(context,8));
                    //margin
                    gridLayoutHelper.setMargin(0, 0, 0, dpToPx(context,8));
                    CmsGridLayoutAdapter cmsGridLayoutAdapter = new CmsGridLayoutAdapter(context, gridLayoutHelper, vod_list, vod_list.size(), 0);
                    cmsGridLayoutAdapter.setGridCallback(new CmsGridLayoutAdapter.CmsGridCallback() {
                        @Override
                        public void onVodClick(VodBean vodItem) {
                            int type_id = vodItem.getType_id();
                            Integer system_type_id = App.getHomeConfig().getConfig().getSystem_type_id();
                            if (system_type_id!=null&&system_type_id!=-1){
                                if (system_type_id==type_id){
                                    TikTokActivity.start(context,vodItem.getVod_id()+"",0);
                                }else {
                                    PlayerActivityJavaPip.start(context, vodItem.getVod_id(), vodItem.getVodName(),false);
                                }
                            }else {
                                PlayerActivityJavaPip.start(context, vodItem.getVod_id(), vodItem.getVodName(), false);
                            }

                        }
                    });
                    adapters.add(cmsGridLayoutAdapter);
                    break;

                //自定义小图广告
                case "custom_adv":
                    Log.e("test","HOMETYPE_CUSTOM_ADV"+ homeBean.getType());
                    // An advert section shows a single view, hence a cap of 1.
                    recycledViewPool.setMaxRecycledViews(viewTypeCount++, 1);
                    MarginLayoutHelper customAdvLayoutHelper = new SingleLayoutHelper();
                    customAdvLayoutHelper.setMargin(0, 0, 0, dpToPx(context,10));
                    CustomAdvLayoutAdapter customAdvLeft = new CustomAdvLayoutAdapter(context, customAdvLayoutHelper, homeBean.getHomeAdvert(),0);
                    adapters.add(customAdvLeft);
                    break;
                //融合sdk广告
                case "sdk_adv":
                    // Same single-view cap as the custom advert, and no margin, so the SDK panel
                    // sits flush with its neighbours.
                    recycledViewPool.setMaxRecycledViews(viewTypeCount++, 1);
                    MarginLayoutHelper panelLayoutHelper = new SingleLayoutHelper();
                    panelLayoutHelper.setMargin(0, 0, 0, 0);
                    SdkBanerAdvLayoutAdapter sdkBanerAdvLayoutAdapter = new SdkBanerAdvLayoutAdapter(context, panelLayoutHelper);
                    adapters.add(sdkBanerAdvLayoutAdapter);
                    break;

            }


        }
        // Replaces all section adapters at once and redraws the whole list.
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();

    }


    /**
     * Fetches the home config with an empty parameter map. A successful payload is stored in App
     * and triggers a rebuild, which ends the refresh. Every other outcome shows a toast and ends
     * the refresh as failed, leaving the current sections in place.
     */
    public void loadHomeConfig()
    {
        HashMap<String, Object> map = new HashMap<>();
         RestClient.create()
                .url("/api.php/qijiappapi.index/initV122")
                .params(map)
                .success(new IHttpCallBack<QJHttpResult<AppHomeConfig>>() {
                    @Override
                    public void onSuccess(QJHttpResult<AppHomeConfig> response) {
                        if (response.isSuccessful()){
                            // Stored before rebuilding because buildHomeBeans reads everything
                            // from App, not from the response.
                            App.setHomeConfig(response.getData());
                            buildHomeBeans();
                        }else {
                            BaseApplication.showToast(response.msg);
                            refreshLayout.finishRefresh(false);
                        }

                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        BaseApplication.showToast("加载失败 ");
                        refreshLayout.finishRefresh(false);
                    }
                })
                 .error(new IError() {
                     @Override
                     public void onError(int code, String msg) {
                         BaseApplication.showToast("IError"+code);
                         refreshLayout.finishRefresh(false);
                     }
                 })
                .build()
                .get();
    }

    /**
     * Left empty, so events routed to this page have no effect here.
     */
    @Override
    protected void getActivityMsgEvent(MessageEvent msgEvent) {

    }

    @Override
    public void initData() {
        super.initData();
        // Later calls skip setup so the listener and layout manager are not attached twice;
        // refreshes go through onRefresh instead.
        if (!initialized){
            initLayoutManager();
            initialized = true;
            refreshLayout.setOnRefreshListener(this);
            // Alpha 0 makes the refresh layout's background fully transparent.
            refreshLayout.setBackgroundColor(Color.argb(0, 0, 0, 0));
            // The first build reads the config already cached in App rather than issuing a request
            // here.
            buildHomeBeans();
        }

    }

    @Override
    public View initView() {
        // Both views must be found here before initData runs, since setup and every build use
        // them.
        View v = View.inflate(context, R.layout.fragment_base, null);
        recyclerView = v.findViewById(R.id.rv);
        refreshLayout = v.findViewById(R.id.refreshLayout);
        return v;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // The refresh indicator is closed by the outcome of loadHomeConfig, not here.
        loadHomeConfig();

    }
}
