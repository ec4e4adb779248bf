package cc.fenvatec.ui;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.fenvatec.R;
import cc.fenvatec.adapter.cms.CmsPointsSignLayoutAdapter;
import app.BaseActivity;
import ll.dy.bean.MessageEvent;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class PointsAc extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private VirtualLayoutManager layoutManager;

    private List<DelegateAdapter.Adapter> adapters;
    private RecyclerView.RecycledViewPool viewPool;
    private DelegateAdapter delegateAdapter;
    private int itemType;


    private void initLayoutManager() {
        layoutManager = new VirtualLayoutManager(this);
        layoutManager.setRecycleOffset(300);
        recyclerView.setLayoutManager(layoutManager);
        viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
    }


    private void initLocalhostAdapter() {
        itemType = 0;
        viewPool.setMaxRecycledViews(itemType++, 1);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        CmsPointsSignLayoutAdapter cmsPointsSignLayoutAdapter = new CmsPointsSignLayoutAdapter(this,linearLayoutHelper);
        delegateAdapter.addAdapter(cmsPointsSignLayoutAdapter);
    }

    @Override
    public void getActivityMsgEvent(MessageEvent eventAction) {

        final int event = eventAction.message;
    }

    @Override
    protected int intView() {
        return R.layout.ac_points;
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
        initLayoutManager();
        initLocalhostAdapter();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
