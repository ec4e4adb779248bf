/*
 * Binds each VodBean into an item_video_type_other row of a BaseQuickAdapter list. It hides the
 * hot badge, fills the remark, name, class and actor text, and builds one slash-joined line from
 * year, area, language and score. It strips spaces from the blurb and hands the poster URL to
 * ImageLoader. Missing optional fields fall back to a fixed placeholder string instead of showing
 * null.
 */
package cc.fenvatec.adapter.cms;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cc.fenvatec.R;
import ll.dy.bean.cms.VodBean;
import ll.dy.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CmsNewVideoAdapterNewOther extends BaseQuickAdapter<VodBean, BaseViewHolder> {
    public CmsNewVideoAdapterNewOther(@Nullable List<VodBean> data) {
        super(R.layout.item_video_type_other, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VodBean item) {
        ImageView iv_hot = helper.getView(R.id.iv_hot);
        // The badge is hidden on every bind, so a recycled row never keeps it visible.
        iv_hot.setVisibility(View.GONE);

        helper.setText(R.id.tv_remakes,item.getVodRemarks());

        helper.setText(R.id.tv_name, item.getVodName());

        helper.setText(R.id.tv_clss, "分类:" + item.getVod_class());

        helper.setText(R.id.tv_area, "主演:" + (item.getVod_actor() == null ? "无" : item.getVod_actor()));

        // Each present field is appended with a trailing slash, and the substring below drops only
        // the last one. Example: year "2020", empty area, language "x", score "8" build
        // "2020年/x/8分/", which shows as "2020年/x/8分". An empty buffer shows the placeholder
        // instead.
        StringBuffer sb = new StringBuffer();
        if (item.getVod_year() != null && item.getVod_year().length() != 0) {
            sb.append(item.getVod_year()).append("年").append("/");
        }
        if (item.getVod_area() != null && item.getVod_area().length() != 0) {
            sb.append(item.getVod_area()).append("/");
        }
        if (item.getVod_lang() != null && item.getVod_lang().length() != 0) {
            sb.append(item.getVod_lang()).append("/");
        }
        if (item.getVod_score() != null && item.getVod_score().length() != 0) {
            sb.append(item.getVod_score()).append("分").append("/");
        }
        helper.setText(R.id.tv_other, "其他:" + (sb.length() == 0 ? "无" : sb.substring(0, sb.length() - 1)));

        // Only plain space characters are removed; tabs and line breaks stay.
        helper.setText(R.id.tv_blurb, "简介:" + (item.getVod_blurb() != null ? item.getVod_blurb().replace(" ", "") : "无"));


        ImageView pic = helper.getView(R.id.im_pic);
        ImageLoader.load(mContext, item.getVodPic(), pic);
    }
}
