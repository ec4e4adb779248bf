/*
 * Lists videos from a paged API in a pull-to-refresh RecyclerView and, on tap, fetches that
 * video's detail into DataHolder. The intent extras read in initIntent decide the query filters.
 * autoRefresh fires onRefresh, which resets page_index to 1 and calls getVideoRecommendedNew;
 * load-more calls it again for the next page. The success callback appends to videoDeailBeans, the
 * list the adapter shares, and advances page_index. count_index holds the last page's item count
 * and ends paging once it is below page_size.
 */
package cc.fenvatec.ui;

import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.fenvatec.R;
import cc.fenvatec.adapter.cms.CmsAllVideoInfoAdapterNew;
import app.BaseActivity;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.AllBean;
import ll.dy.bean.cms.VodBean;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.IResponse;
import ll.dy.util.DataHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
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

public class AllVideoInforAc extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    private String vod_play_from;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.info_smartrefresh)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Sent as the limit parameter on every request.
     */
    int page_size = 20;
    int load_size = 20;
    /**
     * Stays 0 until the first refresh sets it to 1; it is the page number sent next and grows by
     * one after each successful response.
     */
    int page_index = 0;
    /**
     * Item count of the last response, compared with page_size to stop paging.
     */
    int count_index;
    CmsAllVideoInfoAdapterNew videoAdapter;

    /**
     * The adapter holds this same list, so it must be changed in place and followed by a notify
     * call.
     */
    List<VodBean> videoDeailBeans = new ArrayList<>();
    private int level;
    private int type;
    private String title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int intView() {
        return R.layout.ac_all_video_info;
    }

    private void initAdapter() {
        videoAdapter = new CmsAllVideoInfoAdapterNew(videoDeailBeans);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VodBean bean = videoDeailBeans.get(position);
                // Shows the DialogUtil dialog; each of getVod's three callbacks hides it again.
                DialogUtil.show(AllVideoInforAc.this);
                getVod(bean);
            }
        });
        smartRefreshLayout.setOnRefreshListener(this);
        // autoRefresh triggers onRefresh, which starts the first request, so initIntent must
        // already have filled the filter fields.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    private void initIntent() {
        // getExtras() must not be null and should carry title, vod_play_from, level and type; a
        // missing int reads as 0.
        title = getIntent().getExtras().getString("title");
        toolbar.setTitle(title);
        vod_play_from = getIntent().getExtras().getString("vod_play_from");

        level = getIntent().getExtras().getInt("level");
        type = getIntent().getExtras().getInt("type");
    }

    public void getVideoRecommendedNew() {
        // The first page always loads. A later page stops loading once the previous response
        // came back short of a full page. For example, page 1 returning 20 items lets page 2
        // load, but page 2 returning 1 item leaves count_index 1 < 20, which ends paging with a
        // toast.
        if (page_index != 1) {
            if (count_index < page_size) {
                BaseApplication.showToast("全部加载完成");
                smartRefreshLayout.finishLoadMore(1000);
                return;
            }
        }
        HashMap<String, Object> map = new HashMap();
        map.put("limit", page_size + "");
        map.put("page", page_index + "");
        // With type 0 the filter is level when it is non-zero and vod_play_from otherwise; any
        // other type sends type, with the title as class.
        if (type == 0) {
            if (level != 0) {
                map.put("level", level);
            } else {
                map.put("vod_play_from", vod_play_from);
            }

        } else {
            map.put("type", type);
            map.put("class", title);
        }

        RestClient.create()
                .url("/lvdou_api.php/v1.vod")
                .params(map)
                .success(new IHttpCallBack<IResponse<AllBean>>() {
                    @Override
                    public void onSuccess(IResponse<AllBean> sourceData) {

                        // A null list counts as 0 items, which ends paging on the next load-more
                        // as 0 is below page_size.
                        count_index = sourceData.data.getList() == null ? 0 : sourceData.data.getList().size();

                        // This is the size before appending, so the new rows start at this index.
                        int start = videoDeailBeans.size();
                        if (page_index == 1) {
                            // Page 1 replaces the list, so a pull-to-refresh drops earlier pages.
                            videoDeailBeans.clear();
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                        // An empty page only shows a toast; page_index still advances below.
                        if (sourceData.data.getList() == null || sourceData.data.getList().size() == 0) {
                            BaseApplication.showToast("数据为空,请联系管理员！");
                        } else {
                            videoDeailBeans.addAll(sourceData.data.getList());
                        }
                        int end = videoDeailBeans.size();
                        Log.e("wwh---1", " start " + start + " end " + end);
                        if (page_index == 1) {
                            videoAdapter.notifyDataSetChanged();
                        } else {
                            videoAdapter.notifyItemRangeInserted(start, end - start);
                        }
                        // page_index advances only on success, so a failed request is retried with
                        // the same page.
                        page_index++;
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        BaseApplication.showToast("加载失败");
                        // Both failure paths only toast and end the refresh or load-more
                        // spinner, leaving page_index unchanged.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        BaseApplication.showToast("加载失败");
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                })
                .build()
                .get();
    }

    public void getVod(VodBean bean) {
        HashMap<String, Object> map = new HashMap();
        // Detail request for the tapped video's id, with rel_limit fixed at 10.
        map.put("vod_id", bean.getVod_id());
        map.put("rel_limit", 10);
        RestClient.create()
                .url("/lvdou_api.php/v1.vod/detail")
                .params(map)
                .success(new IHttpCallBack<IResponse<VodBean>>() {
                    @Override
                    public void onSuccess(IResponse<VodBean> sourceData) {
                        // The dialog is hidden first in every callback, so the one shown on item
                        // click never stays up.
                        DialogUtil.hide();
                        if (sourceData.isSuccess()) {
                            System.out.println("id------------------" + sourceData.data.getVod_id());
                            // The detail is only stored in DataHolder under the key vdeoInfo; this
                            // screen opens nothing with it, so a reader must look it up by that
                            // exact key.
                            DataHolder.getInstance().put("vdeoInfo", sourceData.data);
                        } else {
                            BaseApplication.showToast(sourceData.message);
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        DialogUtil.hide();
                        BaseApplication.showToast("加载失败");
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        DialogUtil.hide();
                        BaseApplication.showToast("加载失败" + code + " msg" + msg);

                    }
                })
                .build()
                .get();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getVideoRecommendedNew();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging to the first page before fetching; load-more keeps the current page_index.
        page_size = 20;
        load_size = 20;
        page_index = 1;
        getVideoRecommendedNew();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) { // 应该和Toolbar chind view的id放在一起判断
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initSubViews() {
        ImmersionBar
                .with(this)
                .titleBar(R.id.toolbar)
                .keyboardEnable(true)
                .init();
        // This must come first so getSupportActionBar returns this toolbar's action bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);        //设置返回键可用
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    @Override
    protected void initData() {
        // initIntent must precede initAdapter, whose autoRefresh sends a request built from the
        // intent fields.
        initIntent();
        initAdapter();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void getActivityMsgEvent(MessageEvent messageEvent) {

    }
}
