/*
 * Lists points log entries in item_user_info_points_list rows, showing the remark, the formatted
 * time, and the points followed by a unit label.
 */
package cc.fenvatec.adapter.cms;

import androidx.annotation.Nullable;

import cc.fenvatec.R;
import ll.dy.bean.cms.CmsUserPointsLog;
import ll.dy.util.TimeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CmsUserPointsAdapter extends BaseQuickAdapter<CmsUserPointsLog.Ulogs, BaseViewHolder> {

    public CmsUserPointsAdapter(@Nullable List<CmsUserPointsLog.Ulogs> data) {
        super(R.layout.item_user_info_points_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CmsUserPointsLog.Ulogs item) {
        helper.setText(R.id.tv_vip_plogs_name, item.getPlog_remarks());
        // Multiplying by 1000L forces long arithmetic, so converting seconds to milliseconds
        // cannot overflow int. Example: 1600000000 * 1000L = 1600000000000, passed as a string to
        // formatDate.
        helper.setText(R.id.tv_vip_plogs_time, TimeUtil.formatDate("" + item.getPlog_time() * 1000L));
        helper.setText(R.id.tv_vip_plogs_points, item.getPlog_points()+" 积分");
    }
}
