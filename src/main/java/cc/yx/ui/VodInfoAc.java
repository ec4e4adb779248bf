/*
 * Shows a vertical, paged list of videos fetched from the system hot-level list request, with
 * pull-to-refresh and load-more. initData builds the adapter and calls autoRefresh, which reaches
 * onRefresh; onRefresh resets page_index to 1 and fetches, while onLoadMore fetches whatever
 * page_index currently holds. page_index and homeModelBeans are the shared state: each successful
 * response fills or extends the list and then advances the page. Tapping a row opens
 * TikTokActivity when the row's type id equals the configured system type id, and
 * PlayerActivityJavaPip otherwise. The toolbar title comes from the launching intent.
 */
package cc.yx.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.yx.R;
import cc.fenvatec.adapter.cms.CmsCompetitionAdapter;
import app.App;
import app.BaseActivity;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.SystemHotLevelBean;
import ll.dy.bean.cms.VodBean;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import ll.dy.ui.video.ui.PlayerActivityJavaPip;
import ll.dy.ui.video.ui.TikTokActivity;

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

//视频信息
public class VodInfoAc extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Rows on screen; item clicks look up a row here by its adapter position, so the list must
     * stay in step with the adapter's notifications.
     */
    private List<VodBean> homeModelBeans = new ArrayList<>();
    CmsCompetitionAdapter videoAdapter;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Next page to request, starting at 1; onRefresh resets it to 1 and each successful response
     * adds one, so a value of 1 means the response replaces the list instead of appending to it.
     */
    int page_index = 1;

    /**
     * Listeners are set before autoRefresh so that the first automatic refresh reaches onRefresh
     * and loads page 1.
     */
    private void initAdapter() {
        videoAdapter = new CmsCompetitionAdapter(homeModelBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VodBean vodBean = homeModelBeans.get(position);
                // If the configured id is null or -1, every row opens in PlayerActivityJavaPip;
                // otherwise only rows whose type id equals it open in TikTokActivity.
                Integer type_id = App.getHomeConfig().getConfig().getSystem_type_id();
                if (type_id != null && type_id != -1 && type_id == vodBean.getType_id()) {
                    // TikTokActivity takes the video id as a string, built by concatenating it
                    // with an empty string, plus a fixed 0.
                    TikTokActivity.start(VodInfoAc.this, vodBean.getVod_id() + "", 0);
                } else {
                    PlayerActivityJavaPip.start(VodInfoAc.this, vodBean.getVod_id(), vodBean.getVodName(), false);
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected int intView() {
        return R.layout.vod_info_base;
    }

    @Override
    protected void initData() {
        initAdapter();
    }

    @Override
    protected void initEvent() {
        setSupportActionBar(toolbar);
        // With home-as-up enabled, tapping the toolbar's up button arrives in
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Title comes from the intent's "title" string extra.
        String title = getIntent().getStringExtra("title");
        getSupportActionBar().setTitle(title);

    }

    @Override
    protected void initSubViews() {
        initImmersionBar();
    }

    @Override
    public void getActivityMsgEvent(MessageEvent event) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page_index already points one past the last page loaded, so this fetches the next page.
        systemHotLevelVodList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes this screen; the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response clear the list and finish the refresh indicator rather
        // than the load-more indicator.
        page_index = 1;
        systemHotLevelVodList();
    }

    public void systemHotLevelVodList() {
        // The request carries the single parameter "page" set to the current page_index.
        HashMap map = new HashMap<>();
        map.put("page", page_index);
        QJHttpMethod.systemHotLevelVodList(map, new IHttpCallBack<QJHttpResult<SystemHotLevelBean>>() {
            @Override
            public void onSuccess(QJHttpResult<SystemHotLevelBean> result) {

                if (result.isSuccessful()) {
                    // Size before this response, used with the new size to compute the inserted
                    // range.
                    int last = homeModelBeans.size();

                    // Page 1 replaces the list and ends the refresh animation; later pages keep
                    // the rows and end the load-more animation.
                    if (page_index == 1) {
                        homeModelBeans.clear();
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                    // A null or empty page shows the no-data text on page 1, and on later pages a
                    // toast saying everything has loaded.
                    if (result.data.getSystem_hot_level_list() == null || result.data.getSystem_hot_level_list().size() == 0) {
                        if (page_index == 1) {
                            tv_no_data.setVisibility(View.VISIBLE);
                        } else {
                            BaseApplication.showToast("数据为全部加载完成");
                        }
                    } else {
                        tv_no_data.setVisibility(View.GONE);
                        homeModelBeans.addAll(result.data.getSystem_hot_level_list());
                    }
                    int currentLast = homeModelBeans.size();


                    if (page_index == 1) {
                        // The list was cleared and refilled, so the whole data set is reported as
                        // changed.
                        videoAdapter.notifyDataSetChanged();
                    } else {
                        // Only the appended rows are new, e.g. last=20 and currentLast=40 insert 20
                        // rows at 20.
                        videoAdapter.notifyItemRangeInserted(last, currentLast - last);
                    }


                    // The page advances even when the response was empty; for example, a refresh
                    // ends at page_index 2, so the next load-more asks for page 2.
                    page_index = page_index + 1;

                } else {
                    // An unsuccessful result finishes the refresh or load-more indicator too.
                    BaseApplication.showToast(result.msg);
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }


            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                // Failure and error are handled the same way: a toast, then both indicators are
                // finished, since either could be running, and page_index is kept so that a retry
                // asks for the same page.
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
