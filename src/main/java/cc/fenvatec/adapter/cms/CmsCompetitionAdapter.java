/*
 * Fills one row of a video list from a VodBean: cover image, name, remarks, actors and blurb.
 */
package cc.fenvatec.adapter.cms;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cc.fenvatec.R;
import ll.dy.bean.cms.VodBean;
import ll.dy.util.ImageLoader;

/**
 * Rows of the hot-level video list: cover, name, remarks, actors and blurb.
 */
public class CmsCompetitionAdapter extends BaseQuickAdapter<VodBean, BaseViewHolder> {

    public CmsCompetitionAdapter(@Nullable List<VodBean> data) {
        super(R.layout.item_competition_vod, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VodBean item) {
        ImageView pic = helper.getView(R.id.im_pic);
        ImageLoader.load(mContext, item.getVodPic(), pic);
        helper.setText(R.id.tv_name, item.getVodName());
        helper.setText(R.id.tv_remake, item.getVodRemarks());
        // The actors always carry the fixed label; a null actor shows a placeholder word instead
        // of "null".
        helper.setText(R.id.tv_ab, "主演:" + (item.getVod_actor() != null ? item.getVod_actor() : "无"));
        // A null blurb sets empty text, so a reused row does not keep the blurb of the video it
        // showed before.
        helper.setText(R.id.tv_detail, item.getVod_blurb() != null ? item.getVod_blurb() : "");
    }
}
