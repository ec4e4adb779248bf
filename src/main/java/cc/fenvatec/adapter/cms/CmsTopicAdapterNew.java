/*
 * Binds each CmsTopicInfo to an item_topic row. The row shows the topic name, blurb and video
 * names as text. The topic picture URL goes to ImageLoader for the im_topic_img view, using the
 * adapter's context.
 */
package cc.fenvatec.adapter.cms;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cc.fenvatec.R;
import ll.dy.bean.cms.CmsTopicBean;
import ll.dy.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CmsTopicAdapterNew extends BaseQuickAdapter<CmsTopicBean.CmsTopicInfo, BaseViewHolder> {


    public CmsTopicAdapterNew(@Nullable List<CmsTopicBean.CmsTopicInfo> data) {
        super(R.layout.item_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CmsTopicBean.CmsTopicInfo item ) {
        helper.setText(R.id.tv_topic_name, item.getTopic_name());
        ImageView pic = helper.getView(R.id.im_topic_img);
        ImageLoader.load(mContext, item.getTopic_pic(), pic);
        helper.setText(R.id.tv_topic_detail, item.getTopic_blurb());
        helper.setText(R.id.tv_topic_videos, item.getTopic_vod_names());
    }
}
