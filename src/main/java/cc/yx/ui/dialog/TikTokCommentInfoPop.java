/*
 * Shows the replies to one comment in a bottom popup, paged through a refresh layout. onCreate
 * sets up a list, an adapter, a close button and refresh and load-more handlers, then starts a
 * refresh. Both handlers call childrenCommentList with the parent comment's id. The shared
 * commentPage field picks the page to request, decides whether a response replaces or extends the
 * rows, and selects which loading indicator to stop. A refresh resets it to 1, and each successful
 * response advances it by one.
 */
package cc.yx.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.yx.R;
import ll.dy.adapter.StickyTitleAdapter;
import cc.fenvatec.adapter.cms.ReviewnfoChildAdapter;
import app.BaseApplication;
import ll.dy.bean.cms.ChildrenComment;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;

import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class  TikTokCommentInfoPop extends BottomPopupView {


    private SmartRefreshLayout smartRefreshLayout;

    private int page = 1;
    /**
     * Next reply page to request. It starts at 1, a refresh resets it to 1, and each successful
     * response raises it by one, so after pages 1 and 2 have loaded it holds 3.
     */
    public int commentPage = 1;
    private int sort = 1;

    private RelativeLayout ll_root;
    /**
     * Parent comment whose id every reply request sends.
     */
    private StickyTitleAdapter.CmsDetailInfo.CommentList commentList;

    public TikTokCommentInfoPop(@NonNull Context context, StickyTitleAdapter.CmsDetailInfo.CommentList commentList) {
        super(context);
        this.commentList = commentList;
    }

    /**
     * Requests page commentPage of the replies to commentId, fills childAdapter and stops the
     * indicator on refreshLayout. The caller must set commentPage first, because the value read
     * here also decides how the response is handled.
     */
    public void childrenCommentList(long commentId, RefreshLayout refreshLayout, ReviewnfoChildAdapter childAdapter) {
        Map<String, Object> params = new HashMap<>();
        params.put("comment_id", commentId);
        params.put("page", commentPage);
        QJHttpMethod.childrenCommentList(params, new IHttpCallBack<QJHttpResult<ChildrenComment>>() {
            @Override
            public void onSuccess(QJHttpResult<ChildrenComment> result) {
                if (result.isSuccessful()) {
                    if (commentPage == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    // An empty or null page leaves the current rows untouched. A non-empty first page
                    // replaces the list; a later page is appended to it.
                    if (result.getData().children_comment_list != null && result.getData().children_comment_list.size() != 0) {
                        if (commentPage == 1) {
                            childAdapter.getData().clear();
                        }
                        childAdapter.getData().addAll(result.getData().children_comment_list);
                    }
                    childAdapter.notifyDataSetChanged();
                    // Advanced even when the page came back empty, so the next load-more asks for
                    // the page after it. The failure paths leave it unchanged, so a retry repeats
                    // the same page.
                    commentPage++;
                } else {
                    BaseApplication.showToast(result.msg);
                    finishLoading(refreshLayout);
                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                finishLoading(refreshLayout);
            }
        }, new IError() {
            @Override
            public void onError(int i, String s) {
                finishLoading(refreshLayout);
            }
        });
    }

    /** Ends the running refresh (page 1) or load-more, as the success path does, after a failed request. */
    private void finishLoading(RefreshLayout refreshLayout) {
        if (commentPage == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        // The adapter starts with this empty list, and rows arrive only through
        // childrenCommentList.
        List<StickyTitleAdapter.CmsDetailInfo.CommentList> mCommentList = new ArrayList<>();

        smartRefreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        ReviewnfoChildAdapter tikTokCommentInfoAdapter = new ReviewnfoChildAdapter(mCommentList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(tikTokCommentInfoAdapter);


        ImageView im_diss = findViewById(R.id.im_diss);
        im_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the current commentPage, which the last successful response has already
                // advanced.
                childrenCommentList(commentList.getComment_id(), refreshLayout, tikTokCommentInfoAdapter);
            }
        });


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so that page 1 is fetched and its rows replace the old
                // ones instead of being appended.
                commentPage = 1;
                childrenCommentList(commentList.getComment_id(), refreshLayout, tikTokCommentInfoAdapter);
            }
        });
        // Fires the refresh listener above, so opening the popup loads the first page of replies.
        smartRefreshLayout.autoRefresh();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.tik_reviewnfo_child_edittext_bottom_popup;
    }

}
