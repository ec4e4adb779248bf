/*
 * Shows a paged two-column grid of rooms for one category, whose id and title come from the
 * launching intent. Pull-to-refresh resets page_index to 1 and load-more keeps it; both call
 * getHuyaInfoList, which posts gameId and page and fills roomData, the same list the adapter was
 * built on. setAdapter ends with autoRefresh, so the first page loads through onRefresh once the
 * listeners are attached. id must be read in initData before setAdapter runs, or the first request
 * would send an empty gameId.
 */
package cc.fenvatec.ui;

import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.fenvatec.R;
import cc.fenvatec.adapter.HuyaRoomAdapter;
import app.BaseActivity;
import app.BaseApplication;
import app.video.base.HomeFragment;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.response.VideoInfo;
import ll.dy.net.IHttpCallBack;
import ll.dy.net.IResponse;
import ll.dy.util.SpaceDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lordavo.robot.core.net.RestClient;
import com.lordavo.robot.core.net.callback.IFailure;
import com.lordavo.robot.core.utils.file.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuYaTypeInfoAc extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.info_smartrefresh)
    SmartRefreshLayout infoSmartrefresh;
    @BindView(R.id.info_list)
    RecyclerView infoList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    HuyaRoomAdapter huyaRoomAdapter;
    List<VideoInfo> roomData = new ArrayList<>();
    /**
     * page_index is the next page to request, starting at 1; onRefresh puts all three counters
     * back to 20, 20 and 1.
     */
    int page_size = 20, load_size = 20, page_index = 1;
    String id = "";

    @Override
    protected int intView() {
        return R.layout.ac_huya;
    }

    @Override
    protected void initSubViews() {

    }

    @Override
    protected void initData() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).keyboardEnable(true).init();
        id = getStringIntData("id");
        String title = getStringIntData("title");
        toolbar.setTitle(title);
        setAdapter();
    }

    @Override
    protected void initEvent() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void getActivityMsgEvent(MessageEvent event) {

    }

    private void getHuyaInfoList() {
        Map<String, Object> params = new HashMap<>();
        params.put("gameId", id);
        params.put("page", page_index);
        RestClient.create()
                .url("webvip/v3/app/getHuyaInfoList")
                .params(params)
                .success(new IHttpCallBack<IResponse<List<VideoInfo>>>() {
                    @Override
                    public void onSuccess(IResponse<List<VideoInfo>> iResponse) {
                        hideProgress();
                        if (iResponse.isSuccess()) {
                            // Only page 1 clears roomData, so a refresh replaces the list while
                            // later pages append. Example: a refresh sets page_index to 1, a
                            // success clears the list, adds page 1 and moves page_index to 2, and
                            // the next load-more requests page 2 and appends it.
                            if (page_index == 1) {
                                infoSmartrefresh.finishRefresh();
                                roomData.clear();
                            }
                            // The counter moves only on a successful response, so a failed or
                            // rejected load-more asks for the same page again next time.
                            page_index++;
                            roomData.addAll(iResponse.data);
                            // The adapter holds roomData itself, so the clear and addAll above
                            // only reach the screen through this notify.
                            huyaRoomAdapter.notifyDataSetChanged();
                            infoSmartrefresh.finishLoadMore(true);
                        } else {
                            // A rejected response shows the server message and stops both spinners
                            // without changing roomData or page_index.
                            BaseApplication.showToast(iResponse.message);
                            infoSmartrefresh.finishRefresh();
                            infoSmartrefresh.finishLoadMore();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        BaseApplication.showToast("加载失败");
                        hideProgress();
                        infoSmartrefresh.finishRefresh();
                        infoSmartrefresh.finishLoadMore();
                    }
                })
                .build()
                .post();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    private void setAdapter() {
        huyaRoomAdapter = new HuyaRoomAdapter(roomData);
        // The listeners must be attached before autoRefresh below, because autoRefresh triggers
        // the first load through onRefresh.
        infoSmartrefresh.setOnRefreshListener(this);
        infoSmartrefresh.setOnLoadMoreListener(this);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        infoList.addItemDecoration(new SpaceDecoration(2, 10, false));
        infoList.setLayoutManager(manager);
        infoList.setNestedScrollingEnabled(false);
        infoList.setAdapter(huyaRoomAdapter);
        infoSmartrefresh.autoRefresh();
        huyaRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes roomData directly, since the adapter was created on that same
                // list.
                VideoInfo videoInfo = roomData.get(position);
                // createTime and id are copied into the creatTime and VDetailId setters on the
                // same object before it is handed to getVideoUrlList.
                videoInfo.setCreatTime(videoInfo.getCreateTime());
                videoInfo.setVDetailId(videoInfo.getId());
                // The loading dialog and the URL lookup, which hides it again, are only for a
                // room whose isLive is not 1.
                if (videoInfo.getIsLive() != 1) {
                    DialogUtil.show(HuYaTypeInfoAc.this, "加载中...");
                    HomeFragment.getVideoUrlList(videoInfo, HuYaTypeInfoAc.this);
                }
            }
        });
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page_size = 20;
        load_size = 20;
        page_index = 1;
        getHuyaInfoList();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No reset here: page_index already points one past the last page that loaded.
        getHuyaInfoList();
    }

}
