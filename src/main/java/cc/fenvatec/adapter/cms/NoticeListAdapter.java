/*
 * Binds NoticeListBean rows into item_notice_list through BaseQuickAdapter. Each row shows a
 * title, a message, an icon and a red-dot marker whose visibility follows isRed.
 */
package cc.fenvatec.adapter.cms;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cc.fenvatec.R;
import ll.dy.bean.cms.NoticeListBean;
import ll.dy.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NoticeListAdapter extends BaseQuickAdapter<NoticeListBean, BaseViewHolder> {
    public NoticeListAdapter(@Nullable List<NoticeListBean> data) {
        // Every row uses the same item_notice_list layout. The data list may be null, as the
        // annotation allows.
        super(R.layout.item_notice_list, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, NoticeListBean item) {
        helper.setText(R.id.tv_notice_list_title, item.getTitle());
        helper.setText(R.id.tv_notice_list_msg, item.getMsg());
        ImageView imageView = helper.getView(R.id.iv_notice_list_icon);

        ImageLoader.loadResource(mContext,item.getIcon(),imageView);
        View rtv=helper.getView(R.id.v_notice_list_icon_red);
        // Visibility is set in both branches because rows are recycled. Without the GONE branch, a
        // row reused from a red item would keep showing the dot.
        if (item.isRed()){
            rtv.setVisibility(View.VISIBLE);
        }else {
            rtv.setVisibility(View.GONE);
        }
    }
}
