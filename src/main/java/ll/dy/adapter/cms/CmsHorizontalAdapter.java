/*
 * Shows a list of VodBean as one vlayout item that holds a nested horizontal RecyclerView. The
 * outer adapter inflates home_hori for the row and, on bind, attaches an ItemAdapter. That
 * ItemAdapter reads the outer list, layout hook, picture hook and callback directly. Subclasses in
 * this package change the cell through itemLayout() and itemPicture().
 */
package ll.dy.adapter.cms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import ll.dy.bean.cms.VodBean;
import ll.dy.util.ImageLoader;

/**
 * A vlayout section of one row: the videos side by side in a horizontal list (poster, name,
 * remarks); a tap hands the video to the callback.
 */
public class CmsHorizontalAdapter extends DelegateAdapter.Adapter {
    final Context mContext;
    final LayoutHelper mLayoutHelper;
    /**
     * Held by reference, not copied; it may be null, which yields an empty row.
     */
    final List<VodBean> mItemBeanList;
    /**
     * Package-private and null-checked at each tap, so it can be set after binding.
     */
    HorizontalListCallback horizontalListCallback;

    public CmsHorizontalAdapter(Context context, LayoutHelper layoutHelper, List<VodBean> itemBeanList) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mItemBeanList = itemBeanList;
    }

    /** The item layout of one video; the thumbnail variant overrides it. */
    int itemLayout() {
        return R.layout.item_hori;
    }

    /** The picture of one video; the thumbnail variant shows the wide slide picture. */
    String itemPicture(VodBean item) {
        return item.getVodPic();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_hori, parent, false);
        return new RowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every bind sets a new LinearLayoutManager and ItemAdapter, so the strip rebuilds from
        // mItemBeanList and scrolls back to its start.
        RecyclerView list = ((RowViewHolder) holder).list;
        list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new ItemAdapter());
    }

    @Override
    public int getItemCount() {
        // One row even for an empty or null list.
        return 1;
    }

    public void setHorizontalListCallback(HorizontalListCallback horizontalListCallback) {
        this.horizontalListCallback = horizontalListCallback;
    }

    public interface HorizontalListCallback {
        void onItemClick(VodBean vodItem);
    }

    static class RowViewHolder extends RecyclerView.ViewHolder {
        final RecyclerView list;

        RowViewHolder(View itemView) {
            super(itemView);
            // home_hori must contain rv_hori, else list is null and binding throws.
            list = itemView.findViewById(R.id.rv_hori);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView nameView, remarksView;

        ItemViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.im_pic);
            nameView = itemView.findViewById(R.id.tv_name);
            remarksView = itemView.findViewById(R.id.tv_remake);
        }
    }

    /**
     * Inner, not static, so it reaches the outer adapter's mContext, mItemBeanList, hooks and
     * callback.
     */
    class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Calls the hook on each create, so an override such as the thumbnail layout applies.
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(itemLayout(), parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // final so the click listener can capture this item; a recycled holder gets a new
            // listener with its new item.
            final VodBean item = mItemBeanList.get(position);
            holder.nameView.setText(item.getVodName());
            holder.remarksView.setText(item.getVodRemarks());
            // itemPicture chooses the address: the poster here, possibly another picture in a
            // subclass.
            ImageLoader.load(mContext, itemPicture(item), holder.picture);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (horizontalListCallback != null) {
                        horizontalListCallback.onItemClick(item);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as 0 items.
            return mItemBeanList == null ? 0 : mItemBeanList.size();
        }
    }
}
