/*
 * Binds each VodBean into an item_video_type_1 cell with name, remarks, douban score and a poster
 * loaded by ImageLoader.
 */
package ll.dy.adapter.cms;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cc.fenvatec.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import ll.dy.bean.cms.VodBean;
import ll.dy.util.ImageLoader;

/**
 * Grid cell of one VodBean: poster, name, remarks and the douban score ("0.0" shows no score).
 */
public class CmsNewVideoAdapterNew extends BaseQuickAdapter<VodBean, BaseViewHolder> {

    public CmsNewVideoAdapterNew(@Nullable List<VodBean> data) {
        // Null data is accepted and treated as an empty list by BaseQuickAdapter.
        super(R.layout.item_video_type_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VodBean item) {
        helper.setText(R.id.tv_name, item.getVodName());
        helper.setText(R.id.tv_remake, item.getVodRemarks());
        String score = item.getVod_douban_score();
        // Only null and the exact string 0.0 blank the score: 8.5 shows 8.5, while 0 or 0.00 still
        // show as written.
        helper.setText(R.id.tv_score, score == null || score.equals("0.0") ? "" : score);
        ImageView picture = helper.getView(R.id.im_pic);
        ImageLoader.load(mContext, item.getVodPic(), picture);
    }
}
