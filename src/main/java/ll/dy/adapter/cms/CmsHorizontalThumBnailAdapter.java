package ll.dy.adapter.cms;

import android.content.Context;

import cc.fenvatec.R;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import ll.dy.bean.cms.VodBean;

/**
 * The horizontal row with wide thumbnails (the slide picture, else the poster), as the "热播剧"
 * section shows it.
 */
public class CmsHorizontalThumBnailAdapter extends CmsHorizontalAdapter {

    public CmsHorizontalThumBnailAdapter(Context context, LayoutHelper layoutHelper, List<VodBean> itemBeanList) {
        super(context, layoutHelper, itemBeanList);
    }

    @Override
    int itemLayout() {
        return R.layout.item_hori_thumbnail;
    }

    @Override
    String itemPicture(VodBean item) {
        String slide = item.getVodPicSlide();
        return slide == null || slide.length() == 0 ? item.getVodPic() : slide;
    }
}
