/*
 * Binds each episode entry to an item_play_url cell, showing its vTitle and setting the cell's
 * selected state from the entry's isSelect flag.
 */
package cc.fenvatec.adapter.cms;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cc.fenvatec.R;
import ll.dy.bean.response.vipVideoUrlList;

/**
 * Episode cells of the play list dialog; the playing one is highlighted.
 */
public class ItemPlayUrlsAdapter extends BaseQuickAdapter<vipVideoUrlList, BaseViewHolder> {

    public ItemPlayUrlsAdapter(@Nullable List<vipVideoUrlList> data) {
        super(R.layout.item_play_url, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, vipVideoUrlList item) {
        TextView title = helper.getView(R.id.tv_play_url);
        title.setText(item.vTitle);
        // Selection is only read here, so code that changes isSelect must refresh the adapter for
        // the highlight to move.
        title.setSelected(item.isSelect);
    }
}
