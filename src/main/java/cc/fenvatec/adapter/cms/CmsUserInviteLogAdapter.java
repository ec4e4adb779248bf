/*
 * Lists invite log entries in item_user_info_points_list rows, showing the entry content, the
 * formatted creation time, and an empty points column.
 */
package cc.fenvatec.adapter.cms;

import androidx.annotation.Nullable;

import cc.fenvatec.R;
import ll.dy.bean.cms.CmsUserInviteLogs;
import ll.dy.util.TimeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CmsUserInviteLogAdapter extends BaseQuickAdapter<CmsUserInviteLogs.CmsUserInviteLog, BaseViewHolder> {

    public CmsUserInviteLogAdapter(@Nullable List<CmsUserInviteLogs.CmsUserInviteLog> data) {
        super(R.layout.item_user_info_points_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CmsUserInviteLogs.CmsUserInviteLog item) {
        // The "" prefix makes a null content show as the text "null" rather than being passed as
        // null.
        helper.setText(R.id.tv_vip_plogs_name, "" + item.getContent());
        // Appending "000" as text scales a seconds value to milliseconds before formatting.
        // Example: "1600000000" becomes "1600000000000". A null create_time would become
        // "null000".
        String t = item.getCreate_time() + "000";
        helper.setText(R.id.tv_vip_plogs_time, TimeUtil.formatDate(t));
        // The points column is cleared on every bind, because this row layout carries a points
        // field that invite entries have no value for.
        helper.setText(R.id.tv_vip_plogs_points, "");
    }
}
