/*
 * Binds help-notice replies into item_help_notice rows: the reply text, a formatted time, the
 * original title and content, and a link label shown only when the reply has a link.
 */
package cc.fenvatec.adapter.cms;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cc.fenvatec.R;
import ll.dy.bean.cms.UserNotice;
import ll.dy.util.TimeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HelpNoticeAdapter extends BaseQuickAdapter<UserNotice.UserNoticeInfo, BaseViewHolder> {
    public HelpNoticeAdapter(@Nullable List<UserNotice.UserNoticeInfo> data) {
        super(R.layout.item_help_notice, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, UserNotice.UserNoticeInfo item) {
        helper.setText(R.id.tv_help_notice_title, item.getReply_content());
        // The 1000L factor makes the product long, so a seconds value such as 3000000 becomes
        // 3000000000 ms instead of wrapping as an int product would. It is passed to formatDate as
        // a string.
        helper.setText(R.id.tv_help_notice_time, TimeUtil.formatDate("" + (item.getCreate_time() * 1000L)));

        TextView linkText = helper.getView(R.id.tv_help_notice_link);
        helper.setText(R.id.tv_help_notice_v_name, item.getTitle());
        helper.setText(R.id.tv_help_notice_v_remark, item.getContent());
        // Visibility is set in both branches because rows are recycled. No click listener is
        // attached to the link label here.
        if (item.getReply_link() != null && item.getReply_link().length() > 0) {
            linkText.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_help_notice_link, "点击查看详情");
        } else {
            linkText.setVisibility(View.GONE);
        }
    }
}
