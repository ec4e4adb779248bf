/*
 * Shows a paged list of videos for one topic, using the id, name and blurb passed in the launch
 * intent. A pull-to-refresh sets the page back to 1, and load-more asks for the next page. Both go
 * through topicVodList, which shares page_index and the videoDeailBeans list with the adapter. On
 * a successful response, page 1 replaces the list and later pages are appended. The refresh or
 * load-more indicator is then stopped and the page counter is advanced. Tapping an item opens the
 * player for that video.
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
import cc.fenvatec.adapter.cms.CmsNewVideoAdapterNewOther;
import app.BaseActivity;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.CmsTopicListBean;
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

public class TopicListAc extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final int PERMISSIONS_REQUEST_CODE = 100;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    CmsNewVideoAdapterNewOther videoAdapter;
    List<VodBean> videoDeailBeans = new ArrayList<>();
    /**
     * The next page to request. It starts at 1 and goes up by one after each successful response.
     */
    private int page_index = 1;
    /**
     * getStringExtra returns null for any extra the intent did not carry.
     */
    String topic_id,topic_name,topic_blurb;

    @Override
    public void getActivityMsgEvent(MessageEvent messageEvent) {
    }

    @Override
    protected int intView() {
        return R.layout.ac_topic_list;
    }

    @Override
    protected void initData() {
        initImmersionBar();
        topic_id=getIntent().getStringExtra("topic_id");
        topic_name=getIntent().getStringExtra("topic_name");
        topic_blurb=getIntent().getStringExtra("topic_blurb");
        // This returns the toolbar as the action bar only if initSubViews has already run.
        getSupportActionBar().setTitle(topic_name);
        videoAdapter = new CmsNewVideoAdapterNewOther(videoDeailBeans);
        View convertView = getLayoutInflater().inflate(R.layout.item_topic_list_header, null);
        TextView tv_topic_list_header_name=convertView.findViewById(R.id.tv_topic_list_header_name);
        tv_topic_list_header_name.setText(topic_blurb);
        // The header holds the topic blurb, so adapter positions are offset by
        // getHeaderLayoutCount.
        videoAdapter.addHeaderView(tv_topic_list_header_name);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VodBean bean=videoDeailBeans.get(position);
                PlayerActivityJavaPip.start(TopicListAc.this,bean.getVod_id().longValue(),bean.getVodName(),false);
            }
        });
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // This calls onRefresh, which fetches the first page.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initSubViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitle("专题集锦");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        topicVodList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the success branch clear the list instead of appending to it.
        page_index=1;
        topicVodList();

    }

    public void topicVodList()
    {
        HashMap<String, String> map = new HashMap<>();
        // The page number is sent as a decimal string, for example "1" for the first request.
        map.put("page", "" + page_index);
        map.put("topic_id",topic_id);

        QJHttpMethod.topicVodList(map, new IHttpCallBack<QJHttpResult<CmsTopicListBean>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsTopicListBean> result) {
                if (result.isSuccessful())
                {
                    // This is the item count before any clearing, kept as the start of the
                    // inserted range for a later page.
                    int start_size=videoDeailBeans .size();
                    if (page_index == 1) {
                        videoDeailBeans.clear();
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                    // An empty or null page shows the no-data label on page 1; on later pages it
                    // means there is nothing more to load.
                    if (result.getData().getTopic_vod_list() == null || result.data.getTopic_vod_list().size() == 0) {
                        if (page_index == 1) {
                            tv_no_data.setVisibility(View.VISIBLE);
                        } else {
                            BaseApplication.showToast("数据为全部加载完成");
                        }
                    }
                    else
                    {
                        tv_no_data.setVisibility(View.GONE);
                        videoDeailBeans.addAll(result.getData().getTopic_vod_list());
                    }
                    int end_size=videoDeailBeans .size();
                    // Example for page 2 with 10 items, 1 header and 10 new items: start_size is
                    // 10 and end_size is 20, so 10 items are inserted from adapter position 11.
                    if(page_index==1)
                        videoAdapter.notifyDataSetChanged();
                    else
                        videoAdapter.notifyItemRangeInserted(start_size + videoAdapter.getHeaderLayoutCount(), end_size - start_size);
                    // The counter only advances on success, so after a failed request the next
                    // load-more asks for the same page again.
                    page_index++;
                }else{
                    BaseApplication.showToast(result.msg);
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        },new IFailure() {
            @Override
            public void onFailure() {
                // Network failures and errors are handled the same way: a generic toast and both
                // indicators stopped.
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
