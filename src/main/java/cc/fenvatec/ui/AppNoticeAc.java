/*
 * Shows app notices in a paged pull-to-refresh list and opens AppNoticeDetailAc for a tapped
 * notice. autoRefresh in initAdapter triggers onRefresh, which resets page_index to 1 and calls
 * getNoticeList; load-more calls it again with the current page. Each successful response is
 * appended to noticeDataList, the list the adapter shares, and advances page_index; any other
 * outcome ends the refresh or load-more.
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
import cc.fenvatec.adapter.cms.NoticeAdapter;
import app.BaseActivity;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.AppNotice;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;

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

public class AppNoticeAc extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private NoticeAdapter noticeAdapter;
    /**
     * Next page to request: it starts at 1, is reset to 1 by onRefresh, and rises by one after
     * each successful response.
     */
    private int page_index = 1;
    /**
     * Backs noticeAdapter directly, so it is changed in place and followed by a notify call.
     */
    private List<AppNotice.AppNoticeInfo> noticeDataList = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int intView() {
        return R.layout.ac_app_notice;
    }

    private void initAdapter() {
        noticeAdapter = new NoticeAdapter(noticeDataList);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(noticeAdapter);

        noticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppNotice.AppNoticeInfo data = noticeDataList.get(position);
                Map<String, Object> bundle = new HashMap<>();
                bundle.put("appNoticeInfo", data);
                // The tapped notice goes to AppNoticeDetailAc under the key appNoticeInfo through
                // GoIntentSerializable.
                GoIntentSerializable(AppNoticeAc.this, AppNoticeDetailAc.class, bundle);
            }
        });

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // autoRefresh fires onRefresh, so the first page is requested as soon as the adapter is
        // set up.
        refreshLayout.autoRefresh();
    }

    public void getNoticeList() {

        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page_index);
        QJHttpMethod.noticeList(params, new IHttpCallBack<QJHttpResult<AppNotice>>() {
            @Override
            public void onSuccess(QJHttpResult<AppNotice> sourceData) {
                if (sourceData.isSuccessful()) {
                    // This is the size before this page is added, so the new rows start at this
                    // index.
                    int start = noticeDataList.size();
                    if (page_index == 1) {
                        // Page 1 replaces the whole list, dropping older pages on pull-to-refresh.
                        noticeDataList.clear();
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    // An empty first page shows the no-data view, while an empty later page only
                    // shows a toast; page_index still advances in both cases.
                    if (sourceData.getData().notice_list == null || sourceData.data.notice_list.size() == 0) {
                        if (page_index == 1) {
                            tv_no_data.setVisibility(View.VISIBLE);
                        } else {
                            BaseApplication.showToast("数据为全部加载完成");
                        }
                    } else {
                        // Any non-empty page hides the no-data view again.
                        tv_no_data.setVisibility(View.GONE);
                        noticeDataList.addAll(sourceData.getData().notice_list);
                    }
                    int end = noticeDataList.size();

                    if (page_index == 1) {
                        noticeAdapter.notifyDataSetChanged();
                    } else {
                        noticeAdapter.notifyItemRangeInserted(start, end - start);
                    }
                    page_index++;
                } else {
                    // An unsuccessful result ends the refresh or load-more, shows its msg as a
                    // toast and leaves page_index unchanged.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    BaseApplication.showToast(sourceData.msg);
                }

            }
        }, new IFailure() {
            // The failure and error callbacks end the refresh or load-more and say so; page_index
            // stays put, so the next pull or load-more requests the same page.
            @Override
            public void onFailure() {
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

    private static final int PERMISSIONS_REQUEST_CODE = 100;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) { // 应该和Toolbar chind view的id放在一起判断
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initSubViews() {
        // The toolbar is installed as the action bar before getSupportActionBar is used.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);        //设置返回键可用
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    protected void initData() {
        // initAdapter comes last because its autoRefresh starts the first request.
        initImmersionBar();
        initAdapter();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void getActivityMsgEvent(MessageEvent messageEvent) {
        int msg =messageEvent.message;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getNoticeList();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarting at page 1 makes the success path clear the list before adding to it.
        page_index = 1;
        getNoticeList();
    }
}
