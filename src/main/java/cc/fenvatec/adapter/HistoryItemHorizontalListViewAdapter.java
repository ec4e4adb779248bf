/*
 * Binds each VideoInfo's name and poster into an item_history row, loading the poster URL through
 * ImageLoader with the adapter's context.
 */
package cc.fenvatec.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cc.fenvatec.R;
import ll.dy.bean.response.VideoInfo;
import ll.dy.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HistoryItemHorizontalListViewAdapter extends
        BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    public HistoryItemHorizontalListViewAdapter(@Nullable List<VideoInfo> data) {
        super(R.layout.item_history, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, VideoInfo item) {
        LinearLayout llContainer = holder.getView(R.id.ll_ll);
        ImageView picImage= holder.getView(R.id.im_pic);
        holder.setText(R.id.tv_name, item.getVName());
        // Only the name and the poster are bound here; this row shows no type tag, score or remake
        // label.
        ImageLoader.load(mContext, item.getVPic(), picImage);
    }
}
