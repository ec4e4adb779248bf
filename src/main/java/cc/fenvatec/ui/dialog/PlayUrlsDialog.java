/*
 * Shows the play entries of a VideoUrl as a grid in a side panel and turns a tap into playback
 * requests. The dialog keeps the index of the entry that is currently marked. On each tap it marks
 * the new entry and clears the old one. It then posts two EventBus messages: first the new index,
 * then a JxBean that carries the parse URL, the entry URL, the title and that index. onStart pins
 * the window to the top-right corner at half the first dimension of mWidthAndHeight and full
 * height.
 */
package cc.fenvatec.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.R;
import cc.fenvatec.adapter.cms.ItemPlayUrlsAdapter;
import app.BaseApplication;
import ll.dy.bean.JxBean;
import ll.dy.bean.MessageEvent;
import cc.fenvatec.bean.MessageStatus;
import ll.dy.bean.response.VideoUrl;
import ll.dy.bean.response.vipVideoUrlList;
import ll.dy.util.CmsSpacesItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 视频播放选择列表
 */
public class PlayUrlsDialog extends BaseDialogFragment {

    /**
     * Holds the same object the caller passed in, so the isSelect flags this dialog flips on its
     * list entries are visible to anyone else holding that VideoUrl.
     */
    private VideoUrl videoUrl;
    /**
     * Index of the entry marked selected. It must be a valid position in vipVideoUrlLists before
     * the first tap, because the tap handler clears the flag at this index.
     */
    int previousIsSelectIndex;

    public PlayUrlsDialog(VideoUrl videoUrl, int previousIsSelectIndex) {
        this.videoUrl = videoUrl;
        this.previousIsSelectIndex = previousIsSelectIndex;
        Log.e("PlayUrlsDialog new ", previousIsSelectIndex + "");
    }

    /**
     * Converts density-independent pixels to pixels, rounding to the nearest whole pixel: at
     * density 2.75, 4dp gives 4*2.75+0.5 = 11.5, which the cast truncates to 11.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_play_list;
    }

    @Override
    protected void initData() {
        super.initData();
        RecyclerView rvSelectWorks = mRootView.findViewById(R.id.rvSelectWorks);
        GridLayoutManager gridLayoutManager;
        // The column count follows the first entry's item type. Type 1 gives a single-column list.
        // Any other type, or a missing or empty list, gives three columns.
        if (videoUrl.vipVideoUrlLists == null || videoUrl.vipVideoUrlLists.size() == 0) {
            gridLayoutManager = new GridLayoutManager(mActivity, 3);
        } else {
            if (videoUrl.vipVideoUrlLists.get(0).getItemType() == 1) {
                gridLayoutManager = new GridLayoutManager(mActivity, 1);
            } else {
                gridLayoutManager = new GridLayoutManager(mActivity, 3);
            }
        }
        rvSelectWorks.addItemDecoration(new CmsSpacesItemDecoration(dip2px(getContext(), 4)));
        rvSelectWorks.setLayoutManager(gridLayoutManager);
        rvSelectWorks.setNestedScrollingEnabled(false);
        ItemPlayUrlsAdapter playUrlsAdapter = new ItemPlayUrlsAdapter(videoUrl.vipVideoUrlLists);
        rvSelectWorks.setAdapter(playUrlsAdapter);
        playUrlsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped entry is marked first. When it equals the previous index, the clear
                // below is skipped, so tapping the current entry again keeps it selected.
                videoUrl.vipVideoUrlLists.get(position).isSelect = true;
                adapter.notifyItemChanged(position);
                Log.e("PlayUrlsDialog", previousIsSelectIndex + "");
                if (position != previousIsSelectIndex) {
                    videoUrl.vipVideoUrlLists.get(previousIsSelectIndex).isSelect = false;
                    playUrlsAdapter.notifyItemChanged(previousIsSelectIndex);
                }
                previousIsSelectIndex = position;
                BaseApplication.showToast("开始播放:" + videoUrl.vipVideoUrlLists.get(position).vTitle);
                // The index event goes out before PLAY_START, so subscribers learn the new index
                // before the play request; both messages carry the same index.
                EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_UPDATE_URL, previousIsSelectIndex));
                EventBus.getDefault().post(new MessageEvent(MessageStatus.PLAY_START, new JxBean(videoUrl.jxUrl, videoUrl.vipVideoUrlLists.get(position).vUrl, videoUrl.vipVideoUrlLists.get(position).vTitle, previousIsSelectIndex)));
            }
        });
        playUrlsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        mWindow.setGravity(Gravity.TOP | Gravity.END);
        mWindow.setWindowAnimations(R.style.RightAnimation);
        // The first element of mWidthAndHeight is halved for the window width (2400 gives 1200),
        // and the height fills the parent.
        mWindow.setLayout(mWidthAndHeight[0] / 2, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
