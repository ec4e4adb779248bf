/*
 * Bottom sheet for picking a playback source and an episode. A horizontal row of sources sits on
 * top, and a four-column grid below shows the selected source's episodes. It works on a private
 * copy of the play lists: mPreviousPosition tracks the chosen source, mPreviousUrlPosition tracks
 * the highlighted grid row, and the handlers keep each item's isSelect flag in step with those
 * indexes. An order toggle reverses the current source's episode list, and a source switch
 * reverses the new source's list to match, so a displayed row can differ from its source-order
 * index; reverseIndex converts between the two. Both a source switch and an episode pick post
 * EventBus event 9213 with a TikTokMsg built from the source-order episode index and the source
 * index.
 */
package cc.yx.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.yx.R;
import ll.dy.adapter.StickyTitleAdapter.CmsDetailInfo;
import cc.fenvatec.adapter.PopHorizontalListViewAdapter;
import cc.fenvatec.adapter.SourceHorizontalListViewAdapter;
import app.BaseApplication;
import ll.dy.util.DensityUtil;
import ll.dy.bean.MessageEvent;
import ll.dy.bean.TikTokMsg;
import ll.dy.util.CmsSpacesItemDecoration;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TikTokResourcesPop extends BottomPopupView {
    String TAG = "TikTokResourcesPop";
    private TextView tv_soure_data_chage;

    private RecyclerView rv_video_infor_detail;
    private RecyclerView rv_video_infor_url;
    /**
     * Set at the end of the first onCreate so that views and listeners are wired only once.
     */
    private boolean initialized;
    private SourceHorizontalListViewAdapter horizontalListViewAdapter;
    private PopHorizontalListViewAdapter videoAdapterPop;
    /**
     * Index of the selected source in vodPlayLists, read by both click handlers and the order
     * toggle.
     */
    private int mPreviousPosition = 0;
    /**
     * Row of the highlighted episode as shown in the grid, so it is counted after any reversal.
     */
    private int mPreviousUrlPosition = 0;
    /**
     * Working copy of the play lists whose Url lists may be reversed and whose isSelect flags are
     * changed by the handlers.
     */
    private List<CmsDetailInfo.VodPlayList> vodPlayLists = new ArrayList<>();
    private CmsDetailInfo cmsDetailInfo;
    private SourceClickListener sourceClickListener;
    private DelegateAdapter delegateAdapter;
    private RecyclerView.RecycledViewPool viewPool;
    private List<DelegateAdapter.Adapter> adapters;
    private int itemType;
    /**
     * State of the order toggle button, starting false; setmPreviousUrlPosition reads it to map
     * incoming indexes to displayed rows.
     */
    private boolean order_by_source = false;

    public TikTokResourcesPop(@NonNull Context context, CmsDetailInfo cmsDetailInfo) {
        this(context, cmsDetailInfo.getVod_play_list(), 0, cmsDetailInfo);
    }

    public TikTokResourcesPop(@NonNull Context context, List<CmsDetailInfo.VodPlayList> vodPlayLists, int mPreviousPosition, CmsDetailInfo cmsDetailInfo) {
        super(context);
        this.cmsDetailInfo = cmsDetailInfo;
        this.mPreviousPosition = mPreviousPosition;
        Gson gson = new Gson();
        // The Gson round trip builds new VodPlayList and Url objects, so reversing lists and
        // flipping isSelect here leaves the lists in cmsDetailInfo as they were; the anonymous
        // TypeToken subclass keeps the generic list type for deserialization.
        this.vodPlayLists = gson.fromJson(gson.toJson(cmsDetailInfo.getVod_play_list()), new TypeToken<List<CmsDetailInfo.VodPlayList>>() {
        }.getType());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.tik_resources;
    }

    /**
     * Sets up rv_video_infor_detail with a VirtualLayoutManager, its own view pool and a
     * DelegateAdapter.
     */
    private void initLayoutManager() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        layoutManager.setRecycleOffset(300); // 设置回收位移距离，用于控制 View 创建回收
        rv_video_infor_detail.setLayoutManager(layoutManager);

        viewPool = new RecyclerView.RecycledViewPool();
        rv_video_infor_detail.setRecycledViewPool(viewPool);

        delegateAdapter = new DelegateAdapter(layoutManager, false);

        rv_video_infor_detail.setAdapter(delegateAdapter);


    }

    /**
     * Clears the adapters list, or creates it on first use, then caps the pool at one recycled
     * view for item type 0, leaving itemType at 1; viewPool must already exist, so
     * initLayoutManager has to run first.
     */
    private void initLocalhostAdapter() {

        itemType = 0;
        if (adapters != null) {
            adapters.clear();
        } else {
            adapters = new LinkedList<>();
        }

        viewPool.setMaxRecycledViews(itemType++, 1);
        new LinearLayoutHelper();
    }

    private void initSource() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_video_infor_detail.setLayoutManager(mLayoutManager);

        // The adapter is given vodPlayLists, so the flag changes below show once notifyItemChanged
        // redraws a row.
        horizontalListViewAdapter = new SourceHorizontalListViewAdapter(vodPlayLists);
        horizontalListViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Order flag of the source being left, read before mPreviousPosition is updated;
                // the new source takes the same order, and below it chooses the fallback index and
                // maps the posted row back to the source's order.
                boolean order_by_source = vodPlayLists.get(mPreviousPosition).isOrder_by_source();
                BaseApplication.showToast(order_by_source + "");
                if (position == mPreviousPosition) {
                    BaseApplication.showToast("同一播播放源");
                    return;
                }

                List<CmsDetailInfo.Url> urls = vodPlayLists.get(position).getUrls();
                // A source with no episodes is rejected before any state changes, so the selection
                // stays on the old source.
                if (urls.size() == 0) {
                    BaseApplication.showToast("无播放地址");
                    return;
                }
                Log.e(TAG, "----------------------11" + cmsDetailInfo.getVod_play_list().get(position).getUrls().get(0).getName());
                Log.e(TAG, "----------------------: " + urls.get(0).getName());
                // The outside listener hears of the switch before any flags or indexes change, so
                // mPreviousPosition still names the old source when it runs.
                if (sourceClickListener != null) {
                    sourceClickListener.onItemClick(adapter, view, position);
                }

                // Moves the source highlight by clearing the old row, setting the new one and
                // redrawing both.
                vodPlayLists.get(mPreviousPosition).isSelect = false;
                horizontalListViewAdapter.notifyItemChanged(mPreviousPosition);
                vodPlayLists.get(position).isSelect = true;
                horizontalListViewAdapter.notifyItemChanged(position);

                // Clears the episode highlight in the old source's list while the grid still shows
                // that list, so going back to that source later shows no leftover mark.
                vodPlayLists.get(mPreviousPosition).getUrls().get(mPreviousUrlPosition).isSelect = false;
                videoAdapterPop.notifyItemChanged(mPreviousUrlPosition);

                final boolean newOrderBySource = vodPlayLists.get(position).isOrder_by_source();

                // 使新播放源的集数顺序与上一个播放源一致
                if (vodPlayLists.get(mPreviousPosition).isOrder_by_source()) {
                    // The new list is reversed only when its flag differs from the old source's,
                    // and then the flag is copied; e.g. if the old source is reversed and the new
                    // one has 5 normal-order episodes, the new list becomes 5,4,3,2,1 and is
                    // marked reversed.
                    if (!newOrderBySource) {
                        Collections.reverse(urls);

                        vodPlayLists.get(position).setOrder_by_source(true);
                    }
                } else {
                    if (newOrderBySource) {
                        Collections.reverse(urls);

                        vodPlayLists.get(position).setOrder_by_source(false);
                    }
                }

                // Keeps the same displayed episode index on the new source, now in the same order.
                // If the new source has fewer episodes the get throws, and the fallback picks the
                // first row (reversed) or the last row (normal order), e.g. 12 episodes gives index 11.
                try {
                    vodPlayLists.get(position).getUrls().get(mPreviousUrlPosition).isSelect = true;
                    videoAdapterPop.notifyItemChanged(mPreviousUrlPosition);
                } catch (Exception exception) {
                    if (order_by_source) {
                        mPreviousUrlPosition = 0;
                    } else {
                        mPreviousUrlPosition = urls.size() - 1;
                    }
                    vodPlayLists.get(position).getUrls().get(mPreviousUrlPosition).isSelect = true;
                    videoAdapterPop.notifyItemChanged(mPreviousUrlPosition);
                }


                // The grid switches to the new list only after its highlight flag is set, so the
                // redraw already shows it.
                videoAdapterPop.setNewData(urls);
                // As the episode click, the displayed row is mapped back to the source's own order.
                EventBus.getDefault().post(new MessageEvent(9213, new TikTokMsg(order_by_source ? reverseIndex(mPreviousUrlPosition, urls.size()) : mPreviousUrlPosition, position)));

                // Updated last because every step above reads the old source through
                // mPreviousPosition.
                mPreviousPosition = position;

            }
        });
        rv_video_infor_detail.setAdapter(horizontalListViewAdapter);
    }

    private void initUrls() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        rv_video_infor_url.setLayoutManager(mLayoutManager);
        // The grid starts with the episodes of the source at mPreviousPosition, so a later
        // setmPreviousPosition does not reload it.
        videoAdapterPop = new PopHorizontalListViewAdapter(vodPlayLists.get(mPreviousPosition).getUrls());
        GridLayoutManager gridManager = new GridLayoutManager(getContext(), 4);
        rv_video_infor_url.addItemDecoration(new CmsSpacesItemDecoration(DensityUtil.dpToPx(getContext(), 8.0F)));
        // Episodes are laid out four per row with 8dp spacing between cells.
        rv_video_infor_url.setLayoutManager(gridManager);
        rv_video_infor_url.setAdapter(videoAdapterPop);
        videoAdapterPop.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                // The current source's order flag decides how the tapped row maps back to a
                // source-order index.
                boolean order_by_source = vodPlayLists.get(mPreviousPosition).isOrder_by_source();

                ((CmsDetailInfo.Url) adapter.getData().get(mPreviousUrlPosition)).isSelect = false;
                // mPreviousUrlPosition is a displayed row, so it indexes the adapter data
                // directly.
                videoAdapterPop.notifyItemChanged(mPreviousUrlPosition);
                Log.e("调试：：：", "刷新上次: " + mPreviousUrlPosition);
                if (order_by_source) {
                    ((CmsDetailInfo.Url) adapter.getData().get(position)).isSelect = true;
                    videoAdapterPop.notifyItemChanged(position);
                    mPreviousUrlPosition = position;
                } else {
                    ((CmsDetailInfo.Url) adapter.getData().get(position)).isSelect = true;
                    videoAdapterPop.notifyItemChanged(position);
                    mPreviousUrlPosition = position;
                }
                Log.e("调试：", "刷新本次: " + mPreviousUrlPosition);

                int urlIndex;
                if (order_by_source) {
                    // e.g. with 10 episodes in reversed order, tapped row 2 is source episode 7.
                    urlIndex = reverseIndex(position, adapter.getData().size());
                } else {
                    urlIndex = position;
                }
                // The source index stays mPreviousPosition because a grid tap never changes the
                // source.
                EventBus.getDefault().post(new MessageEvent(9213, new TikTokMsg(urlIndex, mPreviousPosition)));
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (initialized) {
        } else {
            rv_video_infor_detail = findViewById(R.id.rv_video_infor_detail);

            rv_video_infor_url = findViewById(R.id.rv_video_infor_url);
            tv_soure_data_chage = findViewById(R.id.tv_soure_data_chage);
            findViewById(R.id.im_diss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // initSource's handler uses videoAdapterPop, which initUrls creates right after, so
            // both exist before any tap can arrive.
            initSource();
            initUrls();
            initialized = true;
            tv_soure_data_chage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each press flips the toggle, reverses the current source's list, reloads the
                    // grid and moves the highlighted row to its mirrored place (with 10 episodes,
                    // row 3 becomes row 6); the per-source flag is set too, so a source switch can
                    // match this order.
                    if (order_by_source) {
                        Drawable drawable = ContextCompat.getDrawable(tv_soure_data_chage.getContext(), R.drawable.icon_tiko_z);
                        tv_soure_data_chage.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        tv_soure_data_chage.setText("正序");
                        order_by_source = false;
                        List<CmsDetailInfo.Url> urls = vodPlayLists.get(mPreviousPosition).getUrls();
                        Collections.reverse(urls);
                        videoAdapterPop.setNewData(urls);

                        mPreviousUrlPosition = reverseIndex(mPreviousUrlPosition, urls.size());
                        // 正序
                        vodPlayLists.get(mPreviousPosition).setOrder_by_source(false);
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(tv_soure_data_chage.getContext(), R.drawable.icon_tiko_f);
                        tv_soure_data_chage.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        tv_soure_data_chage.setText("反序");
                        order_by_source = true;
                        List<CmsDetailInfo.Url> urls = vodPlayLists.get(mPreviousPosition).getUrls();
                        Collections.reverse(urls);
                        videoAdapterPop.setNewData(urls);

                        mPreviousUrlPosition = reverseIndex(mPreviousUrlPosition, urls.size());
                        // 逆序
                        vodPlayLists.get(mPreviousPosition).setOrder_by_source(true);
                    }

                }
            });
        }
    }

    // 计算逆序后的下标
    public int reverseIndex(int index, int n) {
        // Mirrors an index in a list of n items and is its own inverse: 0 of 12 gives 11, and 11
        // gives 0 again.
        return n - 1 - index;
    }

    public void scrollToPositionPreviousUrlPosition() {
        // The grid exists only after onCreate, so an earlier call does nothing.
        if (rv_video_infor_url != null) {
            rv_video_infor_url.scrollToPosition(mPreviousUrlPosition);
        }
    }

    public void setSourceClickListener(SourceClickListener sourceClickListener) {
        this.sourceClickListener = sourceClickListener;
    }

    public void setmPreviousPosition(int mPreviousPosition) {
        Log.e("setmPreviousPosition", "setmPreviousPosition: " + mPreviousPosition);
        // Only stores the index; no highlight or grid data changes here, and the handlers and the
        // toggle use the new value on their next run.
        this.mPreviousPosition = mPreviousPosition;
    }

    /**
     * 设置上一次集数
     * 这里保证了 本次集数 显示在 播放列表中
     *
     * @param mPreviousUrlPosition 上一次集数
     */
    public void setmPreviousUrlPosition(int mPreviousUrlPosition) {
        // The argument is a source-order episode index; when the toggle is on it becomes a
        // displayed row, e.g. 2 of 10 maps to 7.
        int index = mPreviousUrlPosition;
        if (order_by_source) {
            // 倒序集数
            index = reverseIndex(mPreviousUrlPosition, videoAdapterPop.getData().size());
        }
        // Grid updates are skipped before onCreate, but the index is still recorded at the end.
        if (videoAdapterPop != null) {
            List<CmsDetailInfo.Url> data = videoAdapterPop.getData();
            try {
                // If the old row is out of range for the current data, get throws and the first
                // row is cleared instead.
                data.get(this.mPreviousUrlPosition).isSelect = false;
            } catch (Exception e) {
                this.mPreviousUrlPosition = 0;
                data.get(this.mPreviousUrlPosition).isSelect = false;
            }
            videoAdapterPop.notifyItemChanged(this.mPreviousUrlPosition);
            // Sets, redraws and scrolls to the new row so that the current episode is visible.
            data.get(index).isSelect = true;
            videoAdapterPop.notifyItemChanged(index);
            rv_video_infor_url.scrollToPosition(index);
        }

        // 记录上次 本次集数
        this.mPreviousUrlPosition = index;
    }

    /**
     * Called on a switch to a different source that has episodes, before any selection state
     * changes.
     */
    public interface SourceClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
