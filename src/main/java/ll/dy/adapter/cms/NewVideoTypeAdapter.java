/*
 * Binds each NewTypeTagBean into an item_video_type_tag cell, showing its name and reflecting
 * ischecked as the selected state.
 */
package ll.dy.adapter.cms;

import android.widget.TextView;

import androidx.annotation.Nullable;

import cc.fenvatec.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import ll.dy.bean.cms.NewTypeTagBean;

/**
 * One filter tag of a category row; the checked tag is shown selected.
 */
public class NewVideoTypeAdapter extends BaseQuickAdapter<NewTypeTagBean, BaseViewHolder> {

    public NewVideoTypeAdapter(@Nullable List<NewTypeTagBean> data) {
        super(R.layout.item_video_type_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewTypeTagBean item) {
        TextView tagView = helper.getView(R.id.tv_tag);
        tagView.setText(item.name);
        // Only sets the view's selected state; after ischecked changes, the adapter must be
        // notified for the cell to redraw.
        tagView.setSelected(item.ischecked);
    }
}
