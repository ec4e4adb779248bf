/*
 * Binds each VideoInfo to an item_zhanqi_type row, loading its picture into im_pic with
 * ImageLoader and setting its name as the caption. The single-type BaseQuickAdapter constructor
 * fixes the layout for all rows.
 */
package cc.fenvatec.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cc.fenvatec.R;
import ll.dy.bean.response.VideoInfo;
import ll.dy.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HuyaRoomAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {
    public HuyaRoomAdapter(@Nullable List<VideoInfo> data) {
        super(R.layout.item_zhanqi_type, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        ImageView pic = helper.getView(R.id.im_pic);
        ImageLoader.load(mContext, item.getPic(), pic);
        helper.setText(R.id.tv_centent, item.getName());
    }
}
