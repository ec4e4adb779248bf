/*
 * Lists cast target devices reported by the Lelink browse API, one LelinkServiceInfo per row,
 * reusing the resource-type dialog row layout.
 */
package cc.fenvatec.adapter;

import androidx.annotation.Nullable;

import cc.fenvatec.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

public class DeviceDialogAdapter extends
        BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder> {

    public DeviceDialogAdapter(@Nullable List<LelinkServiceInfo> data) {
        super(R.layout.item_video_resouce_dialog_type, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LelinkServiceInfo item) {
        // Name and uid share one text view, e.g. "Living Room uid:42".
        holder.setText(R.id.tv_num, item.getName()+ " uid:"+item.getUid());
    }
}
