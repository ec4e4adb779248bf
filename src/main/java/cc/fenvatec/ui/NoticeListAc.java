package cc.fenvatec.ui;

import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.fenvatec.R;
import cc.fenvatec.adapter.cms.NoticeListAdapter;
import app.App;
import app.BaseActivity;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.NoticeCount;
import ll.dy.bean.cms.NoticeListBean;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lordavo.robot.core.net.callback.IError;
import com.lordavo.robot.core.net.callback.IFailure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeListAc extends BaseActivity implements OnRefreshListener {

    private static final int PERMISSIONS_REQUEST_CODE = 100;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private int page_index = 1;
    private NoticeListAdapter noticeListAdapter;

    private List<NoticeListBean> noticeDataList = new ArrayList<>();

    private void userNoticeType() {
        Map<String, Object> map = new HashMap<>();
        QJHttpMethod.userNoticeType(map, new IHttpCallBack<QJHttpResult<NoticeCount>>() {
            @Override
            public void onSuccess(QJHttpResult<NoticeCount> result) {
                refreshLayout.finishRefresh(500);
                if (result.isSuccessful() && result.getData() != null) {
                    int findCount = result.getData().getFind_count();
                    int suggestCount = result.getData().getSuggest_count();
                    if (findCount != 0) {
                        String findMsg = "您有" + findCount + "个求片未读消息";
                        noticeDataList.get(1).setMsg(findMsg);
                        noticeDataList.get(1).setRed(true);
                    }
                    if (suggestCount != 0) {
                        String suggestMsg = "您有" + suggestCount + "个求片未读消息";
                        noticeDataList.get(2).setMsg(suggestMsg);
                        noticeDataList.get(2).setRed(true);
                    }
                    noticeListAdapter.notifyDataSetChanged();
                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                refreshLayout.finishRefresh(500);
            }
        }, new IError() {
            @Override
            public void onError(int errorCode, String msg) {
                refreshLayout.finishRefresh(500);
            }
        });
    }

    @Override
    public void getActivityMsgEvent(MessageEvent eventAction) {

        final int event = eventAction.message;
    }

    @Override
    protected int intView() {
        return R.layout.ac_notice_list;
    }

    @Override
    protected void initSubViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    protected void initData() {
        initImmersionBar();
        noticeListAdapter = new NoticeListAdapter(noticeDataList);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(noticeListAdapter);
        noticeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoticeListBean noticeListBean = noticeDataList.get(position);
                Map<String, String> map = new HashMap<>();
                map.clear();
                if (noticeListBean.getId() == 1) {
                    GoIntentNoFinish(NoticeListAc.this, AppNoticeAc.class, null);
                } else if (noticeListBean.getId() == 2) {
                    map.put("type", "2");
                    map.put("title", "求片找片");
                    GoIntentNoFinish(NoticeListAc.this, HelpNoticeAc.class, map);
                } else if (noticeListBean.getId() == 3) {
                    map.put("type", "1");
                    map.put("title", "反馈报错");
                    GoIntentNoFinish(NoticeListAc.this, HelpNoticeAc.class, map);
                }
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        noticeDataList.clear();
        noticeDataList.add(new NoticeListBean(1, "官方公告", "点击查看官方公告", R.drawable.ic_notice, false));
        String defaultMsg =  (App.getUserInfo()==null)?"请登录后查看":"您暂时没有未读消息";
        noticeDataList.add(new NoticeListBean(2, "求片找片", defaultMsg, R.drawable.ic_cx, false));
        noticeDataList.add(new NoticeListBean(3, "反馈报错", defaultMsg, R.drawable.ic_jy, false));
        noticeListAdapter.notifyDataSetChanged();
        if (App.getUserInfo() != null) {
            userNoticeType();
        }else{
            refreshLayout.finishRefresh(500);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
