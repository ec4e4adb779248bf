/*
 * Shows a paged vertical list of videos from the hot-level request, with pull-to-refresh,
 * load-more and a toolbar titled from the "title" intent extra. Setup wires the adapter and
 * refresh listeners, then starts an automatic refresh. Refresh resets page_index to 1 and
 * load-more keeps it; both call systemHotLevelVodList. hotVods is the shared list: the success
 * callback clears it on page 1 or appends to it otherwise, then notifies the adapter, and clicks
 * read from it by position to open the player.
 */
package cc.fenvatec.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.fenvatec.R;
import cc.fenvatec.adapter.cms.CmsCompetitionAdapter;
import app.BaseActivity;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.SystemHotLevelBean;
import ll.dy.bean.cms.VodBean;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import ll.dy.ui.video.ui.PlayerActivityJavaPip;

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

public class VodInfoAc extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    CmsCompetitionAdapter videoAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Next page to request, 1-based; reset to 1 on refresh and incremented after each successful
     * response, so after pages 1 and 2 have loaded it holds 3.
     */
    int page_index = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Backing list for the adapter and for click lookups; only the success callback of
     * systemHotLevelVodList changes it.
     */
    private List<VodBean> hotVods = new ArrayList<>();

    @Override
    protected int intView() {
        return R.layout.vod_info_base;
    }

    @Override
    protected void initSubViews() {
        initImmersionBar();
    }

    private void initAdapter() {
        videoAdapter = new CmsCompetitionAdapter(hotVods);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(videoAdapter);
        // The clicked row's position indexes hotVods directly, so the list must stay in the same
        // order as the rows shown.
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VodBean vod = hotVods.get(position);
                PlayerActivityJavaPip.start(VodInfoAc.this, vod.getVod_id(), vod.getVodName(), false);
            }
        });
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Fires the refresh listener, so the first page is loaded through onRefresh rather than by
        // a direct call.
        smartRefreshLayout.autoRefresh();// 自动刷新
    }

    @Override
    protected void initData() {
        initAdapter();
    }

    @Override
    protected void initEvent() {
        setSupportActionBar(this.toolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        this.toolbar.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home id is the up arrow enabled in initEvent; tapping it closes the screen.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    public void getActivityMsgEvent(MessageEvent messageEvent) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Starting from page 1 makes the success callback clear hotVods before adding the new
        // items.
        page_index = 1;
        systemHotLevelVodList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        systemHotLevelVodList();
    }

    /**
     * Requests the page in page_index. An unsuccessful result, a failure or an error shows a
     * toast and finishes the refresh or load-more indicator, leaving page_index as it was.
     */
    public void systemHotLevelVodList() {
        HashMap map = new HashMap<>();
        map.put("page", page_index);
        QJHttpMethod.systemHotLevelVodList(map, new IHttpCallBack<QJHttpResult<SystemHotLevelBean>>() {
            @Override
            public void onSuccess(QJHttpResult<SystemHotLevelBean> response) {
                if (response.isSuccessful()) {
                    // Row count before this page is added, used as the insertion start for
                    // load-more: 20 existing rows plus 10 new ones gives
                    // notifyItemRangeInserted(20, 10).
                    int size = hotVods.size();
                    if (page_index == 1) {
                        hotVods.clear();
                        smartRefreshLayout.finishRefresh();// 刷新完成
                    } else {
                        smartRefreshLayout.finishLoadMore();// 加载更多完成
                    }
                    // 是否没有更多数据了
                    if (response.data.getSystem_hot_level_list() == null || response.data.getSystem_hot_level_list().size() == 0) {
                        if (page_index == 1) {
                            tv_no_data.setVisibility(View.VISIBLE);
                        } else {
                            BaseApplication.showToast("数据为全部加载完成");
                        }
                    } else {
                        tv_no_data.setVisibility(View.GONE);
                        hotVods.addAll(response.data.getSystem_hot_level_list());
                    }
                    int itemCount = hotVods.size();
                    if (page_index == 1) {
                        // After the clear every row may differ, so the whole list is redrawn
                        // instead of a range.
                        videoAdapter.notifyDataSetChanged();
                    } else {
                        videoAdapter.notifyItemRangeInserted(size, itemCount - size);// 局部刷新
                    }
                    // Runs after the page is applied, so the next load-more asks for the following
                    // page.
                    page_index++;
                } else {
                    // The callback cannot tell whether a refresh or a load-more started the
                    // request, so it finishes both indicators.
                    BaseApplication.showToast(response.msg);
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                BaseApplication.showToast("加载失败");
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                BaseApplication.showToast("加载失败");
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });

    }

}
