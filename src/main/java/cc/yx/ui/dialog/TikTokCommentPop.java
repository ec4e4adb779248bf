/*
 * Shows a video's comments in a bottom popup built from vlayout sections: an optional advert, a
 * text block whose tap flips the sort order, and the comment list, which starts with the comments
 * already held in videoInfo. On the first onCreate the views are found, then initLayoutManager
 * creates the view pool and DelegateAdapter that initLocalhostAdapter fills. Refresh, load-more
 * and the sort tap all go through commentList, which reads the page and sort fields; page 1
 * replaces the list and later pages extend it. Tapping a comment opens ReviewnfoBottomPopup, and
 * tapping a child user opens TikTokCommentInfoPop with that comment's replies.
 */
package cc.yx.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.yx.R;
import ll.dy.adapter.StickyTitleAdapter;
import cc.fenvatec.adapter.cms.CustomAdvLayoutAdapter;
import cc.fenvatec.adapter.cms.ReviewnfoListLayoutAdapter;
import cc.fenvatec.adapter.cms.ReviewnfoTextLayoutAdapter;
import cc.fenvatec.ui.dialog.ReviewnfoBottomPopup;
import app.App;
import app.AppConfig;
import app.BaseApplication;
import ll.dy.bean.cms.CommentListBean;
import ll.dy.bean.cms.VodBean;
import ll.dy.bean.qiji.http.config.CustomAdvert;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import ll.dy.util.ScreenUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TikTokCommentPop extends BottomPopupView implements OnLoadMoreListener, OnRefreshListener {


    private VodBean homeVO;

    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Comment page to request next. onLoadMore raises it before asking, finishLoading lowers it
     * after a failed load-more, and a refresh or a sort tap sets it back to 1.
     */
    private int page = 1;
    public int commentPage = 1;
    /**
     * Sort value sent with every request. It is 1 at start, and the text block toggles it between
     * 1 and 2.
     */
    private int sort = 1;
    private StickyTitleAdapter.CmsDetailInfo videoInfo;
    private DelegateAdapter delegateAdapter;
    private RecyclerView.RecycledViewPool viewPool;
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Counter for view-type slots in the shared pool, one slot per section in the order the
     * sections are added.
     */
    private int itemType;
    private RecyclerView rv_video_infor_detail;
    private ReviewnfoListLayoutAdapter reviewnfoListLayoutAdapter;
    /**
     * Set at the end of the first onCreate so that a later onCreate adds no second set of sections
     * or listeners.
     */
    private boolean initialized;
    private RelativeLayout ll_root;

    public TikTokCommentPop(@NonNull Context context, VodBean homeVO, StickyTitleAdapter.CmsDetailInfo videoInfo) {
        super(context);
        this.homeVO = homeVO;
        this.videoInfo = videoInfo;
    }


    /**
     * Must run before initLocalhostAdapter, which sets pool limits on viewPool and adds sections
     * to delegateAdapter; both fields are null until here.
     */
    private void initLayoutManager() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        layoutManager.setRecycleOffset(300);
        rv_video_infor_detail.setLayoutManager(layoutManager);
        viewPool = new RecyclerView.RecycledViewPool();
        rv_video_infor_detail.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        rv_video_infor_detail.setAdapter(delegateAdapter);
    }

    private void initLocalhostAdapter() {
        // Numbering restarts at 0 on each call. With an advert, pool limits go to slots 0, 1 and
        // 2; without one, to slots 0 and 1.
        itemType = 0;
        if (adapters != null) {
            adapters.clear();
        } else {
            adapters = new LinkedList<>();
        }

        CustomAdvert comment_advert = videoInfo.getComment_advert();
        if (comment_advert != null) {
            // The single-layout advert section keeps at most one recycled view.
            viewPool.setMaxRecycledViews(itemType++, 1);
            SingleLayoutHelper customLayoutHelper = new SingleLayoutHelper();
            CustomAdvLayoutAdapter customAdvLayoutAdapter = new CustomAdvLayoutAdapter(getContext(), customLayoutHelper, comment_advert, 1);
            delegateAdapter.addAdapter(customAdvLayoutAdapter);
        }

        viewPool.setMaxRecycledViews(itemType++, 1);
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        final ReviewnfoTextLayoutAdapter reviewnfoTextLayoutAdapter = new ReviewnfoTextLayoutAdapter(getContext(), singleLayoutHelper);
        delegateAdapter.addAdapter(reviewnfoTextLayoutAdapter);
        reviewnfoTextLayoutAdapter.setOnTextClickListener(new ReviewnfoTextLayoutAdapter.TextClickListener() {
            @Override
            public void onTextClick(String text) {
                // Each tap switches sort between 1 and 2 and reloads from the first page.
                sort = sort == 1 ? 2 : 1;
                page = 1;
                commentList();
            }
        });

        // The pool size for comment rows is the initial comment count. For example, 20 comments in
        // videoInfo allow 20 recycled rows of this type, and the size is not changed as more pages
        // load.
        viewPool.setMaxRecycledViews(itemType++, videoInfo.getComment_list().size());
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // The list section starts from the comments that came with videoInfo, so rows show before
        // any request is made.
        reviewnfoListLayoutAdapter = new ReviewnfoListLayoutAdapter(getContext(), linearLayoutHelper, videoInfo.getComment_list());
        reviewnfoListLayoutAdapter.setmOnBannerClickListener(new ReviewnfoListLayoutAdapter.BannerClickListener() {
            @Override
            public void onBannerClick(StickyTitleAdapter.CmsDetailInfo.CommentList cmsList, int position) {

                // Opens ReviewnfoBottomPopup for the tapped comment with the video, the comment id
                // and the author name, and raises the soft keyboard when it is shown.
                BasePopupView popupView = new XPopup.Builder(getContext()).autoOpenSoftInput(true).asCustom(
                        new ReviewnfoBottomPopup(getContext(), videoInfo.getVod(), cmsList.getComment_id(), cmsList.getUser_name()));
                popupView.show();
            }
        });


        reviewnfoListLayoutAdapter.setmOnChildUserClickListener(new ReviewnfoListLayoutAdapter.ChildUserClickListener() {
            @Override
            public void onChildUserClick(StickyTitleAdapter.CmsDetailInfo.CommentList cmsList) {
                BottomPopupView popupView = new TikTokCommentInfoPop(getContext(), cmsList);
                // The replies popup takes 40% of the screen height; for example, a 2000-pixel
                // screen gives 800 pixels.
                new XPopup.Builder(getContext()).popupHeight((int) (0.4F * ScreenUtil.getScreenHeight())).asCustom(popupView).show();
            }
        });


        delegateAdapter.addAdapter(reviewnfoListLayoutAdapter);

    }

    /**
     * Loads page `page` of the video's comments with the current sort. On success, page 1 replaces
     * the rows and later pages are appended; on any failure, finishLoading stops the indicator.
     * Callers set page and sort before calling.
     */
    public void commentList() {
        Map<String, Object> params = new HashMap<>();
        params.put("vod_id", videoInfo.getVod().getVod_id());
        params.put("page", page);
        params.put("sort", sort);
        QJHttpMethod.commentList(params, new IHttpCallBack<QJHttpResult<CommentListBean>>() {
            @Override
            public void onSuccess(QJHttpResult<CommentListBean> result) {
                if (result.isSuccessful()) {
                    if (page == 1) {

                        // The old rows are cleared so that setmCommentList, which appends, starts
                        // from an empty list.
                        if (reviewnfoListLayoutAdapter!=null && reviewnfoListLayoutAdapter.getmCommentList()!=null)
                        reviewnfoListLayoutAdapter.getmCommentList().clear();

                        // The pinned comment is inserted into this response list itself before the
                        // list is handed to the adapter.
                        List<StickyTitleAdapter.CmsDetailInfo.CommentList> commentList = result.getData().comment_list;
                        // Prepend the configured pinned comment on the first page
                        if (App.getHomeConfig().getSystem_ad_config()!=null  &&  App.getHomeConfig().getSystem_ad_config().getSystem_config_top_comment_status()) {
                            StickyTitleAdapter.CmsDetailInfo.CommentList comment = new StickyTitleAdapter.CmsDetailInfo.CommentList();
                            comment.setComment_content(App.getHomeConfig().getSystem_ad_config().getSystem_config_top_comment_content());
                            comment.setUser_name(App.getHomeConfig().getSystem_ad_config().getSystem_config_top_comment_name());

                            // Avatar paths containing "upload/app/" are treated as server-relative
                            // and get apiHost and a slash in front. Other values are used as they
                            // are.
                            if (App.getHomeConfig().getSystem_ad_config().getSystem_config_top_comment_avtar().contains("upload/app/")){
                                comment.setUser_avatar(AppConfig.apiHost+ "/" + App.getHomeConfig().getSystem_ad_config().getSystem_config_top_comment_avtar());
                            }else{
                                comment.setUser_avatar(App.getHomeConfig().getSystem_ad_config().getSystem_config_top_comment_avtar());
                            }



                            commentList.add(0, comment);
                        }
                        reviewnfoListLayoutAdapter.setmCommentList(commentList);

                        // Also reached when a sort tap, rather than a pull, started the request.
                        smartRefreshLayout.finishRefresh();
                    } else {
                        // Later pages are appended: setmCommentList adds to the adapter's list.
                        reviewnfoListLayoutAdapter.setmCommentList(result.getData().comment_list);
                        smartRefreshLayout.finishLoadMore();
                    }
                    // Redraws the whole list section after either a replace or an append.
                    reviewnfoListLayoutAdapter.notifyDataSetChanged();

                } else {
                    BaseApplication.showToast(result.msg);
                    finishLoading();
                }


            }

        }, new IFailure() {
            @Override
            public void onFailure() {
                finishLoading();
            }
        }, new IError() {
            @Override
            public void onError(int i, String s) {
                finishLoading();
            }
        });
    }

    /** Ends the running refresh or load-more; a failed load-more asks for the same page again. */
    private void finishLoading() {
        if (page == 1) {
            smartRefreshLayout.finishRefresh(false);
        } else {
            page--;
            smartRefreshLayout.finishLoadMore(false);
        }
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        if (!initialized) {
            TextView tv_comment_count = findViewById(R.id.tv_comment_count);
            rv_video_infor_detail = findViewById(R.id.rv_video_infor_detail);
            smartRefreshLayout = findViewById(R.id.refreshLayout);
            ll_root = findViewById(R.id.rl_root);
            // The popup itself handles refresh and load-more through onRefresh and onLoadMore
            // below.
            smartRefreshLayout.setOnLoadMoreListener(this);
            smartRefreshLayout.setOnRefreshListener(this);
            // The count comes from videoInfo as given at construction, followed by a fixed suffix;
            // later loads do not update it.
            tv_comment_count.setText(videoInfo.getComment_count() + "条评论");
            ImageView im_diss = findViewById(R.id.im_diss);
            im_diss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });


            // Order matters: the layout manager, pool and DelegateAdapter must exist before the
            // sections are added.
            initLayoutManager();
            initLocalhostAdapter();
            initialized = true;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request and lowered again on failure, so a failed load asks for that
        // page the next time.
        page++;
        commentList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Back to page 1 so the response replaces the rows; the sort chosen last is kept.
        page = 1;
        commentList();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.tik_item_reviewnfo_new;
    }
}
