/*
 * Binds each collection entry into an item_video_type_2 row, showing the name and loading the
 * cover image, both read from the entry's nested DataBean.
 */
package cc.fenvatec.adapter.cms;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cc.fenvatec.R;
import ll.dy.bean.cms.CollectionInfoBean;
import ll.dy.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CmCollectionAdapterNew extends BaseQuickAdapter<CollectionInfoBean, BaseViewHolder> {


    public CmCollectionAdapterNew(@Nullable List<CollectionInfoBean> data) {
        super(R.layout.item_video_type_2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionInfoBean item) {
        // getData() must be non-null here, because the name and the picture are both read from it.
        CollectionInfoBean.DataBean bean = item.getData();
        helper.setText(R.id.tv_name, bean.getName());
        ImageView pic = helper.getView(R.id.im_pic);
        ImageLoader.load(mContext, bean.getPic(), pic);
    }

}
