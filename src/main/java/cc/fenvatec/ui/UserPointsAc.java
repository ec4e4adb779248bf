/*
 * Shows the user's points balance and a list of point log entries, reloaded by pull-to-refresh.
 * The adapter is attached in initAdapter, the activity registers itself as the refresh listener,
 * and autoRefresh triggers the first load. Every refresh calls apiUserPointsLogs, whose success
 * callback writes the balance into the header, hands the returned entries to the adapter and stops
 * the spinner.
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
import cc.fenvatec.adapter.cms.CmsUserPointsAdapter;
import app.BaseActivity;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.CmsUserPointsLog;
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

public class UserPointsAc extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.tv_user_points)
    TextView tv_user_points;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    CmsUserPointsAdapter adapter;
    ImagePickDialog dialog;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Empty starting list for the adapter; responses replace the adapter's data wholesale instead
     * of refilling this list.
     */
    private List<CmsUserPointsLog.Ulogs> pointLogs = new ArrayList<>();


    @Override
    protected int intView() {
        return R.layout.ac_user_points;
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
        adapter = new CmsUserPointsAdapter(pointLogs);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        refreshLayout.setOnRefreshListener(this);
        // autoRefresh shows the spinner and fires onRefresh, so the first load takes the same path
        // as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getActivityMsgEvent(MessageEvent messageEvent) {
        int msg_id = messageEvent.message;
    }

    /**
     * Requests the point logs with an empty parameter map.
     */
    public void apiUserPointsLogs() {
        Map<String, Object> param = new HashMap();
        QJHttpMethod.userPointsLogs(param, new IHttpCallBack<QJHttpResult<CmsUserPointsLog>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsUserPointsLog> result) {
                if (result.isSuccessful()) {
                    // The balance is followed by a fixed label, e.g. 120 points shows as "120 积分".
                    tv_user_points.setText(result.data.getUser_points() + " 积分");
                    // Replacing the data on each load keeps a pull from duplicating entries.
                    adapter.setNewData(result.data.getUlogs());
                    // Ends the spinner only after the header and list are updated.
                    refreshLayout.finishRefresh();
                } else {
                    // Concatenating with "" shows "null" when the server sends no message.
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
        // The up arrow closes the screen before the superclass sees the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Single entry point for every reload of the balance and logs.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        apiUserPointsLogs();
    }
}
