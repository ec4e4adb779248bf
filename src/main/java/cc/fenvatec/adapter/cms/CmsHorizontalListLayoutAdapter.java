/*
 * Shows a video's playback sources and the current source's episodes as two horizontal rows in a
 * single vlayout item, plus a three-column popup grid of the same episodes that can be shown
 * reversed. Binding restores the last source and episode from the watch history, marks them
 * selected and posts a play event. Later clicks in either row or the popup update the shared
 * selection indices, clear the saved playback time when a history record exists, and post play and
 * list-sync events over EventBus. The adapter also subscribes to EventBus to select an episode
 * chosen elsewhere, to mark an ad as watched and replay, and to step through sources when playback
 * fails, stopping after one full cycle.
 */
package cc.fenvatec.adapter.cms;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.R;
import cc.fenvatec.ad.AdHelper;
import cc.fenvatec.adapter.HorizontalListViewAdapter;
import cc.fenvatec.adapter.PopHorizontalListViewAdapter;
import cc.fenvatec.adapter.SourceHorizontalListViewAdapter;
import ll.dy.adapter.StickyTitleAdapter;
import ll.dy.adapter.StickyTitleAdapter.CmsDetailInfo;
import ll.dy.adapter.StickyTitleAdapter.CmsDetailInfo.Url;
import ll.dy.adapter.StickyTitleAdapter.CmsDetailInfo.VodPlayList;
import app.App;
import app.BaseApplication;
import ll.dy.util.DensityUtil;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.cms.CmsVodInfo;
import ll.dy.dao.HistoryDao;
import ll.dy.ui.video.ui.PlayerActivityJavaPip;
import ll.dy.util.CmsSpacesItemDecoration;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CmsHorizontalListLayoutAdapter extends DelegateAdapter.Adapter {


    private Context mContext;
    private LinearLayoutManager urlLayoutManager;
    private LayoutHelper mLayoutHelper;
    private HorizontalListViewAdapter urlAdapter;
    /**
     * Every source in display order; the source row's adapter is built on this same list, so a
     * source index means the same thing in both.
     */
    private List<VodPlayList> mVodPlayLists;
    private RecyclerView sourceRecycler;
    private CustomPopWindow mListPopWindow;
    private View rootView;
    private Long videoId;
    private String remark;
    /**
     * True while the popup shows episodes in source order; the sort button flips it.
     */
    boolean order_by_source = true;
    /**
     * The selected source; its currentPosition is the episode index PLAY_MESSAGE plays, always in
     * source order.
     */
    private StickyTitleAdapter.CmsDetailInfo.VodPlayList vodPlayList;
    private PopHorizontalListViewAdapter videoAdapterPop;
    /**
     * Source index where the current retry cycle began; -1 when no cycle is running.
     */
    private int retryStartPosition = -1;
    private boolean hasRetried = false;
    String TAG = "CmsHorizontalListLayoutAdapter";
    /**
     * getItemCount returns this, so vlayout lays out exactly one holder.
     */
    private int mCount = 1;
    /**
     * History record for videoId, or null; when set, each new selection clears its saved playback
     * time.
     */
    private CmsVodInfo cmsVodInfo;
    /**
     * mPreviousPosition is the selected source index, mPreviousUrlPosition the selected episode in
     * source order, mExpandUrlPositionOrder the popup's selected index while reversed, and
     * changePosition the episode selected before the first episode change after a source switch.
     */
    private int mPreviousPosition = 0, mPreviousUrlPosition = 0, mExpandUrlPositionOrder = 0, changePosition = 0;
    /**
     * False until the first episode change after a source switch records changePosition; source
     * clicks reset it.
     */
    private boolean isFirst = false;
    /**
     * Set after the first bind so later binds do nothing.
     */
    private boolean isInit = false;
    private int mToPosition;
    private boolean mShouldScroll;


    public CmsHorizontalListLayoutAdapter(Context mContext, LayoutHelper layoutHelper, List<VodPlayList> vodPlayLists, View rootView, Long videoId, String remark) {
        this.mContext = mContext;
        this.mLayoutHelper = layoutHelper;
        this.mVodPlayLists = vodPlayLists;
        this.rootView = rootView;
        this.videoId = videoId;
        // remark is shown in sourceText, so null becomes an empty string.
        this.remark = remark == null ? "" : remark;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each created holder registers the adapter for onAllEvent; onDetachedFromRecyclerView
        // unregisters it.
        EventBus.getDefault().register(this);
        PlayerActivityJavaPip.myEventBusObjec.add(this);
        return new VideoInfoHolder(LayoutInflater.from(mContext).inflate(R.layout.video_infor_list, parent, false));
    }

    private void bindHorizontalAdv(VideoInfoHolder holder) {
        // Called from onBindViewHolder only when the ad config enables the play banner.
        AdHelper.getInstance().showDetailBanner(mContext, holder.advFrame, null);
    }

    private void bindHorizontalAdvInformation(VideoInfoHolder holder) {
        AdHelper.getInstance().showDetailInformation(mContext, holder.advInformationFrame, null);
    }

    /**
     * Builds both rows and the popup around the restored selection, then posts PLAY_MESSAGE, so
     * calling it starts playback.
     */
    private void bindHorizontalList(VideoInfoHolder holder) {
        // Kept so onAllEvent can reach the source adapter and its click listener for retries.
        sourceRecycler = holder.sourceList;
        holder.sourceText.setText(remark);
        LinearLayoutManager sourceLayoutManager = new LinearLayoutManager(mContext);
        sourceLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        holder.sourceList.setLayoutManager(sourceLayoutManager);
        try {
            // The history record holds the last source index, episode index and playback time;
            // without one, both indices stay 0.
            cmsVodInfo = HistoryDao.INSTANCE.findByVodId(videoId);
            if (cmsVodInfo != null) {
                mPreviousPosition = cmsVodInfo.getVodPlayListPosition();
                mPreviousUrlPosition = cmsVodInfo.getUrlPosition();
            }
            //        随便取一个
            try {
                // If a saved index is out of range, or no history exists so
                // cmsVodInfo.getCurrentPosition() throws, the catch falls back to the first source
                // and its first episode.
                vodPlayList = mVodPlayLists.get(mPreviousPosition);
                vodPlayList.vodPlayListPosition = mPreviousPosition;
                vodPlayList.isSelect = true;
                vodPlayList.getUrls().get(mPreviousUrlPosition).isSelect = true;
                vodPlayList.currentVoidPosition = cmsVodInfo.getCurrentPosition();
            } catch (Exception e) {
                mPreviousUrlPosition = 0;
                vodPlayList = mVodPlayLists.get(0);
                vodPlayList.vodPlayListPosition = 0;
                vodPlayList.isSelect = true;
                mPreviousPosition = 0;
                vodPlayList.getUrls().get(mPreviousUrlPosition).isSelect = true;
            }
        }catch (Exception e){
           ((Activity) mContext).finish();
            BaseApplication.showToast("无法获取播放源:"+e.getMessage());
            return;
        }

        SourceHorizontalListViewAdapter sourceAdapter = new SourceHorizontalListViewAdapter(mVodPlayLists);
        sourceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A source the user picks ends any retry cycle; onAllEvent puts the cycle's state
                // back after its own simulated clicks.
                retryStartPosition = -1;
                hasRetried = false;
                // Clears the saved time so the next source does not resume at the old playback
                // position.
                if (cmsVodInfo != null) {
                    vodPlayList.currentVoidPosition = 0L;
                    cmsVodInfo.setCurrentPosition(null);
                    HistoryDao.INSTANCE.save(cmsVodInfo);
                }
                isFirst = false;
                // Clears the highlight on the list being left, before vodPlayList is replaced.
                vodPlayList.getUrls().get(mPreviousUrlPosition).isSelect = false;

                CmsDetailInfo.VodPlayList item = mVodPlayLists.get(position);
                vodPlayList = item;
                item.vodPlayListPosition = position;
                item.isSelect = true;
                sourceAdapter.notifyItemChanged(position);

                // Picking the same source only shows a toast; nothing is posted.
                if (position != mPreviousPosition) {
                    EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_TRANSFORM_SOUCE_STOP_TIME, null));
                    mVodPlayLists.get(mPreviousPosition).isSelect = false;
                    sourceAdapter.notifyItemChanged(mPreviousPosition);
                    mPreviousPosition = position;
                    if (urlAdapter != null) {
                        urlAdapter.setVodPlayList(vodPlayList);
                        urlAdapter.setNewData(vodPlayList.getUrls());
                    }
                    // The episode index carries over to the new source, clamped to its last item:
                    // index 7 on a source with 5 episodes becomes 4.
                    if (mPreviousUrlPosition > vodPlayList.getUrls().size() - 1) {
                        mPreviousUrlPosition = vodPlayList.getUrls().size() - 1;
                    }
                    vodPlayList.getUrls().get(mPreviousUrlPosition).isSelect = true;

                    vodPlayList.currentPosition = mPreviousUrlPosition;
                    Log.e(TAG, "切换播放源:" + vodPlayList.currentPosition);
                    // changePosition holds the URL selected before the first URL click after a
                    // source switch; its highlight is cleared here so only the clamped index stays
                    // selected on the new source, if the new source reaches that index.
                    if (changePosition != mPreviousUrlPosition && changePosition < vodPlayList.getUrls().size())
                        vodPlayList.getUrls().get(changePosition).isSelect = false;
                    holder.urlList.scrollToPosition(vodPlayList.currentPosition);
                    // Offset that centres the clicked source when children share the first child's
                    // width: a 1080 px row with 240 px items gives (1080 - 240) / 2 = 420.
                    int scrollOffset = (holder.sourceList.getWidth() - sourceLayoutManager.getChildAt(0).getWidth()) / 2;
                    sourceLayoutManager.scrollToPositionWithOffset(position, scrollOffset);
                    // PLAY_MESSAGE carries the whole source; the vertical-list update gets the
                    // source object here, while episode selections send an int index.
                    EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_MESSAGE, vodPlayList));
                    EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_UPDATE_PLAYER_LIST_VERTICAL, vodPlayList));
                    refillPop();
                } else {
                    BaseApplication.showToast("选中同一个播放源了");
                }

            }

        });
        holder.sourceList.setAdapter(sourceAdapter);


        urlLayoutManager = new LinearLayoutManager(mContext);
        urlLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.urlList.setLayoutManager(urlLayoutManager);
        // The episode row starts on the restored source's list; source clicks swap its data
        // through setVodPlayList and setNewData.
        urlAdapter = new HorizontalListViewAdapter(vodPlayList.getUrls(), vodPlayList);
        holder.urlList.setAdapter(urlAdapter);
        urlAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_TRANSFORM_SOUCE_STOP_TIME, null));
                if (cmsVodInfo != null) {
                    vodPlayList.currentVoidPosition = 0L;
                    cmsVodInfo.setCurrentPosition(null);
                    HistoryDao.INSTANCE.save(cmsVodInfo);
                }
                // Read from the adapter's current data, which source switches replace.
                Url item = (Url) adapter.getData().get(position);
                item.isSelect = true;

                adapter.notifyItemChanged(position);
                vodPlayList.currentPosition = position;
                if (position != mPreviousUrlPosition) {
                    // Only the first episode change after a source switch records changePosition,
                    // the episode carried over from the previous source.
                    if (!isFirst) {
                        changePosition = mPreviousUrlPosition;
                        isFirst = true;
                    }

                    Url previousItem = null;
                    // If the stored index is past this list's end, the first episode is deselected
                    // instead.
                    try {
                        previousItem = (Url) adapter.getData().get(mPreviousUrlPosition);
                    } catch (Exception e) {
                        mPreviousUrlPosition = 0;
                        previousItem = (Url) adapter.getData().get(mPreviousUrlPosition);
                    }
                    previousItem.isSelect = false;
                    adapter.notifyItemChanged(mPreviousUrlPosition);
                    mPreviousUrlPosition = position;

                } else {
                    BaseApplication.showToast("选中同一个播放地址了");
                }
                // Keeps the popup's data and selected index in step with this choice, in whichever
                // order it shows.
                refillPop();
                int scrollOffset = (holder.urlList.getWidth() - urlLayoutManager.getChildAt(0).getWidth()) / 2;
                urlLayoutManager.scrollToPositionWithOffset(position, scrollOffset);

                BaseApplication.showToast("开始播放:" + item.getName());
                retryStartPosition = -1;
                hasRetried = false;
                EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_MESSAGE, vodPlayList));
                // Sends the int episode index so the vertical list can follow.
                EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_UPDATE_PLAYER_LIST_VERTICAL, position));
            }
        });


        // The popup content is built once here and reused each time it is shown.
        View view = View.inflate(mContext, R.layout.pop_wind_video_url_list_expand, null);
        view.findViewById(R.id.im_diss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListPopWindow.dissmiss();
            }
        });
        ImageView sortImage = view.findViewById(R.id.im_sort);
        sortImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press reverses the popup's current data and converts the selected index
                // between orders: with 10 episodes and episode 2 selected, the reversed popup
                // selects index 7, and reversing back turns 7 into 2.
                if (order_by_source) {
                    order_by_source = false;
                    sortImage.setImageResource(R.drawable.ic_px_t);
                    List<Url> newList = new ArrayList<>();
                    newList.addAll(videoAdapterPop.getData());
                    Collections.reverse(newList);
                    videoAdapterPop.setNewData(newList);
                    mExpandUrlPositionOrder = reverseIndex(mPreviousUrlPosition,videoAdapterPop.getData().size());
                } else {
                    order_by_source = true;
                    sortImage.setImageResource(R.drawable.ic_px_b);
                    List<Url> newList = new ArrayList<>();
                    newList.addAll(videoAdapterPop.getData());
                    Collections.reverse(newList);
                    videoAdapterPop.setNewData(newList);
                    mPreviousUrlPosition = reverseIndex(mExpandUrlPositionOrder,videoAdapterPop.getData().size());
                }
            }
        });
        RecyclerView rvDetailList = view.findViewById(R.id.rv_pop_video_list_expand);
        // The popup starts on the row's Url objects, and refillPop and sorting only reorder
        // references, so an isSelect change made in one list shows in the other after a refresh.
        videoAdapterPop = new PopHorizontalListViewAdapter(vodPlayList.getUrls());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rvDetailList.addItemDecoration(new CmsSpacesItemDecoration(DensityUtil.dpToPx(mContext, 8.0F)));
        rvDetailList.setLayoutManager(gridLayoutManager);
        rvDetailList.setAdapter(videoAdapterPop);
        videoAdapterPop.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_TRANSFORM_SOUCE_STOP_TIME, null));
                if (cmsVodInfo != null) {
                    vodPlayList.currentVoidPosition = 0L;
                    cmsVodInfo.setCurrentPosition(null);
                    HistoryDao.INSTANCE.save(cmsVodInfo);
                }
                Url item = (Url) adapter.getData().get(position);
                item.isSelect = true;
                adapter.notifyItemChanged(position);
                if (!order_by_source) {
                    // position indexes the popup's current order, so while reversed it is mapped
                    // back: with 10 episodes, popup index 0 is episode 9.
                    vodPlayList.currentPosition = reverseIndex(position,adapter.getData().size());

                    // In reversed order the popup selection is tracked in mExpandUrlPositionOrder,
                    // and mPreviousUrlPosition follows it in source order, because the two are
                    // indices into differently ordered lists.
                    if (position != mExpandUrlPositionOrder) {
                        ((Url) adapter.getData().get(mExpandUrlPositionOrder)).isSelect = false;
                        adapter.notifyItemChanged(mExpandUrlPositionOrder);
                        mExpandUrlPositionOrder = position;
                        mPreviousUrlPosition = vodPlayList.currentPosition;

                    }
                } else {
                    vodPlayList.currentPosition = position;
                    if (position != mPreviousUrlPosition) {
                        ((Url) adapter.getData().get(mPreviousUrlPosition)).isSelect = false;
                        adapter.notifyItemChanged(mPreviousUrlPosition);
                        mPreviousUrlPosition = position;
                    }
                }
                // Refreshes the episode row so it shows the isSelect flags set above on the shared
                // Url objects.
                urlAdapter.setNewData(vodPlayList.getUrls());
                if (!order_by_source) {
                    // The episode row and the vertical list always take source-order indices.
                    holder.urlList.scrollToPosition(reverseIndex(position,adapter.getData().size()));
                } else {

                    holder.urlList.scrollToPosition(position);
                }
                retryStartPosition = -1;
                hasRetried = false;
                BaseApplication.showToast("开始播放:" + item.getName());
                EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_MESSAGE, vodPlayList));
                if (!order_by_source) {
                    EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_UPDATE_PLAYER_LIST_VERTICAL,  reverseIndex(position,adapter.getData().size())));
                } else {
                    EventBus.getDefault().post(new MessageEvent(MessageStatus.UI_UPDATE_PLAYER_LIST_VERTICAL, position));
                }

            }
        });

        // The popup starts in source order, so the restored index is used as is.
        rvDetailList.scrollToPosition(mPreviousUrlPosition);
        //创建popWindow
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(view)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .create();
        holder.expandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In source order both lists share one index, so the popup index is resynced from
                // the horizontal list before showing; in reversed order the value set while
                // sorting or refilling is kept.
                if(order_by_source){
                    mExpandUrlPositionOrder = mPreviousUrlPosition;
                }
                // Drops the popup below rootView, 20 px lower.
                mListPopWindow.showAsDropDown(rootView, 0, 20);

            }
        });
        Log.e(TAG, "初始化了1111" + mPreviousUrlPosition);

        // Shows the restored episode and starts it, since PLAY_MESSAGE plays
        // vodPlayList.currentPosition.
        holder.urlList.scrollToPosition(mPreviousUrlPosition);
        vodPlayList.currentPosition = mPreviousUrlPosition;
        EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_MESSAGE, vodPlayList));

    }

    private void move(RecyclerView recyclerView, int position) {
        smoothMoveToPosition(recyclerView, position);

    }
    /**
     * Chooses how to scroll from where position falls against the visible children: before or
     * after them it calls smoothScrollToPosition, inside them it scrolls by that child's top
     * offset.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // With items 5 to 9 visible and position 7, movePosition is 2, the third child.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }

        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoInfoHolder holder = (VideoInfoHolder) viewHolder;
        // Guards the one-time setup so a rebind neither rebuilds the rows, popup and ad frames nor
        // posts PLAY_MESSAGE again.
        if (!isInit) {
            bindHorizontalList(holder);
            // Each ad frame is filled only when its own flag in the ad config is on.
            boolean playStatus = App.getNewAdConfig().getInformation_config().getPlay_information_status();
            if (App.getNewAdConfig().getSplash_banner_cd_config().getPlay_banner_status()) {
                bindHorizontalAdv(holder);
            }

            if (playStatus) {
                bindHorizontalAdvInformation(holder);
            }
            isInit = true;
        }

    }

    /**
     * Handlers run on the main thread because they change views and adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllEvent(MessageEvent event) {
        switch (event.message) {

            // Retry moves to the next playback source, wrapping to the first when the current one
            // is last. retryStartPosition records the source the retry cycle started from; once the cycle
            // comes back to it after at least one retry, the toast is shown and no more clicks are
            // made.
            case MessageStatus.PLAY_TRANSFORM_SOUCE:
                if (sourceRecycler != null) {
                    // -1 means no retry cycle is running; every selection but a retry's resets it
                    // to -1.
                    if (retryStartPosition == -1) {
                        retryStartPosition = mPreviousPosition;
                    }
                    Log.e(TAG, "hhd  start" + retryStartPosition + " " + mPreviousPosition);

                    // The source is clicked through the adapter's listener with its adapter
                    // position, as the row may be scrolled and the source not laid out. The click
                    // resets the retry state as a user's choice does, so the cycle's is put back.
                    BaseQuickAdapter sources = (BaseQuickAdapter) sourceRecycler.getAdapter();
                    int count = sources.getItemCount();
                    int retry = retryStartPosition;

                    // Trace with 3 sources failing from source 1: the cycle starts at 1 and clicks
                    // 2; 2 is last, so it wraps and clicks 0; 0 clicks 1; back at 1 with
                    // hasRetried set, the toast shows and no click follows.
                    if (mPreviousPosition + 1 >= count) {


                        if (retryStartPosition == mPreviousPosition && hasRetried) {
                            BaseApplication.showToast("全部播放源已重试失败,请稍后再试或联系客服");
                        } else {
                            hasRetried = true;
                            sources.getOnItemClickListener().onItemClick(sources, null, 0);
                            retryStartPosition = retry;
                            hasRetried = true;
                        }

                    } else {
                        if (retryStartPosition == mPreviousPosition && hasRetried) {
                            BaseApplication.showToast("全部播放源已重试失败,请稍后再试或联系客服");
                        } else {
                            hasRetried = true;
                            sources.getOnItemClickListener().onItemClick(sources, null, mPreviousPosition + 1);
                            retryStartPosition = retry;
                            hasRetried = true;
                        }

                    }
                }
                break;
            // Selects an episode chosen in another list with the same index bookkeeping as an
            // episode click, but it shows no toast, does not centre the row and posts no
            // PLAY_MESSAGE.
            case MessageStatus.UI_UPDATE_PLAYER_LIST:
                //切换到指定视频
                EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_TRANSFORM_SOUCE_STOP_TIME, null));
                if (cmsVodInfo != null) {
                    vodPlayList.currentVoidPosition = 0L;
                    cmsVodInfo.setCurrentPosition(null);
                    HistoryDao.INSTANCE.save(cmsVodInfo);
                }
                // event.object must be an Integer here; any other object fails the cast.
                int position = (int) event.object;

                Url item = (Url) urlAdapter.getData().get(position);
                item.isSelect = true;
                urlAdapter.notifyItemChanged(position);
                vodPlayList.currentPosition = position;
                if (position != mPreviousUrlPosition) {
                    if (!isFirst) {
                        changePosition = mPreviousUrlPosition;
                        isFirst = true;
                    }
                    ((Url) urlAdapter.getData().get(mPreviousUrlPosition)).isSelect = false;
                    urlAdapter.notifyItemChanged(mPreviousUrlPosition);
                    mPreviousUrlPosition = position;
                }

                retryStartPosition = -1;
                hasRetried = false;
                refillPop();
                urlLayoutManager.scrollToPosition(position);


                break;
            case MessageStatus.PLAY_AD_SUCCESS:
                Log.e(TAG, "onAllEvent: 看完广告");
                // Marks the playing episode's ad as watched, then posts the same source again so
                // playback proceeds.
                vodPlayList.getUrls().get(vodPlayList.currentPosition).setAdSuccess(true);
                EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_MESSAGE, vodPlayList));
                break;
            case MessageStatus.PLAY_REPLAY:
                Log.e(TAG, "onAllEvent: 重播");
                // Any exception, such as currentPosition being out of range, is ignored and the
                // play event is still posted.
                try {
                    vodPlayList.getUrls().get(vodPlayList.currentPosition).setAdSuccess(true);
                } catch (Exception e) {
                    e.getMessage();
                }
                EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_MESSAGE, vodPlayList));
                break;
        }

    }

    /**
     * Rebuilds the popup data in whichever order the sort button last chose, with its selection
     * index in that order, so a selection made elsewhere does not undo the user's order.
     */
    private void refillPop() {
        if (!order_by_source) {
            List<Url> newList = new ArrayList<>();
            newList.addAll(vodPlayList.getUrls());
            Collections.reverse(newList);
            videoAdapterPop.setNewData(newList);
            // Example: 10 episodes with episode 3 selected leave popup index 6 selected.
            mExpandUrlPositionOrder = reverseIndex(mPreviousUrlPosition, newList.size());

        } else {
            videoAdapterPop.setNewData(vodPlayList.getUrls());
        }
    }

    /**
     *
     * az 到 za的索引
     */
    public int reverseIndex(int index, int len) {
        // For len 10, index 0 maps to 9 and 9 to 0; applying it twice gives back the first index.
        return len - 1 - index;
    }
    /**
     * Looks up the six views of the video_infor_list layout once per holder.
     */
    static class VideoInfoHolder extends RecyclerView.ViewHolder {
        private RecyclerView urlList;
        private RecyclerView sourceList;
        private TextView expandText;
        private FrameLayout advFrame;
        private FrameLayout advInformationFrame;
        private TextView sourceText;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            urlList = itemView.findViewById(R.id.rv_video_source_url);
            sourceList = itemView.findViewById(R.id.rv_video_source);
            expandText = itemView.findViewById(R.id.tv_expand);
            advFrame = itemView.findViewById(R.id.fl_adv_sdk_detail);
            advInformationFrame = itemView.findViewById(R.id.fl_adv_sdk_detail_information);
            sourceText = itemView.findViewById(R.id.tv_source);

        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Balances the register call in onCreateViewHolder.
        EventBus.getDefault().unregister(this);
    }
}
