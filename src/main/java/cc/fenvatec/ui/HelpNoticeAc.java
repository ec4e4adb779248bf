/*
 * Paged list of user notices for one notice type, fetched from the server and shown in a
 * RecyclerView inside a SmartRefreshLayout. initData reads the title and type extras, and
 * initAdapter then binds the shared noticeDataList and calls autoRefresh, which runs onRefresh to
 * reset page_index and fetch. getNoticeList serves both refresh and load-more: page 1 replaces the
 * list, later pages append to it, and each accepted response advances page_index. Tapping a notice
 * opens its reply link in a browser or, when the link has no "http", treats it as a numeric video
 * id and starts the player.
 */
package cc.fenvatec.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.fenvatec.R;
import cc.fenvatec.adapter.cms.HelpNoticeAdapter;
import app.BaseActivity;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.UserNotice;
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
import java.util.Map;

public class HelpNoticeAc extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private HelpNoticeAdapter noticeAdapter;
    private static final int PERMISSIONS_REQUEST_CODE = 100;


    /**
     * Next page to request, counting from 1. onRefresh resets it, and every accepted response
     * increments it, even an empty one.
     */
    private int page_index = 1;
    private String title = "";
    private String type = "";


    /**
     * The list passed to noticeAdapter; it is changed in place so the notify calls match what is
     * drawn.
     */
    private List<UserNotice.UserNoticeInfo> noticeDataList = new ArrayList<>();

    private void initAdapter() {
        noticeAdapter = new HelpNoticeAdapter(noticeDataList);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(noticeAdapter);
        noticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserNotice.UserNoticeInfo info = noticeDataList.get(position);
                // A null or empty link makes the tap do nothing.
                if (info.getReply_link() == null || info.getReply_link().length() == 0) {

                } else {
                    // Any link containing "http" opens in the browser.
                    if (info.getReply_link().contains("http")) {
                        String url = info.getReply_link();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else {
                        try {
                            // Integer.valueOf throws on text that is not a number, such as "abc";
                            // the catch turns that into a toast instead of a crash.
                            PlayerActivityJavaPip.start(HelpNoticeAc.this, Integer.valueOf(info.getReply_link()), "", false);
                        } catch (Exception e) {
                            BaseApplication.showToast("跳转失败请联系管理员");
                        }
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // autoRefresh fires onRefresh through the listener registered just above, so the listeners
        // must be set before this call.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getActivityMsgEvent(MessageEvent messageEvent) {
        switch (messageEvent.message) {
        }
    }


    public void getNoticeList() {
        Map<String, String> data = new HashMap<>();
        data.put("page", page_index + "");
        data.put("type", type);
        QJHttpMethod.userNoticeList(data, new IHttpCallBack<QJHttpResult<UserNotice>>() {
            @Override
            public void onSuccess(QJHttpResult<UserNotice> result) {
                if (result.isSuccessful()) {
                    // start is the size before any clearing and only sets the insert range for
                    // later pages. For example, with 10 items loaded, page 2 returning 10 more
                    // gives end 20, so positions 10 to 19 are inserted.
                    int start = noticeDataList.size();
                    // Page 1 clears the old list only once a response is accepted, so a failed
                    // refresh keeps the items already shown.
                    if (page_index == 1) {
                        noticeDataList.clear();
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    // An empty page shows the empty-state view on page 1 and an end-of-data toast
                    // on later pages; page_index advances in either case.
                    if (result.getData().user_notice_list == null || result.data.user_notice_list.size() == 0) {
                        if (page_index == 1) {
                            tv_no_data.setVisibility(View.VISIBLE);
                        } else {
                            BaseApplication.showToast("数据为全部加载完成");
                        }
                    } else {
                        tv_no_data.setVisibility(View.GONE);
                        noticeDataList.addAll(result.getData().user_notice_list);
                    }
                    int end = noticeDataList.size();
                    if (page_index == 1) {
                        noticeAdapter.notifyDataSetChanged();
                    } else {
                        noticeAdapter.notifyItemRangeInserted(start, end - start);
                    }
                    page_index++;
                } else {
                    // An unsuccessful result, a failure or an error ends the refresh or load-more
                    // indicator as well.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    BaseApplication.showToast(result.msg);
                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                // false marks the refresh or load-more as failed. page_index is left as it was, so
                // the next attempt asks for the same page.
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
    protected void initData() {
        initImmersionBar();
        title = getIntent().getStringExtra("title");
        // type may be null if the extra is absent; the request then goes without it.
        type = getIntent().getStringExtra("type");
        // Needs the toolbar to be installed as the action bar, which initSubViews does.
        getSupportActionBar().setTitle(title);
        initAdapter();
    }

    @Override
    protected void initEvent() {


    }

    @Override
    protected void initSubViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    @Override
    protected int intView() {
        return R.layout.ac_help_notice;
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for page_index as the last accepted response left it.
        getNoticeList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to the first page makes the reply replace the whole list.
        page_index = 1;
        getNoticeList();
    }
}
