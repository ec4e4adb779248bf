/*
 * Shows one playback source's episode list as a horizontal strip inside a single-item vlayout
 * delegate, and announces playback through EventBus. The constructor copies the chosen source's
 * episodes, line title and parse URL, and marks the remembered episode as selected.
 * bindHorizontalList then builds the inner ItemPlayUrlsAdapter, posts PLAY_START once for that
 * episode, and wires the item taps, the reverse icon and the count text. previousIsSelectIndex is
 * the shared record of the highlighted episode, and taps, reversal, updataData and updataIndex all
 * keep it in step. updataData and updataIndex use the bound holder and inner adapter, so they rely
 * on onBindViewHolder having run first.
 */
package cc.fenvatec.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.R;
import cc.fenvatec.adapter.cms.ItemPlayUrlsAdapter;
import app.BaseApplication;
import ll.dy.bean.JxBean;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.VideoRemake;
import ll.dy.bean.response.VideoInfo;
import ll.dy.bean.response.VideoUrl;
import ll.dy.bean.response.vipVideoUrlList;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HorizontalListLayoutAdapter extends DelegateAdapter.Adapter {
    private int mCount = 1;//该适配器占用的item总数
    private LayoutHelper mLayoutHelper;
    private Context mContext;
    /**
     * Episodes of the current source. The list is cleared, refilled and reversed in place rather
     * than reassigned, and each new inner adapter is built from it.
     */
    List<vipVideoUrlList> vipVideoUrlLists = new ArrayList<>();
    ItemPlayUrlsAdapter playUrlsAdapter;
    /**
     * Parse URL and line title of the current source; updataData replaces both.
     */
    private String jxUrl, txtLin;
    private int typeId;
    /**
     * Set after the first PLAY_START post, so later rebinds of the item do not post it again.
     */
    private boolean isPlay;
    /**
     * Index of the highlighted episode in the list's current order, which is the reversed order
     * while isChange is true.
     */
    int previousIsSelectIndex = 0;
    //列表是否已倒序
    boolean isChange;
    /**
     * Holder from the most recent bind; it is null until onBindViewHolder runs.
     */
    ViewHolder horizontalListViewHolder;
    /**
     * Episode to highlight at start, clamped into range once the episode list is loaded.
     */
    int memoryIndex;
    int resourcePosition;
    VideoInfo videoInfo;

    /**
     * datas.get(sourcePosition) throws unless sourcePosition is a valid index whenever datas is
     * non-empty. episodePosition is the episode to resume.
     */
    public HorizontalListLayoutAdapter(Context context, LayoutHelper layoutHelper, List<VideoUrl> datas, VideoInfo videoInfo, int sourcePosition, int episodePosition) {
        this.mContext = context;
        mLayoutHelper = layoutHelper;
        this.videoInfo = videoInfo;
        this.resourcePosition = sourcePosition;
        this.memoryIndex = episodePosition;

        // Both branches assign episodePosition, so this check has no effect; the real clamping happens
        // after the episode list is loaded below.
        if (datas.size() - 1 - resourcePosition >= 0) {
            this.memoryIndex = episodePosition;
        } else {
            this.memoryIndex = episodePosition;
        }
        Log.i("dev", " bindHorizontalList " + episodePosition + " --" + sourcePosition);

        if (datas != null && datas.size() != 0) {
            vipVideoUrlLists.clear();
            vipVideoUrlLists.addAll(datas.get(sourcePosition).vipVideoUrlLists);
            // Clamp the remembered episode to the list: with 5 episodes, episodePosition 7 falls back to
            // 0, while episodePosition 4 is kept.
            if (vipVideoUrlLists.size() - 1 - episodePosition >= 0) {
                this.memoryIndex = episodePosition;
            } else {
                this.memoryIndex = 0;
            }
            if (vipVideoUrlLists.size() != 0)
                vipVideoUrlLists.get(this.memoryIndex).isSelect = true;
            jxUrl = datas.get(sourcePosition).jxUrl;
            txtLin = datas.get(sourcePosition).tile;
            typeId = datas.get(sourcePosition).typeId;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_infor_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        horizontalListViewHolder = viewHolder;
        bindHorizontalList(viewHolder);
    }

    @Override
    public int getItemCount() {
        // Always one item, because the whole episode strip is a single row of the outer layout.
        return mCount;
    }

    /**
     * 绑定横向布局数据
     */
    private void bindHorizontalList(ViewHolder holder) {
        // Each bind builds a fresh layout manager, animation and inner adapter, so a rebind shows
        // the list in its current order and selection.
        holder.lineText.setText("【" + txtLin + "】");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.videoRecycler.setLayoutManager(mLayoutManager);
        LayoutAnimationController controller = new LayoutAnimationController(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom));
        holder.videoRecycler.setLayoutAnimation(controller);
        // A new inner adapter is created on every bind, so playUrlsAdapter always points
        // at the one attached to the current view.
        playUrlsAdapter = new ItemPlayUrlsAdapter(vipVideoUrlLists);
        holder.videoRecycler.setAdapter(playUrlsAdapter);
        Log.i("dev", " bindHorizontalList " + memoryIndex);
        // Only the first bind with a non-empty list posts PLAY_START. memoryIndex was clamped by
        // the constructor, so get(memoryIndex) is in range.
        if (!isPlay && vipVideoUrlLists != null && vipVideoUrlLists.size() != 0) {
            isPlay = true;
            previousIsSelectIndex = memoryIndex;
            EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_START, new JxBean(jxUrl, vipVideoUrlLists.get(memoryIndex).vUrl, vipVideoUrlLists.get(memoryIndex).vTitle, memoryIndex)));
        }
        playUrlsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selects the tapped item and clears the old one. Tapping the already selected
                // item keeps it selected, runs only one notify, and still posts PLAY_START.
                vipVideoUrlLists.get(position).isSelect = true;
                playUrlsAdapter.notifyItemChanged(position);
                if (position != previousIsSelectIndex) {
                    vipVideoUrlLists.get(previousIsSelectIndex).isSelect = false;
                    playUrlsAdapter.notifyItemChanged(previousIsSelectIndex);
                }
                previousIsSelectIndex = position;
                BaseApplication.showToast("开始播放:" + vipVideoUrlLists.get(position).vTitle);

                // The index sent is the position in the current order, which is the reversed
                // position if the list has been reversed.
                EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_START, new JxBean(jxUrl, vipVideoUrlLists.get(position).vUrl, vipVideoUrlLists.get(position).vTitle, previousIsSelectIndex)));
            }
        });
        holder.countText.setText(getStringName(videoInfo, typeId));
        holder.countText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the whole list, the current selection and the reversal flag to the
                // OFF_ss3 subscriber.
                EventBus.getDefault().post(new MessageEvent(MessageStatus.OFF_ss3, new VideoUrl(jxUrl, vipVideoUrlLists, typeId, previousIsSelectIndex, isChange)));
            }
        });
        holder.changeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reversing moves the selected item, so previousIsSelectIndex is mirrored with it.
                Collections.reverse(vipVideoUrlLists);
                // With 10 episodes and index 2 selected, the same episode sits at 10 - 1 - 2 = 7
                // after reversal.
                previousIsSelectIndex = vipVideoUrlLists.size() - 1 - previousIsSelectIndex;
                // isChange flips on each press and picks the icon that shows the current order.
                if (isChange) {
                    holder.changeIcon.setImageResource(R.drawable.icon_vdieo_s_48);
                    isChange = false;
                } else {
                    holder.changeIcon.setImageResource(R.drawable.icon_video_d_48);
                    isChange = true;
                }
                playUrlsAdapter.notifyDataSetChanged();

            }
        });
        //让RecyclerView滚动到指定的item位置
        horizontalListViewHolder.videoRecycler.scrollToPosition(previousIsSelectIndex);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView videoRecycler;
        private TextView countText;
        private TextView lineText;
        private LinearLayout loadingLayout;
        private ImageView changeIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            videoRecycler = itemView.findViewById(R.id.rv_video_infor);
            countText = itemView.findViewById(R.id.tv_jushu);
            lineText = itemView.findViewById(R.id.tv_line);
            loadingLayout = itemView.findViewById(R.id.ll_lodding);
        }
    }


    /**
     * Parses vRemake as a JSON list of VideoRemake and returns the remark whose url_type equals
     * typeId. It falls back to "选集" when vRemake is null or no entry matches. For example, typeId
     * 2 with entries of url_type 1 and 2 returns the second entry's remark.
     */
    public String getStringName(VideoInfo videoInfo, int typeId) {
        String vRemake = videoInfo.getvRemake();
        if (vRemake != null) {
            List<VideoRemake> videoRemakes = new Gson().fromJson(videoInfo.getvRemake(), new TypeToken<List<VideoRemake>>() {
            }.getType());
            for (VideoRemake vr : videoRemakes) {
                if (typeId == vr.url_type) {
                    return vr.remake;
                }
            }
        }
        return "选集";
    }

    /**
     * Switches to another source while trying to keep the same episode index. If that index exists
     * in the new list it is reselected, otherwise episode 0 is. For example, index 6 with a new
     * 4-episode source falls back to 0. When the new list is non-empty, PLAY_START is posted for
     * the chosen episode.
     */
    public void updataData(VideoUrl videoUrl) {
        // The flag lives on the old entry objects, so it is cleared before the list is refilled.
        // This needs previousIsSelectIndex to be in range of the old list.
        vipVideoUrlLists.get(previousIsSelectIndex).isSelect = false;
        vipVideoUrlLists.clear();
        vipVideoUrlLists.addAll(videoUrl.vipVideoUrlLists);
        jxUrl = videoUrl.jxUrl;
        txtLin = videoUrl.tile;
        if (horizontalListViewHolder != null) {
            horizontalListViewHolder.lineText.setText("【" + txtLin + "】");
            horizontalListViewHolder.countText.setText(getStringName(videoInfo, videoUrl.typeId));
        }
        if (vipVideoUrlLists.size() != 0 && vipVideoUrlLists.size() - 1 - previousIsSelectIndex >= 0) {
            vipVideoUrlLists.get(previousIsSelectIndex).isSelect = true;
            horizontalListViewHolder.videoRecycler.scrollToPosition(previousIsSelectIndex);
            BaseApplication.showToast("开始播放:" + vipVideoUrlLists.get(previousIsSelectIndex).vTitle);
            EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_START, new JxBean(jxUrl, vipVideoUrlLists.get(previousIsSelectIndex).vUrl, vipVideoUrlLists.get(previousIsSelectIndex).vTitle, previousIsSelectIndex)));
        } else if (vipVideoUrlLists.size() != 0) {
            previousIsSelectIndex = 0;
            vipVideoUrlLists.get(previousIsSelectIndex).isSelect = true;
            horizontalListViewHolder.videoRecycler.scrollToPosition(previousIsSelectIndex);
            BaseApplication.showToast("开始播放:" + vipVideoUrlLists.get(previousIsSelectIndex).vTitle);
            EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_START, new JxBean(jxUrl, vipVideoUrlLists.get(previousIsSelectIndex).vUrl, vipVideoUrlLists.get(previousIsSelectIndex).vTitle, previousIsSelectIndex)));
        }
        // The refilled list starts in its original order, so the reversal flag and icon are reset
        // to match.
        playUrlsAdapter.notifyDataSetChanged();
        isChange = false;
        horizontalListViewHolder.changeIcon.setImageResource(R.drawable.icon_vdieo_s_48);
    }

    /**
     * Moves the highlight to index and scrolls to it without posting PLAY_START. index must be a
     * valid position in the list's current order.
     */
    public void updataIndex(int index) {
        vipVideoUrlLists.get(previousIsSelectIndex).isSelect = false;
        playUrlsAdapter.notifyItemChanged(previousIsSelectIndex);
        previousIsSelectIndex = index;
        vipVideoUrlLists.get(previousIsSelectIndex).isSelect = true;
        playUrlsAdapter.notifyItemChanged(previousIsSelectIndex);
        horizontalListViewHolder.videoRecycler.scrollToPosition(previousIsSelectIndex);
    }

    /**
     * Hides the loading layout 800 ms later. It does nothing when no holder has been bound yet.
     */
    public void updateLogging() {
        if (horizontalListViewHolder != null)
            horizontalListViewHolder.loadingLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    horizontalListViewHolder.loadingLayout.setVisibility(View.GONE);
                }
            }, 800);
    }


    private HorizontalListCallback horizontalListCallback;

    public void setHorizontalListCallback(HorizontalListCallback horizontalListCallback) {
        this.horizontalListCallback = horizontalListCallback;
    }

    public interface HorizontalListCallback {

    }
}
