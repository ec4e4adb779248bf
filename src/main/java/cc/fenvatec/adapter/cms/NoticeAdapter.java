package cc.fenvatec.adapter.cms;

import androidx.annotation.Nullable;

import cc.fenvatec.R;
import ll.dy.bean.cms.AppNotice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One row per app notice: its title and creation time; the body opens on the detail screen.
 */
public class NoticeAdapter extends BaseQuickAdapter<AppNotice.AppNoticeInfo, BaseViewHolder> {

    public NoticeAdapter(@Nullable List<AppNotice.AppNoticeInfo> data) {
        super(R.layout.item_app_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppNotice.AppNoticeInfo item) {
        helper.setText(R.id.tv_app_notice_title, item.getTitle());
        helper.setText(R.id.tv_app_notice_time, item.getCreate_time());
    }
}
