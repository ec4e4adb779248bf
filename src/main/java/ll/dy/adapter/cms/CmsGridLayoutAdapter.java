/*
 * Binds a list of VodBean items into the grid cells of one vlayout DelegateAdapter section and
 * always inflates item_video_type_1. bindGrid fills the picture, name, remarks and Douban score
 * directly from the bean's getters, and sends cell clicks to a CmsGridCallback as
 * onVodClick(item). The section size is the constructor's count, and onBindViewHolder indexes
 * mItemBeanList by position, so count must not exceed the list size. The callback can be set at
 * any time, and clicks made before it is set are only logged.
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

public class CmsGridLayoutAdapter extends DelegateAdapter.Adapter {
    final private LayoutHelper mLayoutHelper;
    final private Context mContext;
    final private List<VodBean> mItemBeanList;
    /**
     * Item count reported to DelegateAdapter. Both constructors overwrite this default.
     */
    private int mCount = 1;
    public static int level = 1;
    public static int vertical = 0;
    /**
     * Target for cell clicks. It is read when a click happens, so setting it after binding still
     * applies to cells already on screen.
     */
    private CmsGridCallback gridCallback;
    private int direction;

    public CmsGridLayoutAdapter(Context context, LayoutHelper layoutHelper, List<VodBean> itemBeanList, int count, int direction) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mItemBeanList = itemBeanList;
        this.mCount = count;
        this.direction = direction;
    }

    public CmsGridLayoutAdapter(Context context, LayoutHelper layoutHelper, List<VodBean> itemBeanList, int count) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mItemBeanList = itemBeanList;
        this.mCount = count;
    }


    /**
     * Caches a cell's views when the holder is created, so each later bind only sets their
     * content.
     */
    static class CmsGridViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private ImageView picture;
        private TextView nameView, remarksView, scoreView;

        public CmsGridViewHolder(View itemView) {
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

    private void bindGrid(CmsGridViewHolder holder, VodBean item) {

        ImageLoader.load(mContext, item.getVodPic(), holder.picture);
        holder.nameView.setText(item.getVodName());
        // Remarks come from the bean as a plain string and need no JSON parsing.
        holder.remarksView.setText(item.getVodRemarks());
        // A null score, or exactly "0.0", clears the view so a recycled cell shows no old value.
        // For example "8.1" is shown and "0.0" gives "".
        if (item.getVod_douban_score() == null || item.getVod_douban_score().equals("0.0")) {
            holder.scoreView.setText("");
        } else {
            holder.scoreView.setText(item.getVod_douban_score());
        }

        // The listener captures this item, so a click reports the VodBean from the cell's most
        // recent bind.
        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i("mGridLayout", "setOnClickListener" + gridCallback);
                // With no callback set, the click is logged and nothing else happens.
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
        // Uses the constructor's count rather than the list size. For example, count 6 over a
        // 20-item list binds only items 0 to 5.
        return mCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is relative to this section within DelegateAdapter, so it indexes the list
        // directly.
        VodBean item = mItemBeanList.get(position);
        bindGrid(((CmsGridViewHolder) holder), item);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the constructor's helper, which decides how DelegateAdapter lays out this
        // section.
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same layout whichever constructor built the adapter.
        return new CmsGridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_type_1, parent, false));
    }

    public interface CmsGridCallback {
        void onVodClick(VodBean vodBean);
    }

    /**
     * May be replaced or cleared with null at any time. The next click uses the current value.
     */
    public void setGridCallback(CmsGridCallback gridCallback) {
        this.gridCallback = gridCallback;
    }
}
