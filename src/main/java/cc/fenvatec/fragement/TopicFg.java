/*
 * Shows a vertical list of topics fetched page by page from QJHttpMethod.getTopicList, with
 * pull-to-refresh and load-more from a SmartRefreshLayout. initData wires the listeners and calls
 * autoRefresh. That triggers onRefresh, which resets page_index to 1 and calls
 * getVideoRecommendedNew. The response callback replaces the list on page 1 and appends on later
 * pages, notifies the adapter, and advances page_index. The topics list is shared between this
 * fragment and the adapter. Tapping a topic opens TopicListAc with that topic's id, name and
 * blurb, and the search icon opens SearchAc.
 */
package cc.fenvatec.fragement;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.fenvatec.R;
import cc.fenvatec.adapter.cms.CmsTopicAdapterNew;
import app.BaseApplication;
import cc.fenvatec.base.BaseFragment;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.CmsTopicBean;
import ll.dy.bean.cms.CmsTopicBean.CmsTopicInfo;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import ll.dy.ui.SearchAc;
import cc.fenvatec.ui.TopicListAc;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class TopicFg extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CmsTopicAdapterNew topicAdapter;
    /**
     * Next page to request. onRefresh resets it to 1, and only a successful response increments
     * it, so a failed load asks for the same page again.
     */
    private int page_index = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter is built over this list, so every change to it must be followed by a notify
     * call, and the click handler reads items from it by position.
     */
    private List<CmsTopicInfo> topics = new ArrayList<>();
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.im_seach)
    ImageView im_seach;

    /**
     * Builds the adapter, a vertical layout and the item click handler, then starts a refresh;
     * initData sets the refresh listener and calls autoRefresh again afterwards.
     */
    private void initAdapter() {

        topicAdapter = new CmsTopicAdapterNew(topics);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CmsTopicInfo topicInfo = topics.get(position);
                Map<String, String> params = new HashMap<>();
                // Each value is joined with "", so a null field is passed as the string "null"
                // rather than as a null map value.
                params.put("topic_id", topicInfo.getTopic_id() + "");
                params.put("topic_name", topicInfo.getTopic_name() + "");
                params.put("topic_blurb", topicInfo.getTopic_blurb() + "");
                GoIntentNoFinish((Activity) getContext(), TopicListAc.class, params);
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.autoRefresh();
    }


    /**
     * Converts dp to pixels by multiplying by the screen density and adding 0.5 before truncating,
     * so the result rounds to the nearest pixel; for example, 7dp at density 1.5 gives 10.5 + 0.5
     * = 11.
     */
    public int dip2px(Context context,float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    public int initView() {
        return R.layout.fg_topic;
    }

    @Override
    public void initData() {
        initImmersionBar();
        initAdapter();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // autoRefresh fires onRefresh, which loads page 1.
        refreshLayout.autoRefresh();
        im_seach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoIntentSerializable(context, SearchAc.class, null);

            }
        });
    }

    public void getVideoRecommendedNew() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page_index);
        QJHttpMethod.getTopicList(params, new IHttpCallBack<QJHttpResult<CmsTopicBean>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsTopicBean> result) {
                if (result.isSuccessful()) {
                    // Size before any change; it is only used as the insert offset for pages after
                    // the first.
                    int position_start = topics.size();
                    if (page_index ==1){
                        topics.clear();
                        refreshLayout.finishRefresh();
                    }else {
                        refreshLayout.finishLoadMore();
                    }
                    // With no topics returned, page 1 shows the no-data label and later pages show
                    // an all-loaded toast; page_index still advances below.
                    if (result.getData().getTopic_info() == null || result.getData().getTopic_info().size() == 0) {
                        if (page_index ==1){
                            tv_no_data.setVisibility(View.VISIBLE);
                        }else {
                            BaseApplication.showToast("数据为全部加载完成");
                        }
                    } else {
                        tv_no_data.setVisibility(View.GONE);
                        topics.addAll(result.getData().getTopic_info());
                    }

                    int position_end = topics.size();
                    // Page 1 replaced the whole list, so a full refresh is needed; later pages
                    // only insert. With 10 topics shown and 10 more returned, this calls
                    // notifyItemRangeInserted(10, 10).
                    if (page_index == 1)
                        topicAdapter.notifyDataSetChanged();
                    else
                        topicAdapter.notifyItemRangeInserted(position_start, position_end - position_start);
                    page_index++;
                }else {
                    BaseApplication.showToast(result.msg);
                    // A server-side failure stops both spinners marked as failed and leaves
                    // page_index unchanged.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                BaseApplication.showToast("加载失败");
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                BaseApplication.showToast("加载失败");
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page_index = 1;
        getVideoRecommendedNew();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests whatever page_index the last successful response left, with no end-of-data
        // check before the request.
        getVideoRecommendedNew();
    }

    @Override
    public void getActivityMsgEvent(MessageEvent event) {

    }

}
