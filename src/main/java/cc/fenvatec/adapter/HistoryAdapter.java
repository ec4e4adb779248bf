/*
 * Binds RoomInfo history entries into item_history_video_type rows. ImageLoader loads the image at
 * roomSrc into the picture view, and roomName, nickname and hn fill the three text fields.
 */
package cc.fenvatec.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cc.fenvatec.R;
import ll.dy.bean.response.RoomInfo;
import ll.dy.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HistoryAdapter extends
        BaseQuickAdapter<RoomInfo, BaseViewHolder> {

    public HistoryAdapter(@Nullable List<RoomInfo> data) {
        super(R.layout.item_history_video_type, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomInfo item) {
        ImageView imPic = holder.getView(R.id.im_pic);

        // All four views are set on every bind, so a recycled row never keeps an earlier entry's
        // image request or text.
        ImageLoader.load(mContext, item.roomSrc, imPic);

        holder.setText(R.id.tv_centent, item.roomName);
        holder.setText(R.id.tv_nick_name, item.nickname);
        holder.setText(R.id.tv_time, item.hn);
    }
}
