/*
 * Supplies one vlayout DelegateAdapter section that shows a fixed number of VideoInfo cells, using
 * the LayoutHelper the caller gives it. The direction field chooses both the row layout in
 * onCreateViewHolder and the fields bound in bindGrid. The vertical value 0 binds poster, name,
 * remake label and score; any other value binds pic and name into home_hot_base1. getItemCount
 * returns the count passed to the constructor, not the list size, so the list must hold at least
 * that many items or get(position) throws.
 */
package cc.fenvatec.adapter;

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
import ll.dy.bean.response.VideoInfo;
import ll.dy.util.ImageLoader;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GridLayoutAdapter extends DelegateAdapter.Adapter {

    /**
     * These are static and public, so they are shared by all instances and open to change by
     * callers. direction is compared against vertical, whose value is 0.
     */
    public static int vertical = 0;
    public static int level = 1;
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Both constructors overwrite this, so the initial 1 applies only before construction
     * finishes.
     */
    private int mCount = 1;
    private List<VideoInfo> mItemBeanList;
    private int direction;

    private GridCallback gridCallback;


    /**
     * direction keeps its default of 0, which equals vertical, so this constructor always gives
     * the vertical style.
     */
    public GridLayoutAdapter(Context context, LayoutHelper layoutHelper, List<VideoInfo> itemBeanList, int count) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mItemBeanList = itemBeanList;
        this.mCount = count;
    }

    public GridLayoutAdapter(Context context, LayoutHelper layoutHelper, List<VideoInfo> itemBeanList, int count, int direction) {
        this.mContext = context;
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
    public int getItemCount() {
        return mCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The vertical style inflates item_video_type_1; every other direction uses
        // home_hot_base1.
        if(direction == vertical){
            return new GridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_type_1, parent, false));
        }
        return new GridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_hot_base1, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VideoInfo videoInfo = mItemBeanList.get(position);

        // The cast holds because onCreateViewHolder only ever creates GridViewHolder.
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        bindGrid(gridViewHolder, videoInfo);
    }


    static class GridViewHolder extends RecyclerView.ViewHolder {

        private ImageView picImage;
        private TextView nameText;
        private LinearLayout llContainer;
        private TextView remakeText;
        private TextView scoreText;

        public GridViewHolder(View itemView) {
            super(itemView);
            // bindGrid uses llContainer, picImage and nameText in both directions, so both layouts
            // need those ids. remakeText and scoreText are read only in the vertical style.
            llContainer = itemView.findViewById(R.id.ll_ll);
            picImage = itemView.findViewById(R.id.im_pic);
            nameText = itemView.findViewById(R.id.tv_name);
            TextView mTime = itemView.findViewById(R.id.tv_time);
            TextView mOnline = itemView.findViewById(R.id.tv_online);
            TextView mNickName = itemView.findViewById(R.id.tv_nick_name);
            remakeText  = itemView.findViewById(R.id.tv_remake);
            scoreText  = itemView.findViewById(R.id.tv_score);

        }
    }

    private void bindGrid(GridViewHolder holder, final VideoInfo mItem) {

        if(direction == vertical){
            ImageLoader.load(mContext, mItem.getVPic(), holder.picImage);
            holder.nameText.setText(mItem.getVName());
            holder.remakeText.setText(getRemake(mItem));
            setTxtMsg(  holder.remakeText,mItem);


            // The score is hidden when it is null or exactly the string "0.0"; "7.5" shows, and
            // "0" also shows, because only that exact string is compared.
            if(mItem.getvScore()!=null&&!mItem.getvScore().equals("0.0")){
                holder.scoreText.setText( mItem.getvScore());
            }else {
                holder.scoreText.setText( "");
            }


        }else {
            ImageLoader.load(mContext, mItem.getPic(), holder.picImage);
            holder.nameText.setText(mItem.getName());
        }




        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("mGridLayout", "setOnClickListener" + String.valueOf(gridCallback));
                if (gridCallback != null) {

                }
            }
        });



    }


    /**
     * Uses the same first-non-empty rule as the list adapter, e.g. [{"remake":"Ep 3"}] gives "Ep
     * 3", and null JSON gives "".
     */
    private String getRemake(VideoInfo item){
        String vRemake = ( item.getvRemake());
        List<VideoRemake> vRemakes = new Gson().fromJson(vRemake, new TypeToken<List<VideoRemake>>() {
        }.getType());
        // Gson gives null for a null or empty remake.
        if (vRemakes == null) {
            return "";
        }
        for (VideoRemake videoRemake:vRemakes){
            if(videoRemake.remake!=null&&videoRemake.remake.length()!=0){
                return videoRemake.remake;
            }
        }
        return "";
    }


    private void setTxtMsg(TextView textview,VideoInfo videoInfo){
        String json =  (videoInfo.getvRemake());
        List<VideoRemake> dataList = new Gson().fromJson(json, new TypeToken<List<VideoRemake>>() {
        }.getType());
        String text = getRemake(videoInfo);
        textview.setText(text);
    }


    /**
     * The stored callback is checked for null inside each row's click listener, so it can be set
     * before or after binding.
     */
    public void setGridCallback(GridCallback gridCallback) {
        this.gridCallback = gridCallback;
    }

    public interface GridCallback {

    }


}
