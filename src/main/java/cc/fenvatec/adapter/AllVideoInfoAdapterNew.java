/*
 * Binds each VideoInfo into an item_all_video_info row for a BaseQuickAdapter list. convert fills
 * the name, a detail line that joins area, language and blurb, the actor line and the remake
 * label. It then calls setTvType to style the type tag and passes the poster URL to ImageLoader.
 * getRemake parses the item's vRemake JSON again on every bind, so that work repeats each time a
 * row is recycled and rebound.
 */
package cc.fenvatec.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cc.fenvatec.R;
import ll.dy.bean.VideoRemake;
import ll.dy.bean.response.VideoInfo;
import ll.dy.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AllVideoInfoAdapterNew extends
        BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    /**
     * The layout is fixed here for every row, and the data list may be null, as the annotation
     * allows.
     */
    public AllVideoInfoAdapterNew(@Nullable List<VideoInfo> data) {
        super(R.layout.item_all_video_info, data);
    }


    /**
     * vRemake holds a JSON array of VideoRemake; the first entry with a non-empty remake wins,
     * e.g. [{"remake":""},{"remake":"HD"}] gives "HD". If no entry qualifies, or vRemake is null
     * or empty, the result is "".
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

    /**
     * Chooses the tag background, left icon and label from vTypeId: 1 is film, 2 series, 3 variety
     * and 4 animation. Any other id falls back to the same look as 2. Every branch assigns drb,
     * and the default branch is what lets the compiler accept the bounds call after the switch.
     */
    private void         setTvType(TextView tv,VideoInfo  mItem){
        Drawable  drb;

        switch (mItem.getvTypeId()){
            case 1:
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_dy));
                drb = mContext.getResources().getDrawable(R.drawable.ic_tg_dy);
                tv.setText("电影");
                break;
            case 2:
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_tv));
                drb = mContext.getResources().getDrawable(R.drawable.ic_tg_tv);
                tv.setText("剧集");
                break;
            case 3:
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_zy));
                drb = mContext.getResources().getDrawable(R.drawable.ic_tg_zy);
                tv.setText("综艺");
                break;
            case 4:
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_dm));
                drb = mContext.getResources().getDrawable(R.drawable.ic_tg_dm);
                tv.setText("动漫");
                break;
            default:
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_tv));
                drb = mContext.getResources().getDrawable(R.drawable.ic_tg_tv);
                tv.setText("剧集");
                break;
        }

        // setCompoundDrawables draws a drawable only within the bounds it already has, so they are
        // set to its minimum size first; an icon with a 48x48 minimum gets bounds (0,0,48,48).
        drb.setBounds(0, 0, drb.getMinimumWidth(), drb.getMinimumHeight());
        tv.setCompoundDrawables(drb, null, null, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoInfo item) {
        holder.setText(R.id.tv_name, item.getVName());
        // A null language or blurb shows "无" instead of null, so area "US", null language and
        // blurb "Drama" give "详情:US·无·Drama".
        holder.setText(R.id.tv_detail,"详情:"+ item.getvArea()+"·"+(item.getvLang()==null?"无":item.getvLang())
                +"·"+(item.getvBlurb()==null?"无":item.getvBlurb()));
        // A null actor shows "无", so the row never prints the word null for this field.
        holder.setText(R.id.tv_ab,"主演:"+ (item.getVActor()!=null?item.getVActor():"无"));
        holder.setText(R.id.tv_remake, getRemake(item));
        ImageView imPic = holder.getView(R.id.im_pic);
        TextView tvType = holder.getView(R.id.tv_type);
        setTvType(tvType,item);

        // The image load comes after every text field is set, so the row's text does not wait on
        // the image request.
        ImageLoader.load(mContext, item.getVPic(), imPic);
    }
}
