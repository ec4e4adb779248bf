/*
 * Shows one video's detail page as a vlayout list built from the CmsDetailInfo given to the
 * constructor. In order, it shows an optional top advert, the video info header, the play list, an
 * optional second advert, a recommendations title and a three-column grid of same_list videos. The
 * list is built once, on the first initData, using the recycler that initView found. Tapping a
 * recommended video closes the hosting activity and opens the player for that video.
 */
package app.video.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.LinkedList;
import java.util.List;

import ll.dy.adapter.StickyTitleAdapter;
import cc.fenvatec.adapter.cms.CmsHorizontalListLayoutAdapter;
import cc.fenvatec.adapter.cms.CmsPlayerStickyTitleAdapter;
import ll.dy.adapter.cms.CmsRecommendedGridLayoutAdapter;
import cc.fenvatec.adapter.cms.CmsVideoInforStickyTitleAdapter;
import cc.fenvatec.adapter.cms.CustomAdvLayoutAdapter;
import app.App;
import cc.fenvatec.base.BasePage;
import ll.dy.util.DensityUtil;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.VodBean;
import ll.dy.bean.qiji.http.config.CustomAdvert;
import ll.dy.ui.video.ui.PlayerActivityJavaPip;

public class VideoDetailFragment extends BasePage implements View.OnClickListener {

    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    private RecyclerView.RecycledViewPool recycledViewPool;
    private boolean initialized = false;
    /**
     * Source of every section; its vod and same_list must be non-null, as both are dereferenced
     * when the list is built.
     */
    private StickyTitleAdapter.CmsDetailInfo detailInfo;
    RecyclerView recyclerView;
    /**
     * Next view-type slot for pool caps, one per section in the order added.
     */
    int viewTypeIndex;

    public VideoDetailFragment(Context context, StickyTitleAdapter.CmsDetailInfo detailInfo) {
        super(context);
        this.detailInfo = detailInfo;
    }

    /**
     * Sets the layout manager, a private view pool and a DelegateAdapter in that order;
     * initLocalhostAdapter needs the pool and adapter to exist.
     */
    private void initLayoutManager() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        layoutManager.setRecycleOffset(300);
        recyclerView.setLayoutManager(layoutManager);
        recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);


        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
    }


    /**
     * Appends sections straight to delegateAdapter in display order, capping each slot at one
     * recycled view except the grid, which is capped at its item count. With both adverts present,
     * slots 0 to 5 are used; without them, slots 0 to 3.
     */
    private void initLocalhostAdapter() {

        viewTypeIndex = 0;
        if (adapters != null) {
            adapters.clear();
        } else {
            adapters = new LinkedList<>();
        }

        CustomAdvert detail_advert = detailInfo.getDetail_advert();
        if (detail_advert != null) {
            recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);
            SingleLayoutHelper singleHelper = new SingleLayoutHelper();
            CustomAdvLayoutAdapter detailAdvertAdapter = new CustomAdvLayoutAdapter(context, singleHelper, detail_advert, 3);
            delegateAdapter.addAdapter(detailAdvertAdapter);

        }

        recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);
        SingleLayoutHelper singleHelper = new SingleLayoutHelper();
        CmsVideoInforStickyTitleAdapter stickyTitleAdapter = new CmsVideoInforStickyTitleAdapter(context, singleHelper, detailInfo.getVod(),detailInfo.isIs_collect(),recyclerView);
        delegateAdapter.addAdapter(stickyTitleAdapter);

        recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);
        LinearLayoutHelper linearHelper = new LinearLayoutHelper();
        CmsHorizontalListLayoutAdapter horizontalListLayoutAdapter = new CmsHorizontalListLayoutAdapter(context, linearHelper, detailInfo.getVod_play_list(),recyclerView,(long) detailInfo.getVod().getVod_id(),detailInfo.getVod().getVodRemarks());
        delegateAdapter.addAdapter(horizontalListLayoutAdapter);

        CustomAdvert advert = detailInfo.getAdvert();
        if(advert!=null){
            recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);
            SingleLayoutHelper singleHelper2 = new SingleLayoutHelper();
            CustomAdvLayoutAdapter advertAdapter = new CustomAdvLayoutAdapter(context, singleHelper2, advert, 3);
            delegateAdapter.addAdapter(advertAdapter);

        }

        recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);
        MarginLayoutHelper singleHelper2 = new SingleLayoutHelper();
        // 10 dp side margins and 8 dp below, the same side margins the grid uses.
        singleHelper2.setMargin(DensityUtil.dpToPx(context,10), 0, DensityUtil.dpToPx(context,10), DensityUtil.dpToPx(context,8));
        CmsPlayerStickyTitleAdapter cmsPlayerStickyTitleAdapter = new CmsPlayerStickyTitleAdapter(context, singleHelper2);
        delegateAdapter.addAdapter(cmsPlayerStickyTitleAdapter);

        List<VodBean> vod_list = detailInfo.getSame_list();
        // Capped at the number of recommended videos.
        recycledViewPool.setMaxRecycledViews(viewTypeIndex++, vod_list.size());
        GridLayoutHelper gridHelper = new GridLayoutHelper(3);
        gridHelper = new GridLayoutHelper(3);
        gridHelper.setMarginTop(30);
        gridHelper.setAutoExpand(false);
        gridHelper.setVGap(DensityUtil.dpToPx(context,8));
        gridHelper.setHGap(DensityUtil.dpToPx(context,8));
        gridHelper.setMargin(DensityUtil.dpToPx(context,10), 0, DensityUtil.dpToPx(context,10), DensityUtil.dpToPx(context,8));
        CmsRecommendedGridLayoutAdapter gridLayoutAdapter = new CmsRecommendedGridLayoutAdapter(context, gridHelper, vod_list, vod_list.size(), 0);
        gridLayoutAdapter.setGridCallback(new CmsRecommendedGridLayoutAdapter.RecommendedGridCallback() {
            // The cast requires the context to be an Activity; the player is started with the
            // application instance because the activity is already finishing.
            @Override
            public void onVodClick(VodBean vodBean) {
                //播放界面
                ((Activity)context).finish();
                PlayerActivityJavaPip.start(App.getInstance(), vodBean.getVod_id(), vodBean.getVodName(), false, true);
            }
        });
        delegateAdapter.addAdapter(gridLayoutAdapter);



    }




    /**
     * addAdapter appends, so this guard keeps repeated initData calls from adding every section a
     * second time.
     */
    private void initVideoInforDetailAdapter() {
        if (!initialized) {
            initLayoutManager();
            initLocalhostAdapter();
            initialized = true;
        }
    }

    @Override
    public void initData() {
        initVideoInforDetailAdapter();
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.base_video_info, null);
        recyclerView = view.findViewById(R.id.rv_video_infor_detail);
        return view;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void getActivityMsgEvent(MessageEvent messageEvent) {

    }

}
