/*
 * Viewing history from HistoryDao with playback, single delete and delete-all. initAdapter reads
 * page 1 synchronously into videoDeailBeans, binds it and moves page_index to 2. After that, a
 * refresh rereads page 1 and a load-more appends the next page, both through getVideoListType.
 * llDel toggles a select mode held in buttonState; that mode marks every row and shows a bottom
 * bar whose buttons ask to delete everything or leave the mode. Every delete goes through the
 * confirmation dialog built in setDelDialog.
 */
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
import cc.fenvatec.adapter.cms.CmsHistoryVideoAdapterNew;
import app.BaseActivity;
import app.BaseApplication;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.cms.CmsVodInfo;
import ll.dy.dao.HistoryDao;
import ll.dy.ui.video.ui.PlayerActivityJavaPip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Browsing history read from the local history database in pages of page_size, with single delete,
 * select-all mode and delete-all.
 */
public class HistoryAc extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    CmsHistoryVideoAdapterNew videoAdapter;

    /**
     * Rows per page passed to HistoryDao.getPage; onRefresh sets it back to 10.
     */
    int page_size = 10;
    /**
     * Next page to read, counting from 1. It is already 2 once initAdapter has loaded the first
     * page.
     */
    int page_index = 1;
    /**
     * Rows on screen, changed in place by paging and by deletes.
     */
    List<CmsVodInfo> videoDeailBeans = new ArrayList<>();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.info_smartrefresh)
    SmartRefreshLayout infoSmartrefresh;


    @BindView(R.id.ll_del)
    LinearLayout llDel;
    /**
     * 0 is normal mode and 1 is select mode, with every row marked and ll_bottom shown; only
     * llDel's click handler flips it.
     */
    private int buttonState = 0;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.cv_view_diss)
    CardView cv_view_diss;

    @BindView(R.id.cv_view_del)
    CardView cv_view_del;


    @Override
    protected void initData() {
        initAdapter();
    }

    private void initAdapter() {
        videoDeailBeans.clear();
        // Page 1 is read straight from the DAO here, so no refresh indicator runs for the first
        // load.
        videoDeailBeans.addAll(HistoryDao.INSTANCE.getPage(page_index, page_size));
        videoAdapter = new CmsHistoryVideoAdapterNew(videoDeailBeans);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes videoDeailBeans, which is also the adapter's backing list.
                CmsVodInfo info = videoDeailBeans.get(position);
                PlayerActivityJavaPip.start(HistoryAc.this, info.getVodId(), info.getVodName(), false);
            }
        });
        videoAdapter.setOnDelClickListener(new CmsHistoryVideoAdapterNew.OnDelClickListener() {
            @Override
            public void onDelClick(BaseQuickAdapter adapter, View view, int position) {
                CmsVodInfo info = videoDeailBeans.get(position);
                // A single delete passes the row position so the dialog can remove that row from
                // the adapter afterwards.
                setDelDialog(info.getVodId(), info.getVodName(), false, position);
            }
        });
        videoAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CmsVodInfo info = videoDeailBeans.get(position);
                setDelDialog(info.getVodId(), info.getVodName(), false, position);
                // Returning true consumes the long press, so it does not also count as a normal
                // click.
                return true;
            }
        });

        infoSmartrefresh.setOnLoadMoreListener(this);
        infoSmartrefresh.setOnRefreshListener(this);

        llDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between 0 and 1, then sets isSelected on every loaded row to match. Rows
                // loaded later keep their own flag.
                buttonState = (buttonState == 0) ? 1 : 0;
                for (CmsVodInfo info : videoAdapter.getData()) {
                    if (buttonState == 1) {
                        info.isSelected = true;
                    } else {
                        info.isSelected = false;
                    }
                }
                videoAdapter.notifyDataSetChanged();
                if (buttonState == 1) {
                    ll_bottom.setVisibility(View.VISIBLE);
                } else {
                    ll_bottom.setVisibility(View.GONE);
                }
            }
        });

        cv_view_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete-all ignores vodId and pos, so 0 is passed for both.
                setDelDialog(0, "", true, 0);
            }
        });

        cv_view_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses llDel's handler, which flips buttonState, the row marks and the bottom
                // bar.
                llDel.callOnClick();
            }
        });

        // Page 1 is now loaded, so the first load-more reads page 2.
        page_index++;
    }

    /**
     * vodId and pos are used only when del_all is false. The positive button deletes from
     * HistoryDao first and then updates the list on screen.
     */
    private void setDelDialog(long vodId, String title, boolean del_all, int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(HistoryAc.this);
        if (del_all) {
            builder.setMessage("是否删全部视频");
        } else {
            builder.setMessage("是否删【" + title + "】");
        }
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (del_all) {
                    HistoryDao.INSTANCE.deleteAll();
                    // Clears the displayed rows and the backing list, then shows the empty-state
                    // view because nothing is left.
                    videoAdapter.getData().clear();
                    videoAdapter.notifyDataSetChanged();
                    videoDeailBeans.clear();
                    tv_no_data.setVisibility(View.VISIBLE);
                } else {
                    HistoryDao.INSTANCE.deleteById(vodId);
                    // remove drops the row and notifies the adapter. pos is the position taken
                    // when the dialog was opened.
                    videoAdapter.remove(pos);
                }
                // Runs after either kind of delete and flips the select mode through llDel's
                // handler.
                llDel.callOnClick();
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }


    @Override
    protected void initEvent() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    protected void initSubViews() {
        initImmersionBar();
    }

    @Override
    protected int intView() {
        return R.layout.ac_history;
    }


    public void getVideoListType() {
        // Size taken before the page-1 clear, used only for the insert range of later pages. For
        // example, with 10 rows loaded and page 2 returning 4, end is 14 and rows 10 to 13 are
        // inserted.
        int start = videoDeailBeans.size();
        // The DAO read below returns its rows directly, so the refresh or load-more indicator is
        // finished up front.
        if (page_index == 1) {
            videoDeailBeans.clear();
            infoSmartrefresh.finishRefresh();
        } else {
            infoSmartrefresh.finishLoadMore();
        }
        List<CmsVodInfo> video = HistoryDao.INSTANCE.getPage(page_index, page_size);
        // A null or empty page shows the empty-state view on page 1 and an end-of-data toast after
        // that; page_index advances in either case.
        if (video != null && video.size() > 0) {
            tv_no_data.setVisibility(View.GONE);
            videoDeailBeans.addAll(video);
        } else {
            if (page_index == 1) {
                tv_no_data.setVisibility(View.VISIBLE);
            } else {
                BaseApplication.showToast("数据全部加载完成");
            }
        }
        int end = videoDeailBeans.size();
        if (page_index == 1) {
            videoAdapter.notifyDataSetChanged();
        } else {
            videoAdapter.notifyItemRangeInserted(start, end - start);
        }
        page_index++;
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getVideoListType();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void getActivityMsgEvent(MessageEvent messageEvent) {
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh restores the default page size and rereads page 1, which replaces the list.
        page_size = 10;
        page_index = 1;
        getVideoListType();
    }
}
