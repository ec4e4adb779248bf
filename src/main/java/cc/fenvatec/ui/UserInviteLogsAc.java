/*
 * Lists the user's invitation records with pull-to-refresh and a header showing how many people
 * were invited. initAdapter attaches an adapter and registers the activity as the refresh
 * listener, then autoRefresh starts the first load, so both the opening load and every pull go
 * through onRefresh and apiInviteLogs. On a successful response the header is rewritten, the
 * adapter's rows are replaced by the server's list and the refresh spinner is stopped.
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
import cc.fenvatec.adapter.cms.CmsUserInviteLogAdapter;
import app.BaseActivity;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.CmsUserInviteLogs;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.QJHttpMethod;
import ll.dy.net.QJHttpResult;
import cc.fenvatec.ui.dialog.ImagePickDialog;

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

public class UserInviteLogsAc extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.tv_user_points)
    TextView tv_user_points;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    CmsUserInviteLogAdapter adapter;
    ImagePickDialog dialog;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Starts empty; the adapter is built on it, but later loads swap in the server's list through
     * setNewData rather than filling this one.
     */
    private List<CmsUserInviteLogs.CmsUserInviteLog> inviteLogs = new ArrayList<>();


    @Override
    protected int intView() {
        return R.layout.ac_user_invite_logs;
    }

    @Override
    protected void initSubViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        dialog = new ImagePickDialog(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        initImmersionBar();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new CmsUserInviteLogAdapter(inviteLogs);

        // Vertical list with one record per row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The listener is registered before autoRefresh so the automatic refresh reaches
        // onRefresh.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void getActivityMsgEvent(MessageEvent messageEvent) {
        int msg_id = messageEvent.message;
    }

    /**
     * Requests the invite logs, sending no parameters.
     */
    public void apiInviteLogs() {
        Map<String, Object> param = new HashMap();
        QJHttpMethod.inviteLogs(param, new IHttpCallBack<QJHttpResult<CmsUserInviteLogs>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsUserInviteLogs> result) {
                if (result.isSuccessful()) {
                    // The invite count from the response is placed between two fixed label parts.
                    tv_user_points.setText("邀请 " + result.data.getInvite_count() + " 人");
                    // setNewData replaces the whole row set, so repeated refreshes do not append
                    // duplicates.
                    adapter.setNewData(result.data.getInvite_logs());
                    // Stops the refresh animation once the header and rows are updated.
                    refreshLayout.finishRefresh();
                } else {
                    // Shows the server's message; concatenating with "" turns a null msg into the
                    // text "null" instead of throwing.
                    toast("" + result.msg);
                    refreshLayout.finishRefresh();
                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                hideProgress();
                refreshLayout.finishRefresh(false);
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                hideProgress();
                refreshLayout.finishRefresh(false);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity, and the superclass still handles the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs for the automatic first refresh and for each user pull alike.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        apiInviteLogs();
    }
}
