/*
 * Two-pane picker for items grouped by category. The left list shows each SortBean. The right list
 * shows one flat sequence: a header row for each category, followed by that category's child rows.
 * initDataList builds this flat list and an index map from category position to header row, marks
 * the saved or default selection, and links the two panes. Tapping a category scrolls the right
 * pane to its header, and scrolling the right pane highlights the category of its top row. Tapping
 * a right-hand row posts a TV_play event and closes the dialog.
 */
package cc.fenvatec.ui.dialog;

import android.content.res.Configuration;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cc.fenvatec.R;
import cc.fenvatec.adapter.LeftAdapter;
import cc.fenvatec.adapter.RightAdapter;
import cc.fenvatec.adapter.SimpleRecyclerAdapter;
import app.App;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.SortItem;
import ll.dy.bean.response.SortBean;
import ll.dy.util.RecyclerViewUtil;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类筛选弹窗
 */
public class TVUrlDialog extends BaseDialogFragment {

    @BindView(R.id.rv_sort_left)
    RecyclerView leftRecyclerView;
    @BindView(R.id.rv_sort_right)
    RecyclerView rightRecyclerView;
    private String TAG = "TVUrlDialog";
    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;
    private List<SortBean> mLeftList;
    /**
     * Flat list for the right pane: one header row (viewType 0) per category, each followed by its
     * child rows (viewType 1). initDataList rebuilds it from scratch.
     */
    private List<SortItem> mRightList = new ArrayList<>();
    private List<String> urlData = new ArrayList<>();
    private boolean isPlay = false;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog;
    }

    public TVUrlDialog() {
    }

    /**
     * mLeftList must be non-null when initData runs, and only this constructor sets it.
     */
    public TVUrlDialog(List<SortBean> mLeftList) {
        this.mLeftList = mLeftList;
        mRightList.clear();
        indexMap.clear();
    }

    @Override
    protected void initData() {
        initDataList();
    }

    /**
     * Maps a category's left-pane position to the right-pane index of its header row. For example,
     * a first category with 2 children and a second with 3 put headers at 0, 3 and 7.
     */
    private final Map<Integer, Integer> indexMap = new HashMap<>();
    boolean isTag = false;

    private void initDataList() {
        mRightList.clear();
        indexMap.clear();
        for (int i = 0; i < mLeftList.size(); i++) {
            SortItem sortItem = new SortItem();
            sortItem.viewType = 0;
            sortItem.id = mLeftList.get(i).bigSortId;
            sortItem.name = mLeftList.get(i).bigSortName;
            sortItem.position = i;
            mRightList.add(sortItem);
            for (int j = 0; j < mLeftList.get(i).list.size(); j++) {
                SortItem child = new SortItem();
                child.viewType = 1;
                child.id = mLeftList.get(i).list.get(j).smallSortId;
                child.name = mLeftList.get(i).list.get(j).smallSortName;
                child.url = mLeftList.get(i).list.get(j).url;
                child.cId = mLeftList.get(i).list.get(j).cId;
                mRightList.add(child);
            }
        }

        // Rows whose position is -1 are skipped. Headers set position to their category index
        // above, while child rows keep whatever value SortItem starts with.
        for (int i = 0; i < mRightList.size(); i++) {
            if (mRightList.get(i).position != -1) {
                indexMap.put(mRightList.get(i).position, i);
            }
        }

        int rightIndex;
        // Without a saved selection, index 1 is marked, which is the first child of the first
        // category when that category has children. Otherwise the saved right-pane index is
        // reused, so it must fall within the rebuilt list.
        if (App.getSortSelection() == null) {
            rightIndex = 1;
        } else {
            rightIndex = App.getSortSelection().rightIndex;
        }
        mRightList.get(rightIndex).isSelected = true;
        Log.d(TAG, "initDataList: " + rightIndex);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) leftRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        leftAdapter = new LeftAdapter();
        leftAdapter.setListData(mLeftList);
        leftRecyclerView.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<SortBean>() {
            @Override
            public void onItemClick(SortBean data, int position) {
                // Highlights the tapped category, brings it into view and scrolls the right pane
                // so that category's header sits at the top. Every category gets a header with a
                // non-negative position, so indexMap has an entry for each tap.
                leftAdapter.setSelectedPosition(position);
                RecyclerViewUtil.moveToPosition(leftRecyclerView, position);
                GridLayoutManager gridLayoutManager = (GridLayoutManager) rightRecyclerView.getLayoutManager();
                gridLayoutManager.scrollToPositionWithOffset(indexMap.get(position), 0);
            }
        });
        GridLayoutManager rightLayoutManager = new GridLayoutManager(getContext(), 1);
        // Both branches return 1 and the grid has a single column, so headers and children each
        // take a full row.
        rightLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mRightList.get(position).viewType == 0) {
                    return 1;
                } else {
                    return 1;
                }
            }
        });
        rightRecyclerView.setLayoutManager(rightLayoutManager);
        rightAdapter = new RightAdapter();
        rightAdapter.setListData(mRightList);
        rightRecyclerView.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<SortItem>() {
            @Override
            public void onItemClick(SortItem data, int position) {
                // The tapped row itself becomes the event payload; the dialog closes right after
                // posting.
                rightAdapter.setSelectedPosition(position);
                EventBus.getDefault().post(new MessageEvent(MessageStatus.TV_play, data));
                dismiss();
            }
        });
        rightAdapter.setOnItemLongClickListener(new SimpleRecyclerAdapter.OnItemLongClickListener<SortItem>() {
            @Override
            public void onItemLongClick(SortItem data, int position) {

            }
        });
        rightRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Keeps the left pane in step with scrolling. When the top visible row is a
                // header, its category is scrolled into view and highlighted. While a child row is
                // on top, the left highlight stays as it was.
                int rightFirstPosition = ((GridLayoutManager) rightRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (mRightList.get(rightFirstPosition).position != -1) {
                    RecyclerViewUtil.moveToPosition(leftRecyclerView, mRightList.get(rightFirstPosition).position);
                    leftAdapter.setSelectedPosition(mRightList.get(rightFirstPosition).position);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the half-width layout after a configuration change. The navigation-bar option
        // for KitKat is enabled only in portrait orientation.
        mWindow.setLayout(mWidthAndHeight[0] / 2, ViewGroup.LayoutParams.MATCH_PARENT);
        ImmersionBar.with(this).navigationBarWithKitkatEnable(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT).init();
    }

    @Override
    public void onStart() {
        super.onStart();
        // System bars are hidden each time the dialog starts, and the window is anchored top-left
        // with the left slide animation at half width and full height.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        mWindow.setGravity(Gravity.TOP | Gravity.START);
        mWindow.setWindowAnimations(R.style.LeftAnimation);
        mWindow.setLayout(mWidthAndHeight[0] / 2, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
