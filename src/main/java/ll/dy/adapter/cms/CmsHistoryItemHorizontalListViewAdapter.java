/*
 * Binds each CmsVodInfo into an item_history cell: its name as text and its cover loaded by
 * ImageLoader into im_pic.
 */
package ll.dy.adapter.cms;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cc.fenvatec.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import ll.dy.bean.cms.CmsVodInfo;
import ll.dy.util.ImageLoader;

/**
 * The horizontal history strip: cover and name of each recently watched video.
 */
public class CmsHistoryItemHorizontalListViewAdapter extends BaseQuickAdapter<CmsVodInfo, BaseViewHolder> {

    public CmsHistoryItemHorizontalListViewAdapter(@Nullable List<CmsVodInfo> data) {
        // A null data list is accepted; BaseQuickAdapter then starts from an empty list.
        super(R.layout.item_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CmsVodInfo item) {
        // Name and cover are set on every bind, so a recycled cell shows no stale values.
        helper.setText(R.id.tv_name, item.getVodName());
        ImageView picture = helper.getView(R.id.im_pic);
        ImageLoader.load(mContext, item.getVodPic(), picture);
    }
}
