/*
 * Binds a list of VodBean items into the grid cells of one vlayout DelegateAdapter section, using
 * the item_video_type_recommended cell layout. bindGrid copies the picture, name, remarks and
 * Douban score from each bean, and a cell click calls RecommendedGridCallback.onVodClick with that
 * bean. The reported item count is the constructor's count, and onBindViewHolder reads
 * mItemBeanList at that position, so count must be no larger than the list. Setting the callback
 * is optional, and without it clicks are only logged.
 */
package ll.dy.adapter.cms;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import ll.dy.bean.VideoRemake;
import ll.dy.bean.cms.VodBean;
import ll.dy.bean.response.VideoInfo;
import ll.dy.util.ImageLoader;

/**
 * 相关推荐
 */
public class CmsRecommendedGridLayoutAdapter extends DelegateAdapter.Adapter {
    final private LayoutHelper mLayoutHelper;
    final private Context mContext;
    final private List<VodBean> mItemBeanList;
    /**
     * Cell count returned by getItemCount. Both constructors replace this default with their count
     * argument.
     */
    private int mCount = 1;
    public static int level = 1;
    public static int vertical = 0;
    /**
     * Read on each click rather than at bind time, so a callback set after the cells appear still
     * receives their clicks.
     */
    private RecommendedGridCallback gridCallback;
    private int direction;

    public CmsRecommendedGridLayoutAdapter(Context context, LayoutHelper layoutHelper, List<VodBean> itemBeanList, int count, int direction) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mItemBeanList = itemBeanList;
        this.mCount = count;
        this.direction = direction;
    }

    public CmsRecommendedGridLayoutAdapter(Context context, LayoutHelper layoutHelper, List<VodBean> itemBeanList, int count) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mItemBeanList = itemBeanList;
        this.mCount = count;
    }


    /**
     * Finds the recommended cell's views once per holder. Binds then only update text, image and
     * listener.
     */
    static class RecommendedViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private ImageView picture;
        private TextView nameView, remarksView, scoreView;

        public RecommendedViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_ll);
            picture = itemView.findViewById(R.id.im_pic);
            nameView = itemView.findViewById(R.id.tv_name);
            TextView timeView = itemView.findViewById(R.id.tv_time);
            TextView onlineView = itemView.findViewById(R.id.tv_online);
            TextView nickNameView = itemView.findViewById(R.id.tv_nick_name);
            remarksView = itemView.findViewById(R.id.tv_remake);
            scoreView = itemView.findViewById(R.id.tv_score);
        }
    }

    private void bindGrid(RecommendedViewHolder holder, VodBean item) {

        // ImageLoader receives the context, the picture URL and the target view on every bind, so
        // a recycled cell gets the new item's image.
        ImageLoader.load(mContext, item.getVodPic(), holder.picture);
        holder.nameView.setText(item.getVodName());
        holder.remarksView.setText(item.getVodRemarks());
        // Hides a null score or exactly "0.0" by setting "" and overwrites any text left by a
        // recycled cell. For example "6.9" is displayed and "0.0" shows nothing.
        if (item.getVod_douban_score() == null || item.getVod_douban_score().equals("0.0")) {
            holder.scoreView.setText("");
        } else {
            holder.scoreView.setText(item.getVod_douban_score());
        }

        // Replaces the listener on each bind. Its closure holds the current item, so clicks report
        // the bean last bound to this cell.
        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i("mGridLayout", "setOnClickListener" + gridCallback);
                // A null callback leaves the click logged and otherwise ignored.
                if (gridCallback != null) {
                    gridCallback.onVodClick(item);
                }

            }
        });
    }

    private String getRemake(VideoInfo item) {
        List<VideoRemake> strlist = new Gson().fromJson(item.getvRemake(), new TypeToken<List<VideoRemake>>() {
        }.getType());
        String string = "";
        for (VideoRemake re : strlist) {
            if (re.remake != null && re.remake.length() != 0) {
                string = re.remake;
                break;
            }
        }
        return string;
    }

    private void setTxtMsg(TextView textView, VideoInfo item) {
        List<VideoRemake> strlist = new Gson().fromJson(item.getvRemake(), new TypeToken<List<VideoRemake>>() {
        }.getType());
        textView.setText(getRemake(item));
    }

    @Override
    public int getItemCount() {
        // Returns count, not the list size. For example, count 3 with a 12-item list shows the
        // first three beans.
        return mCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // DelegateAdapter hands over a position offset to this section, so 0 is the section's
        // first cell and maps to the list's first bean.
        VodBean item = mItemBeanList.get(position);
        bindGrid(((RecommendedViewHolder) holder), item);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper supplied at construction, which sets the grid shape of this section.
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Always inflates the recommended layout, regardless of the direction argument.
        return new RecommendedViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_type_recommended, parent, false));
    }

    public interface RecommendedGridCallback {
        void onVodClick(VodBean vodBean);
    }

    public void setGridCallback(RecommendedGridCallback gridCallback) {
        // Can be called before or after binding, because the click listeners look up this field
        // when a click happens.
        this.gridCallback = gridCallback;
    }
}
