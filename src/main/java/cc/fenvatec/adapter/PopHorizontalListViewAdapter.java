package cc.fenvatec.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import cc.fenvatec.R;
import ll.dy.adapter.StickyTitleAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The episodes of one play source in the expanded popup grid: each cell shows the episode's name
 * and is highlighted while its isSelect flag is set.
 */
public class PopHorizontalListViewAdapter extends BaseQuickAdapter<StickyTitleAdapter.CmsDetailInfo.Url, BaseViewHolder> {

    public PopHorizontalListViewAdapter(@Nullable List<StickyTitleAdapter.CmsDetailInfo.Url> data) {
        super(R.layout.item_pop_video_url, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StickyTitleAdapter.CmsDetailInfo.Url item) {
        TextView name = helper.getView(R.id.tv_pop_url_name);
        name.setText(item.getName());
        name.setSelected(item.isSelect);
    }
}
