/*
 * Loads one ranking list page by page from QJHttpMethod.getRankList, sending the page's type and
 * the next page number and appending each answer to dataList, which the adapter shows directly.
 * Pull-to-refresh resets page to 1 so the next answer replaces the list, while load-more asks for
 * page as it stands. The first initData wires the adapter, tap handling and refresh layout, then
 * starts the first load. A tap opens TikTokActivity for videos of the configured system type and
 * PlayerActivityJavaPip for all others.
 */
package cc.fenvatec.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.R;
import cc.fenvatec.adapter.cms.CmsNewVideoAdapterNewOther;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.App;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.VodBean;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import ll.dy.ui.video.ui.PlayerActivityJavaPip;
import ll.dy.ui.video.ui.TikTokActivity;

/**
 * One page of the ranking tab: the ranked videos of rankListV134 for one type (1, 2, 3 = day, week,
 * month ranking, or a category's type_id, as CompetitionFgNew builds them), page by page.
 */
public class VideoListPage extends BasePage implements OnRefreshListener, OnLoadMoreListener {
    private final int type;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TextView tv_no_data;
    private CmsNewVideoAdapterNewOther adapter;
    /**
     * The adapter is built over this same list, so changes made here show after
     * notifyDataSetChanged.
     */
    private final List<VodBean> dataList = new ArrayList<>();
    /** The next page to ask for; it goes up only after a successful answer. */
    private int page = 1;
    /**
     * Set on the first initData so the wiring and first load are not repeated.
     */
    private boolean initialized;

    public VideoListPage(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public View initView() {
        // Inflated with no parent, because the pager attaches rootView itself.
        View view = View.inflate(context, R.layout.page_video_list, null);
        recyclerView = view.findViewById(R.id.rv);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        tv_no_data = view.findViewById(R.id.tv_no_data);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // Pages are selected again and again; the list is built and first loaded only once.
        if (!initialized) {
            initialized = true;
            adapter = new CmsNewVideoAdapterNewOther(dataList);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // dataList backs the adapter, so the adapter position indexes it directly.
                    VodBean item = dataList.get(position);
                    Integer system_type_id = App.getHomeConfig().getConfig().getSystem_type_id();
                    // When system_type_id is null or -1, every video goes to the normal player.
                    // Otherwise only videos whose type_id equals it open the short-video screen.
                    if (system_type_id != null && system_type_id != -1 && system_type_id == item.getType_id()) {
                        // The short-video screen takes the vod id as a string, along with the
                        // index 0.
                        TikTokActivity.start(context, item.getVod_id() + "", 0);
                    } else {
                        PlayerActivityJavaPip.start(context, item.getVod_id(), item.getVodName(), false);
                    }
                }
            });
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setOnLoadMoreListener(this);
            // The first load goes through onRefresh, so page is reset to 1 exactly as on a pull.
            onRefresh(refreshLayout);
        }
    }

    private void getRankList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("page", page);
        QJHttpMethod.getRankList(params, new IHttpCallBack<QJHttpResult<RankList>>() {
            @Override
            public void onSuccess(QJHttpResult<RankList> result) {
                // An unsuccessful answer ends both spinners and leaves page unchanged, so the same
                // page is asked for again next time.
                if (!result.isSuccessful()) {
                    BaseApplication.showToast(result.msg);
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    return;
                }
                // page still holds the requested page here. Page 1 clears the old rows and ends
                // the refresh spinner, while any later page ends load-more.
                if (page == 1) {
                    dataList.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                List<VodBean> list = result.getData() == null ? null : result.getData().list;
                if (list != null && list.size() != 0) {
                    dataList.addAll(list);
                } else if (page != 1) {
                    BaseApplication.showToast("数据为全部加载完成");
                }
                tv_no_data.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                // Advanced after every successful answer, even an empty one. For example, after
                // pages 1 and 2 have loaded page is 3, and a pull resets it to 1 so the next
                // answer replaces all rows.
                page++;
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                // Both spinners are ended as failed and page is not advanced, so a retry asks for
                // the same page.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting page before the request makes page 1's answer clear the list in onSuccess.
        page = 1;
        getRankList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is already one past the last loaded page, so nothing needs to change before the
        // request.
        getRankList();
    }

    @Override
    protected void getActivityMsgEvent(MessageEvent event) {
    }

    /** The data of a rankListV134 answer: the ranked videos of the asked page. */
    public static class RankList {
        /**
         * May be null or empty; onSuccess treats both the same way.
         */
        public List<VodBean> list;
    }
}
