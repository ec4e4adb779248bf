/*
 * Shows the user's collected videos in item_collect rows. Each row has the video's text lines, a
 * type tag, a cover, and a delete icon that is visible only for selected entries. Taps on the
 * delete icon go to a DeleteClickListener set by the host, with the adapter, the view and the data
 * position; the listener decides what to remove. Text and tag come from the VodBean in each
 * entry's vod field.
 */
package cc.fenvatec.adapter.cms;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cc.fenvatec.R;
import ll.dy.bean.VideoRemake;
import ll.dy.bean.cms.CmsCollectList;
import ll.dy.bean.cms.VodBean;
import ll.dy.bean.response.VideoInfo;
import ll.dy.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CmsCollectAdapter extends BaseQuickAdapter<CmsCollectList.CmsCollectListInfo, BaseViewHolder> {

    public CmsCollectAdapter(@Nullable List<CmsCollectList.CmsCollectListInfo> data) {
        super(R.layout.item_collect, data);
    }

    /**
     * Returns the first non-empty remake in the vRemake JSON list, or "" if none has text or the
     * field is null (fromJson then gives no list).
     */
    private String getRemake(VideoInfo bean) {
        String vRemake = bean.getvRemake();
        Gson gson = new Gson();
        Type type = new TypeToken<List<VideoRemake>>() {
        }.getType();
        List<VideoRemake> list = gson.fromJson(vRemake, type);

        String remake = "";
        if (list == null) return remake;
        for (VideoRemake videoRemake : list) {
            if (videoRemake.remake == null || videoRemake.remake.length() == 0) {
            } else {
                remake = videoRemake.remake;
                break;
            }
        }
        return remake;
    }

    /**
     * Type ids 1, 3 and 4 get their own tag. Type 2 and every other id fall back to the series tag
     * and the label "剧集".
     */
    private void setTvType(TextView tvType, VodBean bean) {
        Drawable typeIcon;
        switch (bean.getType_id()) {
            case 1://电影
                typeIcon = mContext.getResources().getDrawable(R.drawable.ic_tg_dy);
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_dy));
                tvType.setText("电影");
                break;
            case 2://电视剧
                typeIcon = mContext.getResources().getDrawable(R.drawable.ic_tg_tv);
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_tv));
                tvType.setText("剧集");
                break;
            case 3://综艺
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_zy));
                typeIcon = mContext.getResources().getDrawable(R.drawable.ic_tg_zy);
                tvType.setText("综艺");
                break;
            case 4://动漫
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_dm));
                typeIcon = mContext.getResources().getDrawable(R.drawable.ic_tg_dm);
                tvType.setText("动漫");
                break;
            default:
                typeIcon = mContext.getResources().getDrawable(R.drawable.ic_tg_tv);
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_tv));
                tvType.setText("剧集");
                break;
        }
        // The icon needs explicit bounds for setCompoundDrawables, so it gets its minimum size
        // before being placed left of the label.
        typeIcon.setBounds(0, 0, typeIcon.getMinimumWidth(), typeIcon.getMinimumHeight());
        tvType.setCompoundDrawables(typeIcon, null, null, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CmsCollectList.CmsCollectListInfo item) {
        final ImageView delIcon = helper.getView(R.id.iv_del);
        // isSelected only controls the delete icon; after the flag changes, the row must be
        // rebound for the icon to change.
        if (item.isSelected){
            delIcon.setVisibility(View.VISIBLE);
        }else {
            delIcon.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_name, item.vod.getVodName());

        // Every text line reads through item.vod, so vod must be non-null. A null area prints as
        // "null", and a null language or blurb prints as "无".
        helper.setText(R.id.tv_detail, "详情:" + item.vod.getVod_area() + "·" + (item.vod.getVod_lang() == null ? "无" : item.vod.getVod_lang()) + "·" + (item.vod.getVod_blurb() == null ? "无" : item.vod.getVod_blurb()));
        helper.setText(R.id.tv_ab, "主演:" + (item.vod.getVod_actor() != null ? item.vod.getVod_actor() : "无"));
        helper.setText(R.id.tv_remake, item.vod.getVodRemarks());

        ImageView pic = helper.getView(R.id.im_pic);

        TextView tvType = helper.getView(R.id.tv_type);
        setTvType(tvType,item.vod);
        delIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete clicks do nothing until a listener is set with setOnDelClickListener. The
                // row's position is read at click time, as inserts or removals since the bind move it.
                if (onDelClickListener != null) {
                    // Header rows are subtracted so that the reported position indexes the data
                    // list: with one header, the row at layout position 3 is reported as 2.
                    onDelClickListener.onDeleteClick(CmsCollectAdapter.this, v, helper.getLayoutPosition() - getHeaderLayoutCount());

                }
            }
        });

        // If loading the cover throws, the loader is called again with an empty path instead, so
        // the exception does not leave convert.
        try {
            ImageLoader.load(mContext, item.vod.getVodPic(), pic);

        } catch (Exception e) {
            ImageLoader.load(mContext, "", pic);
        }
    }

    /**
     * Null until setOnDelClickListener is called; because it is read at click time, setting it
     * after rows are bound still takes effect.
     */
    private DeleteClickListener onDelClickListener;

    public void setOnDelClickListener(DeleteClickListener onDelClickListener) {
        this.onDelClickListener = onDelClickListener;
    }

    /**
     * position is the data index, with header rows already subtracted.
     */
    public interface DeleteClickListener {
        void onDeleteClick(BaseQuickAdapter adapter, View view, int position);
    }
}
