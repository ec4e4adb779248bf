/*
 * Binds a list of VideoInfo items into the grid cells of one vlayout DelegateAdapter section, with
 * two cell styles chosen by direction. onCreateViewHolder inflates item_video_type_1 when
 * direction equals vertical and home_hot_base1 otherwise, and bindGrid makes the same test so each
 * layout gets the fields that match it. The item count comes from the constructor's count rather
 * than from the list size, and onBindViewHolder reads positions 0 to count-1 straight from the
 * list. On each vertical bind the remake label is parsed from the item's JSON vRemake string with
 * Gson.
 */
package ll.dy.adapter;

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
import ll.dy.bean.response.VideoInfo;
import ll.dy.util.ImageLoader;

public class GridLayoutAdapter extends DelegateAdapter.Adapter {
    final private LayoutHelper mLayoutHelper;
    final private Context mContext;
    final private List<VideoInfo> mItemBeanList;
    /**
     * Number of cells the section reports. Both constructors overwrite the default, and the value
     * must not exceed mItemBeanList's size, or get(position) throws.
     */
    private int mCount = 1;
    public static int level = 1;
    public static int vertical = 0;
    private GridCallback gridCallback;
    /**
     * Compared with the static vertical to choose both the inflated layout and the bind branch.
     * The two choices must agree, because the holder's views come from that layout.
     */
    private int direction;

    public GridLayoutAdapter(Context context, LayoutHelper layoutHelper, List<VideoInfo> itemBeanList, int count, int direction) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mItemBeanList = itemBeanList;
        this.mCount = count;
        this.direction = direction;
    }

    /**
     * Leaves direction at 0, so while vertical keeps its initial 0 this adapter uses the vertical
     * layout and bind path.
     */
    public GridLayoutAdapter(Context context, LayoutHelper layoutHelper, List<VideoInfo> itemBeanList, int count) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mItemBeanList = itemBeanList;
        this.mCount = count;
    }


    /**
     * Looks up a cell's views once, when the holder is created, so that each later bind reuses
     * them.
     */
    static class GridViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private ImageView picture;
        private TextView nameView, remakeView, scoreView;

        public GridViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_ll);
            picture = itemView.findViewById(R.id.im_pic);
            nameView = itemView.findViewById(R.id.tv_name);
            TextView timeView = itemView.findViewById(R.id.tv_time);
            TextView onlineView = itemView.findViewById(R.id.tv_online);
            TextView nickNameView = itemView.findViewById(R.id.tv_nick_name);
            remakeView = itemView.findViewById(R.id.tv_remake);
            scoreView = itemView.findViewById(R.id.tv_score);
        }
    }

    private void bindGrid(GridViewHolder holder, VideoInfo item) {

        // Vertical cells show the v-prefixed fields (vPic, vName, remake and score). Other cells
        // set only the picture and the name.
        if (direction == vertical) {
            ImageLoader.load(mContext, item.getVPic(), holder.picture);
            holder.nameView.setText(item.getVName());
            holder.remakeView.setText(getRemake(item));
            setTxtMsg(holder.remakeView, item);
            // A missing score, or exactly "0.0", clears the view so a recycled holder does not
            // keep the previous item's score. For example "7.5" is shown as is, while "0.0" gives
            // "".
            if (item.getvScore() == null || item.getvScore().equals("0.0")) {
                holder.scoreView.setText("");
            } else {
                holder.scoreView.setText(item.getvScore());
            }
        } else {
            ImageLoader.load(mContext, item.getPic(), holder.picture);
            holder.nameView.setText(item.getName());
        }

        // Each bind sets a new listener, which replaces the one left from the holder's previous
        // item.
        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i("mGridLayout", "setOnClickListener" + gridCallback);
            }
        });
    }

    /**
     * Returns the first non-null, non-empty remake in the JSON list, or "" when every entry is
     * empty, the list is empty or vRemake is null or empty. Example: [{"remake":""},{"remake":"HD"}] gives "HD".
     */
    private String getRemake(VideoInfo item) {
        // Gson returns null for null or empty JSON input, which gives "".
        List<VideoRemake> remakes = new Gson().fromJson(item.getvRemake(), new TypeToken<List<VideoRemake>>() {
        }.getType());
        String result = "";
        if (remakes == null) {
            return result;
        }
        // Stops at the first entry whose remake is non-null and non-empty. Later entries are
        // ignored even if they are also set.
        for (VideoRemake entry : remakes) {
            if (entry.remake != null && entry.remake.length() != 0) {
                result = entry.remake;
                break;
            }
        }
        return result;
    }

    private void setTxtMsg(TextView textView, VideoInfo item) {
        List<VideoRemake> remakes = new Gson().fromJson(item.getvRemake(), new TypeToken<List<VideoRemake>>() {
        }.getType());
        textView.setText(getRemake(item));
    }

    /**
     * Returns the configured count, not mItemBeanList.size(). For example, count 4 with a 10-item
     * list shows only the first four items.
     */
    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // DelegateAdapter passes a position relative to this section, so it indexes the list
        // directly.
        VideoInfo item = mItemBeanList.get(position);
        bindGrid(((GridViewHolder) holder), item);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given at construction, and DelegateAdapter lays out this section as
        // that helper decides.
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (direction == vertical) {
            return new GridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_type_1, parent, false));
        } else {
            return new GridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_hot_base1, parent, false));
        }
    }

    public interface GridCallback {

    }

    public void setGridCallback(GridCallback gridCallback) {
        this.gridCallback = gridCallback;
    }
}
