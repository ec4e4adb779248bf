/*
 * Shows a paged, vertically scrolled list of recommended videos under a pull-to-refresh layout.
 * initData loads the header image, builds the adapter over videoDeailBeans and starts an automatic
 * refresh. onRefresh resets page_index to 1 and onLoadMore keeps the current page_index, and both
 * go through getVideoRecommendedNew. On success that method replaces the list for page 1 or
 * appends to it otherwise, then advances page_index for the next load. count_index, read from the
 * response's page-number list, stops further loads once page_index passes it.
 */
package cc.fenvatec.fragement;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.fenvatec.R;
import cc.fenvatec.adapter.AllVideoInfoAdapterNew;
import ll.dy.adapter.TypeAdapter;
import app.BaseApplication;
import cc.fenvatec.base.BaseFragment;
import app.video.base.HomeFragment;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.response.RecommendBean;
import ll.dy.bean.response.RoomInfo;
import ll.dy.bean.response.VideoInfo;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.IResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lordavo.robot.core.net.RestClient;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;
import com.lordavo.robot.core.utils.file.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompetitionFg extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.mIv)
    ImageView mIv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    TypeAdapter adapter;
    /**
     * Sent as pageSize on every request; onRefresh sets it back to 20.
     */
    int page_size = 20;
    int load_size = 20;
    /**
     * The page to request next. It starts at 0, but onRefresh sets it to 1 before the first
     * request, and each successful response adds one.
     */
    int page_index = 0;
    /**
     * Number of pages the server reported on the last success, taken from the size of
     * navigatepageNums. It stays 1 until a response arrives.
     */
    int count_index = 1;
    List<RoomInfo> data = new ArrayList<>();
    List<VideoInfo> videoDeailBeans = new ArrayList<>();
    private AllVideoInfoAdapterNew videoAdapter;
    /**
     * Sent unchanged as recommendType in every request, as an Integer, while the other two
     * parameters are strings.
     */
    private int recommendType = 3;

    @Override
    public int initView() {
        return R.layout.ac_competition;
    }

    @Override
    public void getActivityMsgEvent(MessageEvent event) {

    }

    /**
     * Scales dp by the screen density and adds 0.5 before truncating, which rounds non-negative
     * values to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5F);
    }

    private void initAdapter() {
        // The adapter holds the same list that getVideoRecommendedNew edits, so each change to
        // videoDeailBeans there must be followed by a notify call.
        videoAdapter = new AllVideoInfoAdapterNew(videoDeailBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes videoDeailBeans directly because it is the adapter's
                // backing list.
                VideoInfo info = CompetitionFg.this.videoDeailBeans.get(position);

                // The URL fetch, and the loading dialog that it hides, run only when getIsLive()
                // is not 1.
                if (info.getIsLive() != 1) {
                    DialogUtil.show(CompetitionFg.this.context, "加载中");
                    HomeFragment.getVideoUrlList(info, CompetitionFg.this.context);
                }
            }
        });
        refreshLayout.setOnRefreshListener(this);
        // autoRefresh shows the refresh indicator and calls onRefresh, which performs the first
        // page load.
        refreshLayout.autoRefresh();
    }


    /**
     * The guard comes first: for any page other than 1, nothing is requested once page_index
     * exceeds count_index. Example: the server reported 3 pages, page 3 succeeded and page_index
     * became 4, so 3 < 4 shows the all-loaded toast and closes the load-more indicator after 1000
     * ms.
     */
    public void getVideoRecommendedNew() {
        if (page_index != 1 && count_index < page_index) {
            BaseApplication.showToast("全部加载完成");
            refreshLayout.finishLoadMore(1000);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", page_size+"");
        map.put("currentPage", page_index + "");
        map.put("recommendType", recommendType);
        RestClient.create()
                .url("/webvip/v3/app/getVideoRecommendedNew")
                .params(map)
                .success(new IHttpCallBack<IResponse<RecommendBean>>() {
                    @Override
                    public void onSuccess(IResponse<RecommendBean> response) {
                        // A response that is not successful or carries no data ends both
                        // indicators as failed. It leaves the list, count_index and page_index
                        // untouched, so the next attempt asks for the same page again.
                        if (!response.isSuccess() || response.data == null) {
                            BaseApplication.showToast(response.message);
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                            return;
                        }
                        count_index = response.data.navigatepageNums.size();
                        // start is taken before any clear, so on page 1 it is the old size. That
                        // case uses notifyDataSetChanged and never reads start.
                        int start = videoDeailBeans.size();
                        if (page_index == 1) {
                            // A refresh replaces the list rather than appending to it, so rows
                            // from earlier pages are dropped.
                            videoDeailBeans.clear();
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        // An empty or missing list still counts as a loaded page: the toast is
                        // shown and page_index still advances below.
                        if (response.data.list != null && response.data.list.size() != 0) {
                            videoDeailBeans.addAll(response.data.list);
                        } else {
                            BaseApplication.showToast("数据为空,请联系管理员！");
                        }

                        int end = videoDeailBeans.size();
                        Log.e("wwh---1", " start " + start + " end " + end);
                        if (page_index == 1){
                            videoAdapter.notifyDataSetChanged();
                        }else {
                            // The appended rows are inserted. Example: start 20 and end 40 inserts
                            // 20 items from 20.
                            videoAdapter.notifyItemRangeInserted(start, end - start);
                        }
                        // This runs after the notify calls, so the next onLoadMore asks for the
                        // page after the one just shown.
                        page_index++;
                    }
                })
                .failure(new IFailure() {
                    // On failure or error the refresh or load-more indicator is finished as
                    // failed, and page_index stays where it was.
                    @Override
                    public void onFailure() {
                        //请求失败
                        BaseApplication.showToast("加载失败");
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        //服务端错误
                        BaseApplication.showToast("加载失败");
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);

                    }
                })
                .build()
                .post();
    }


    @Override
    public void initData() {
        Glide.with(this)
                .asBitmap()
                .load(R.drawable.mine_top_bg)
                .apply(new RequestOptions().placeholder(R.drawable.mine_top_bg))
                .into(mIv);
        initAdapter();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests page_index as the last success left it, which is the page after the last one
        // loaded.
        getVideoRecommendedNew();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page_size = 20;
        load_size = 20;
        page_index = 1;
        getVideoRecommendedNew();
    }
}
