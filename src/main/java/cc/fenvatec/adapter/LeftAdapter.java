package cc.fenvatec.adapter;

import android.widget.TextView;

import cc.fenvatec.R;
import ll.dy.bean.response.SortBean;

/**
 * The channel groups on the left of the TV channel dialog; the selected group is highlighted.
 */
public class LeftAdapter extends SimpleRecyclerAdapter<SortBean> {

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_sort_left;
    }

    @Override
    protected void bind(ViewHolder holder, SortBean data, int position) {
        TextView name = holder.itemView.findViewById(R.id.tv_sort_name);
        name.setText(data.bigSortName);
        name.setSelected(position == mSelectedPosition);
    }
}
