package cc.fenvatec.adapter.cms;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cc.fenvatec.R;
import ll.dy.bean.cms.SpeedBean;

/**
 * Playback speed chips; the chosen one is highlighted. style 1 is the dark look of the short-video
 * screen, any other value the light one.
 */
public class CmsSpeedAdapter extends BaseQuickAdapter<SpeedBean, BaseViewHolder> {

    public CmsSpeedAdapter(@Nullable List<SpeedBean> data, int style) {
        super(style == 1 ? R.layout.item_speed_dark : R.layout.item_speed, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpeedBean item) {
        TextView name = helper.getView(R.id.tv_speed_name);
        name.setText(item.speedName);
        name.setSelected(item.isSelected);
    }
}
