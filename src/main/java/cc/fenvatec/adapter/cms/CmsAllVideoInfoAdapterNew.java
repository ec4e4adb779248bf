/*
 * Fills item_all_video_info rows from VodBean items with the name, a detail line, actors, remarks,
 * a type tag and the cover image. setTvType picks the tag's background, icon and label from the
 * numeric type id. convert builds the text lines and uses fallbacks for missing language, blurb
 * and actors.
 */
package cc.fenvatec.adapter.cms;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cc.fenvatec.R;
import ll.dy.bean.VideoRemake;
import ll.dy.bean.cms.VodBean;
import ll.dy.bean.response.VideoInfo;
import ll.dy.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CmsAllVideoInfoAdapterNew extends BaseQuickAdapter<VodBean, BaseViewHolder> {


    public CmsAllVideoInfoAdapterNew(@Nullable List<VodBean> data) {
        super(R.layout.item_all_video_info, data);
    }

    private String getRemake(VideoInfo bean) {
        String vRemake = bean.getvRemake();
        Gson gson = new Gson();
        Type type = new TypeToken<List<VideoRemake>>() {
        }.getType();
        List<VideoRemake> list = gson.fromJson(vRemake, type);

        String remake = "";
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
     * Type id 1 maps to the film tag, 3 to variety and 4 to anime. Type 2 and any other id share
     * the series tag, so an unknown id such as 7 also shows "剧集".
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
        // setCompoundDrawables uses the bounds set on the drawable, so the icon is sized to its
        // minimum width and height and placed to the left of the label.
        typeIcon.setBounds(0, 0, typeIcon.getMinimumWidth(), typeIcon.getMinimumHeight());
        tvType.setCompoundDrawables(typeIcon, null, null, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VodBean item) {
        helper.setText(R.id.tv_name, item.getVodName());
        // The area is concatenated unchecked, so a null area prints as "null", while a null
        // language or blurb becomes "无". For area "美国", a null language and blurb "abc", the line
        // is "详情:美国·无·abc".
        helper.setText(R.id.tv_detail, "详情:" + item.getVod_area() + "·" + (item.getVod_lang() == null ? "无" : item.getVod_lang()) + "·" + (item.getVod_blurb() == null ? "无" : item.getVod_blurb()));

        // A null actor field reads "主演:无".
        helper.setText(R.id.tv_ab, "主演:" + (item.getVod_actor() != null ? item.getVod_actor() : "无"));

        helper.setText(R.id.tv_remake, item.getVodRemarks());

        ImageView pic = helper.getView(R.id.im_pic);

        TextView tvType = helper.getView(R.id.tv_type);
        setTvType(tvType, item);

        ImageLoader.load(mContext, item.getVodPic(), pic);
    }

}
