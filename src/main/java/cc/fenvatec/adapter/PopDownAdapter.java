package cc.fenvatec.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeffmony.downloader.VideoDownloadManager;
import com.jeffmony.downloader.model.VideoTaskItem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cc.fenvatec.R;
import ll.dy.adapter.StickyTitleAdapter;

/**
 * Episode cells of the download sheet. Once the video's name and source label are known
 * (setVideoInfo), an episode whose task title "name|show | episode" is already in the download
 * list is marked as added.
 */
public class PopDownAdapter extends BaseQuickAdapter<StickyTitleAdapter.CmsDetailInfo.Url, BaseViewHolder> {

    private String mVodName;
    private String mShow;
    private final Set<String> mDownloadedTitles = new HashSet<>();

    public PopDownAdapter(@Nullable List<StickyTitleAdapter.CmsDetailInfo.Url> data) {
        super(R.layout.item_pop_down, data);
    }

    public void setVideoInfo(String vodName, String show) {
        mVodName = vodName;
        mShow = show;
        refreshDownloadedList();
    }

    /**
     * Reads the download list again.
     */
    public void refreshDownloadedList() {
        mDownloadedTitles.clear();
        for (VideoTaskItem item : VideoDownloadManager.getInstance().getVideoTaskItemList()) {
            mDownloadedTitles.add(item.getTitle());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, StickyTitleAdapter.CmsDetailInfo.Url item) {
        helper.setText(R.id.tv_down_name, item.getName());
        TextView state = helper.getView(R.id.tv_down_state);
        boolean added = mVodName != null && mDownloadedTitles.contains(mVodName + "|" + mShow + " | " + item.getName());
        state.setText(added ? "已添加" : "");
        helper.itemView.setSelected(added);
    }
}
