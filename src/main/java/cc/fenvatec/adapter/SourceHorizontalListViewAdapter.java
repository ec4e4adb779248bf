package cc.fenvatec.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import cc.fenvatec.R;
import ll.dy.adapter.StickyTitleAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The play sources of a video in a horizontal row: each chip shows the source's name and is
 * highlighted while its isSelect flag is set.
 */
public class SourceHorizontalListViewAdapter extends BaseQuickAdapter<StickyTitleAdapter.CmsDetailInfo.VodPlayList, BaseViewHolder> {

    public SourceHorizontalListViewAdapter(@Nullable List<StickyTitleAdapter.CmsDetailInfo.VodPlayList> data) {
        super(R.layout.item_video_source, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StickyTitleAdapter.CmsDetailInfo.VodPlayList item) {
        TextView name = helper.getView(R.id.tv_source_name);
        name.setText(item.getPlayer_info() == null ? "" : item.getPlayer_info().getShow());
        name.setSelected(item.isSelect);
    }
}
