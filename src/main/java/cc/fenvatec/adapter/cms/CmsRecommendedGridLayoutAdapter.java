/*
 * Renders VodBean items as recommended grid cells in a vlayout section. onBindViewHolder takes the
 * bean at the bound position, and bindGrid fills the poster, name, remark and douban score.
 * bindGrid also wires the cell click to a GridCallback that may be set at any time. The row count
 * comes from the constructor's count rather than the list size. Two private helpers turn a
 * VideoInfo's JSON remark list into display text.
 */
package cc.fenvatec.adapter.cms;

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
import ll.dy.bean.VideoRemake;
import ll.dy.bean.cms.VodBean;
import ll.dy.bean.response.VideoInfo;
import ll.dy.util.ImageLoader;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CmsRecommendedGridLayoutAdapter extends DelegateAdapter.Adapter {

    private GridCallback gridCallback;

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * getItemCount returns this value, and each bound position indexes mItemBeanList directly. A
     * count larger than the list therefore throws IndexOutOfBoundsException on bind.
     */
    private int mCount = 1;
    private List<VodBean> mItemBeanList;
    /**
     * Set only by the five-argument constructor; the four-argument one leaves it at 0.
     */
    private int direction;
    /**
     * These are public static and not final, so all instances share them and any code can change
     * them.
     */
    public static int level = 1;
    public static int vertical = 0;

    /**
     * The list reference is stored as given, so later changes to that list show up on the next
     * bind.
     */
    public CmsRecommendedGridLayoutAdapter(Context mContext, LayoutHelper layoutHelper, List<VodBean> itemBeanList, int count) {
        this.mContext = mContext;
        this.mLayoutHelper = layoutHelper;
        this.mItemBeanList = itemBeanList;
        this.mCount = count;
    }

    public CmsRecommendedGridLayoutAdapter(Context mContext, LayoutHelper layoutHelper, List<VodBean> itemBeanList, int count, int direction) {
        this.mContext = mContext;
        this.mLayoutHelper = layoutHelper;
        this.mItemBeanList = itemBeanList;
        this.mCount = count;
        this.direction = direction;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout
                .item_video_type_recommended, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VodBean bean = mItemBeanList.get(position);
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        bindGrid(gridViewHolder, bean);
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    public void setGridCallback(GridCallback gridCallback) {
        this.gridCallback = gridCallback;
    }

    private void bindGrid(GridViewHolder holder, final VodBean bean) {
        ImageLoader.load(mContext, bean.getVodPic(), holder.picture);
        holder.name.setText(bean.getVodName());
        holder.remake.setText(bean.getVodRemarks());
        // The score shows only when present and not exactly the string "0.0"; values such as "0"
        // or "0.00" still show. Otherwise the text is cleared so a recycled cell drops its old
        // score.
        if(bean.getVod_douban_score()!=null&&!bean.getVod_douban_score().equals("0.0")){
            holder.score.setText(bean.getVod_douban_score());
        }else {
            holder.score.setText("");
        }

        // A new listener is attached on each bind and captures this bean, so a recycled cell
        // reports its current item. gridCallback is read at click time, so a callback set after
        // binding still works; while it is null, taps are ignored.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("mGridLayout","setOnClickListener"+gridCallback);
                if (null == gridCallback) {
                    return;
                }
                gridCallback.onItemClick(bean);
            }
        });

    }
    /**
     * Parses vRemake as a JSON array of VideoRemake with Gson and returns the first non-null,
     * non-empty remake, or "" if there is none. Example: [{"remake":""},{"remake":"HD"}] returns
     * "HD". A null vRemake makes fromJson return null, and the loop then throws
     * NullPointerException.
     */
    private String getRemake(VideoInfo videoInfo) {
        String vRemake = videoInfo.getvRemake();
        List<VideoRemake> videoRemakes = new Gson().fromJson(vRemake, new TypeToken<List<VideoRemake>>() {
        }.getType());
        String remake = "";
        for (VideoRemake vr : videoRemakes) {
            if (null != vr.remake && vr.remake.length() != 0) {
                remake = vr.remake;
                break;
            }
        }
        return remake;
    }
    /**
     * The text shown comes from getRemake, which parses vRemake again on its own.
     */
    private void setTxtMsg(TextView txt, VideoInfo videoInfo) {
        String vRemake = videoInfo.getvRemake();
        List<VideoRemake> videoRemakes = new Gson().fromJson(vRemake, new TypeToken<List<VideoRemake>>() {
        }.getType());
        txt.setText(getRemake(videoInfo));
    }
    /**
     * Receives the bean of the tapped grid cell.
     */
    public interface GridCallback {
        void onItemClick(VodBean bean);
    }


    /**
     * Keeps only the container, picture, name, remake and score views; the other lookups are
     * local.
     */
    static class GridViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private ImageView picture;
        private TextView name, remake;
        private TextView score;

        public GridViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_ll);
            picture = itemView.findViewById(R.id.im_pic);
            name = itemView.findViewById(R.id.tv_name);
            TextView tvTime = itemView.findViewById(R.id.tv_time);
            TextView tvOnLine = itemView.findViewById(R.id.tv_online);
            TextView nickName = itemView.findViewById(R.id.tv_nick_name);
            remake = itemView.findViewById(R.id.tv_remake);
            score = itemView.findViewById(R.id.tv_score);

        }
    }
}
