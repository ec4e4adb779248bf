package cc.fenvatec.adapter;

import android.widget.TextView;

import cc.fenvatec.R;
import ll.dy.bean.SortItem;

/**
 * The channels on the right of the TV channel dialog: group headers (viewType 0) and channels
 * (viewType 1); the chosen channel is highlighted.
 */
public class RightAdapter extends SimpleRecyclerAdapter<SortItem> {

    @Override
    public int getItemViewType(int position) {
        return mListData.get(position).viewType;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == 0 ? R.layout.item_sort_right_title : R.layout.item_sort_right;
    }

    @Override
    protected void bind(ViewHolder holder, SortItem data, int position) {
        TextView name = holder.itemView.findViewById(R.id.tv_sort_name);
        name.setText(data.name);
        name.setSelected(data.isSelected);
    }

    @Override
    public void setSelectedPosition(int position) {
        for (SortItem item : mListData) {
            item.isSelected = false;
        }
        mListData.get(position).isSelected = true;
        mSelectedPosition = position;
        notifyDataSetChanged();
    }
}
