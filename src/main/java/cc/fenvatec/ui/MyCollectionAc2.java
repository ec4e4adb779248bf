package cc.fenvatec.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.fenvatec.R;
import cc.fenvatec.adapter.cms.CmsCollectAdapter;
import app.BaseActivity;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.CmsCollectList;
import ll.dy.bean.cms.CmsUserPointsLog;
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
import java.util.Map;

/**
 * 我的收藏
 */
public class MyCollectionAc2 extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.info_smartrefresh)
    SmartRefreshLayout infoSmartrefresh;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;
    @BindView(R.id.cv_view_del)
    CardView cv_view_del;
    @BindView(R.id.cv_view_diss)
    CardView cv_view_diss;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    private CmsCollectAdapter videoAdapter;
    int page_index = 1;
    private int buttonState = 0;

    /**
     * 影视列表数据
     */
    private List<CmsCollectList.CmsCollectListInfo> collects = new ArrayList<>();

    /**
     * 适配器
     */
    private void initAdapter() {
        videoAdapter = new CmsCollectAdapter(collects);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    CmsCollectList.CmsCollectListInfo videoBean = collects.get(position);
                    VodBean vod = videoBean.getVod();
                    PlayerActivityJavaPip.start(MyCollectionAc2.this, vod.getVod_id(), vod.getVodName(), false);
                } catch (Exception ex) {
                    BaseApplication.showToast("视频已经被删除");
                }
            }
        });

        //刷新
        infoSmartrefresh.setOnRefreshListener(this);
        //加载更多
        infoSmartrefresh.setOnLoadMoreListener(this);
        //自动刷新
        infoSmartrefresh.autoRefresh();

        ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonState = (buttonState == 0) ? 1 : 0; // 触发按钮状态，0表示未选中，1表示选中
                List<CmsCollectList.CmsCollectListInfo> items = videoAdapter.getData();

                for (CmsCollectList.CmsCollectListInfo item : items) {
                    if (buttonState == 1) {
                        item.isSelected = true; // 设置为选中状态
                    } else {
                        item.isSelected = false; // 设置为未选中状态
                    }
                }
                videoAdapter.notifyDataSetChanged(); // 通知适配器数据发生变化，重新绘制按钮状态

                if(buttonState==1){
                    ll_bottom.setVisibility(View.VISIBLE);
                }else{
                    ll_bottom.setVisibility(View.GONE);
                }
            }
        });

        cv_view_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDelDialog(null, null, -1);
            }
        });

        cv_view_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonState = 0;
                List<CmsCollectList.CmsCollectListInfo> items = videoAdapter.getData();

                for (CmsCollectList.CmsCollectListInfo item : items) {
                    item.isSelected = false; // 设置为未选中状态
                }

                ll_bottom.setVisibility(View.GONE);
                videoAdapter.notifyDataSetChanged(); // 通知适配器数据发生变化，重新绘制按钮状态
            }
        });

        videoAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CmsCollectList.CmsCollectListInfo videoBean = (CmsCollectList.CmsCollectListInfo)adapter.getData().get(position);
                setDelDialog(videoBean.getVod_id(),videoBean.vod.getVodName(),position);
                return true;
            }
        });

        videoAdapter.setOnDelClickListener(new CmsCollectAdapter.DeleteClickListener() {
            @Override
            public void onDeleteClick(BaseQuickAdapter adapter, View view, int position) {
                CmsCollectList.CmsCollectListInfo videoBean = (CmsCollectList.CmsCollectListInfo)adapter.getData().get(position);
                setDelDialog(videoBean.getVod_id(),videoBean.vod.getVodName(),position);
                BaseApplication.showToast("删除");
            }
        });
    }

    private void setDelDialog(Long vodId,String vodName,int position){
        String title = vodId==null?"是否取消全部的收藏":"是否取消【" + vodName + "】收藏";
        AlertDialog.Builder alterDialog = new AlertDialog.Builder(this);
        alterDialog.setMessage(title);
        alterDialog.setPositiveButton("是", (dialog, which) -> {
            apiDeleteCollect(vodId,position);
        });
        alterDialog.setNegativeButton("否", (dialog, which) -> {
            dialog.dismiss();
        });
        alterDialog.create().show();
    }

    /**
     * 收藏接口
     */
    public void apiCollectionList() {
        Map<String, Object> body = new HashMap();
        body.put("page", page_index);
        QJHttpMethod.collectionList(body, new IHttpCallBack<QJHttpResult<CmsCollectList>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsCollectList> result) {
                if (result.isSuccessful()) {
                    int beforeSize = collects.size();
                    //刷新操作
                    if (page_index == 1) {
                        collects.clear();
                        infoSmartrefresh.finishRefresh();
                    } else {
                        infoSmartrefresh.finishLoadMore();
                    }
                    if (result.data.collect_list != null && result.data.collect_list.size() != 0) {
                        tv_no_data.setVisibility(View.GONE);
                        collects.addAll(result.data.collect_list);
                    } else {
                        if (page_index == 1) {
                            tv_no_data.setVisibility(View.VISIBLE);
                        } else {
                            BaseApplication.showToast("数据为全部加载完成");
                        }
                    }
                    int afterSize = collects.size();
                    if (page_index == 1) {
                        videoAdapter.notifyDataSetChanged();
                    } else {
                        videoAdapter.notifyItemRangeInserted(beforeSize, afterSize - beforeSize);
                    }
                    page_index += 1; //更新页码
                } else {
                    infoSmartrefresh.finishRefresh();
                    infoSmartrefresh.finishLoadMore();
                    BaseApplication.showToast(result.msg);
                }

            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                infoSmartrefresh.finishRefresh(false);
                infoSmartrefresh.finishLoadMore(false);
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                infoSmartrefresh.finishRefresh(false);
                infoSmartrefresh.finishLoadMore(false);
            }
        });
    }

    /**
     * 删除收藏
     */
    public void apiDeleteCollect(Long vod_id,int position) {
        Map<String, Object> body = new HashMap();
        body.put("vod_id", vod_id);
        QJHttpMethod.deleteCollect(body, new IHttpCallBack<QJHttpResult<CmsUserPointsLog>>() {
            @Override
            public void onSuccess(QJHttpResult<CmsUserPointsLog> result) {
                if (result.isSuccessful()) {
                    toast("取消成功");
                    if(position==-1){
                        videoAdapter.getData().clear();
                        videoAdapter.notifyDataSetChanged();
                    }else{
                        videoAdapter.remove(position);
                    }

                } else {
                    toast("取消失败" + result.msg);
                }
            }
        }, new IFailure() {
            @Override
            public void onFailure() {
                hideProgress();
            }
        }, new IError() {
            @Override
            public void onError(int code, String msg) {
                hideProgress();
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page_index = 1; //下拉刷新
        apiCollectionList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        //上拉加载
        apiCollectionList();
    }

    @Override
    protected int intView() {
        return R.layout.ac_collect;
    }

    @Override
    protected void initSubViews() {
        initImmersionBar();
    }

    @Override
    protected void initEvent() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("我的收藏");
    }

    @Override
    public void getActivityMsgEvent(MessageEvent event) {

    }


    @Override
    protected void initData() {
        initAdapter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
