/*
 * Binds each HuyaTypeBean to an item_huya_type row, loading the bean's pic into im_pic with
 * ImageLoader and showing its title. It reads the bean's fields directly and keeps no state of its
 * own.
 */
package cc.fenvatec.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cc.fenvatec.R;
import ll.dy.bean.HuyaTypeBean;
import ll.dy.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HuyaTypeAdapter extends BaseQuickAdapter<HuyaTypeBean, BaseViewHolder> {
    public HuyaTypeAdapter(@Nullable List<HuyaTypeBean> data) {
        super(R.layout.item_huya_type, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, HuyaTypeBean item) {
        ImageView pic = helper.getView(R.id.im_pic);
        ImageLoader.load(mContext, item.pic, pic);
        helper.setText(R.id.tv_centent, item.title);

    }
}
