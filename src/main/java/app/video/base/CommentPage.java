/*
 * Builds the comment list for one video and keeps it filled. initView inflates the page and wires
 * pull-to-refresh, load-more and the input bar. initData then builds the vlayout manager and the
 * adapters from the detail it was given, and does so only once. The paging state lives in page and
 * sort: onRefresh, onLoadMore, the sort toggle and the comment-sent event each set it and call
 * commentList. commentList's callbacks fill the list adapter and end the refresh or load-more. On
 * a failure, finishLoading rolls page back, so the next load-more asks for the same page again.
 */
package app.video.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.BaseApplication;
import cc.fenvatec.adapter.cms.CustomAdvLayoutAdapter;
import cc.fenvatec.adapter.cms.ReviewnfoListLayoutAdapter;
import cc.fenvatec.adapter.cms.ReviewnfoTextLayoutAdapter;
import cc.fenvatec.base.BasePage;
import cc.fenvatec.ui.dialog.ReviewnfoBottomPopup;
import cc.yx.ui.dialog.TikTokCommentInfoPop;
import ll.dy.adapter.StickyTitleAdapter;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.cms.CommentListBean;
import ll.dy.bean.qiji.http.config.CustomAdvert;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import ll.dy.util.ScreenUtil;

/**
 * The player's comments page, beside VideoDetailFragment: the comment advert, the sort toggle and
 * the video's comments in one vlayout list, first from the detail's comment_list, then page by page
 * through commentList. The bar below opens the comment input; a comment sent (event 8114) reloads
 * page 1.
 */
public class CommentPage extends BasePage implements OnRefreshListener, OnLoadMoreListener {

    /**
     * The detail the page was opened with. Its vod gives the vod_id for every request and for the
     * popups, and its comment_list and comment_advert seed the list.
     */
    private StickyTitleAdapter.CmsDetailInfo detailInfo;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private DelegateAdapter delegateAdapter;
    private RecyclerView.RecycledViewPool recycledViewPool;
    private ReviewnfoListLayoutAdapter reviewnfoListLayoutAdapter;
    /**
     * Guards initData, which may run again on each selection. It also keeps the comment-sent event
     * from loading before the list adapter exists, since commentList's success path reads that
     * adapter.
     */
    private boolean initialized = false;
    /**
     * The page last asked for. onLoadMore raises it before the request, and a failed or empty
     * load-more lowers it again.
     */
    private int page = 1;
    /**
     * The order sent with each request; the sort text toggles it between 1 and 2.
     */
    private int sort = 1;
    /**
     * The next view type whose pool limit is set; initLocalhostAdapter counts it up once for each
     * adapter it adds.
     */
    int viewTypeIndex;

    public CommentPage(Context context, StickyTitleAdapter.CmsDetailInfo detailInfo) {
        super(context);
        this.detailInfo = detailInfo;
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.page_comment_list, null);
        recyclerView = view.findViewById(R.id.rv_comment_list);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        view.findViewById(R.id.tv_comment_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened with the vod only, unlike a tap on a comment, which also passes that
                // comment's id and user name.
                new XPopup.Builder(context).autoOpenSoftInput(true)
                        .asCustom(new ReviewnfoBottomPopup(context, detailInfo.getVod())).show();
            }
        });
        return view;
    }

    private void initLayoutManager() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        layoutManager.setRecycleOffset(300);
        recyclerView.setLayoutManager(layoutManager);
        // A pool of this list's own, so the per-type limits set in initLocalhostAdapter apply here
        // only.
        recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // Adapters are stacked top to bottom in the order they are added: advert, sort text, then
        // comments.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
    }

    private void initLocalhostAdapter() {
        // Pool limits follow the order in which the adapters are added. With an advert, type 0 is
        // the advert (1 view), type 1 the sort text (1) and type 2 the comments (10); without an
        // advert, the sort text is 0 and the comments are 1.
        viewTypeIndex = 0;

        CustomAdvert comment_advert = detailInfo.getComment_advert();
        // Without an advert no advert row is added, and the later types shift down by one.
        if (comment_advert != null) {
            recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);
            CustomAdvLayoutAdapter customAdvLayoutAdapter = new CustomAdvLayoutAdapter(context, new SingleLayoutHelper(), comment_advert, 1);
            delegateAdapter.addAdapter(customAdvLayoutAdapter);
        }

        recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);
        ReviewnfoTextLayoutAdapter reviewnfoTextLayoutAdapter = new ReviewnfoTextLayoutAdapter(context, new SingleLayoutHelper());
        reviewnfoTextLayoutAdapter.setOnTextClickListener(new ReviewnfoTextLayoutAdapter.TextClickListener() {
            @Override
            public void onTextClick(String str) {
                // Switches the order between 1 and 2 and loads its first page.
                sort = sort == 1 ? 2 : 1;
                // Back to page 1, so the new order starts from the top rather than from the page
                // reached in the old order.
                page = 1;
                commentList();
            }
        });
        delegateAdapter.addAdapter(reviewnfoTextLayoutAdapter);

        // A copy, so the pinned comment the adapter may put at its head stays out of the detail.
        List<StickyTitleAdapter.CmsDetailInfo.CommentList> commentList = new ArrayList<>();
        // A detail without comments gives an empty list; comments then come in through refresh.
        if (detailInfo.getComment_list() != null) {
            commentList.addAll(detailInfo.getComment_list());
        }
        // Up to 10 comment rows are kept for reuse, against 1 for each single-row adapter.
        recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 10);
        reviewnfoListLayoutAdapter = new ReviewnfoListLayoutAdapter(context, new LinearLayoutHelper(), commentList);
        reviewnfoListLayoutAdapter.setmOnBannerClickListener(new ReviewnfoListLayoutAdapter.BannerClickListener() {
            @Override
            public void onBannerClick(StickyTitleAdapter.CmsDetailInfo.CommentList cmsList, int position) {
                // A tap on a comment answers it.
                new XPopup.Builder(context).autoOpenSoftInput(true).asCustom(
                        new ReviewnfoBottomPopup(context, detailInfo.getVod(), cmsList.getComment_id(), cmsList.getUser_name())).show();
            }
        });
        reviewnfoListLayoutAdapter.setmOnChildUserClickListener(new ReviewnfoListLayoutAdapter.ChildUserClickListener() {
            @Override
            public void onChildUserClick(StickyTitleAdapter.CmsDetailInfo.CommentList cmsList) {
                // The replies to a comment, in a sheet 40% of the screen high.
                new XPopup.Builder(context).popupHeight((int) (0.4F * ScreenUtil.getScreenHeight()))
                        .asCustom(new TikTokCommentInfoPop(context, cmsList)).show();
            }
        });
        delegateAdapter.addAdapter(reviewnfoListLayoutAdapter);
    }

    /**
     * Loads the comment page given by page and sort: page 1 replaces the list below the pinned
     * comment, later pages are appended.
     */
    public void commentList() {
        Map<String, Object> params = new HashMap<>();
        // The request sends only vod_id, page and sort. page and sort are read here, so callers
        // set them before calling.
        params.put("vod_id", detailInfo.getVod().getVod_id());
        params.put("page", page);
        params.put("sort", sort);
        QJHttpMethod.commentList(params, new IHttpCallBack<QJHttpResult<CommentListBean>>() {
            @Override
            public void onSuccess(QJHttpResult<CommentListBean> result) {
                if (result.isSuccessful()) {
                    // Missing data or a missing comment_list counts as an empty page.
                    List<StickyTitleAdapter.CmsDetailInfo.CommentList> commentList = result.getData() != null && result.getData().comment_list != null
                            ? result.getData().comment_list : new ArrayList<StickyTitleAdapter.CmsDetailInfo.CommentList>();
                    if (page == 1) {
                        // Keeps the pinned comment (the one without comment_id) the adapter put at the head.
                        List<StickyTitleAdapter.CmsDetailInfo.CommentList> current = reviewnfoListLayoutAdapter.getmCommentList();
                        // The pinned row is recognised only by a null comment_id in the first
                        // position. Example: [pinned, a, b] is cleared from index 1, leaving
                        // [pinned]; [a, b] is cleared from 0; an empty list is left as it is.
                        boolean pinned = !current.isEmpty() && current.get(0).getComment_id() == null;
                        current.subList(pinned ? 1 : 0, current.size()).clear();
                        reviewnfoListLayoutAdapter.setmCommentList(commentList);
                        refreshLayout.finishRefresh();
                    } else if (commentList.isEmpty()) {
                        // An empty later page means there are no more comments. Example: page 3
                        // comes back empty, page drops to 2, and the next load-more asks for 3
                        // again.
                        page--;
                        refreshLayout.finishLoadMore();
                    } else {
                        reviewnfoListLayoutAdapter.setmCommentList(commentList);
                        refreshLayout.finishLoadMore();
                    }
                    // Runs after every successful branch, the empty page included.
                    reviewnfoListLayoutAdapter.notifyDataSetChanged();
                } else {
                    // The request was answered but not successful, so the server's message is
                    // shown and the running refresh or load-more ends as failed.
                    BaseApplication.showToast(result.msg);
                    finishLoading(false);
                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                // A network failure and an error code are handled alike: no toast, only
                // finishLoading(false).
                finishLoading(false);
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                finishLoading(false);
            }
        });
    }

    /** Ends the running refresh or load-more; a failed load-more asks for the same page again. */
    private void finishLoading(boolean success) {
        // Page 1 means a refresh, a sort toggle or a reload after a comment was sent. Any other
        // page came from onLoadMore, whose increment is undone here. Example: a load-more from 2
        // asks for 3 and fails, and page returns to 2.
        if (page == 1) {
            refreshLayout.finishRefresh(success);
        } else {
            page--;
            refreshLayout.finishLoadMore(success);
        }
    }

    @Override
    public void initData() {
        // Selected again and again; the list is built only once.
        if (!initialized) {
            // Order matters: initLocalhostAdapter uses the pool and the DelegateAdapter that
            // initLayoutManager creates.
            initLayoutManager();
            initLocalhostAdapter();
            initialized = true;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        commentList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request, because commentList reads page when it builds the params.
        page++;
        commentList();
    }

    @Override
    protected void getActivityMsgEvent(MessageEvent messageEvent) {
        // 8114: ReviewnfoBottomPopup sent a comment; page 1 is loaded again to show it.
        if (messageEvent.message == MessageStatus.UI_VOID_INFO && initialized) {
            // Reloads from page 1 in the current sort, so the new comment shows in whichever order
            // is selected.
            page = 1;
            commentList();
        }
    }
}
