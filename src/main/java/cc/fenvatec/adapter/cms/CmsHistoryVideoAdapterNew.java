/*
 * Binds each watch-history entry to an item_history_video row in BaseQuickAdapter's convert,
 * showing the poster, name, remark and a 观看至 mm:ss label built from the stored playback position.
 * The delete icon's visibility follows the entry's isSelected flag. Its click goes to the one
 * OnDelClickListener set through setOnDelClickListener.
 */
package cc.fenvatec.adapter.cms;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cc.fenvatec.R;
import ll.dy.bean.cms.CmsVodInfo;
import ll.dy.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Watch history rows: poster, name, remark and where playback stopped; the delete icon shows
 * while the row is selected and reports its position to the delete listener.
 */
public class CmsHistoryVideoAdapterNew extends BaseQuickAdapter<CmsVodInfo, BaseViewHolder> {
    private OnDelClickListener onDelClickListener;

    public CmsHistoryVideoAdapterNew(@Nullable List<CmsVodInfo> data) {
        super(R.layout.item_history_video, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CmsVodInfo item) {
        ImageLoader.load(mContext, item.getVodPic(), helper.getView(R.id.im_pic));
        helper.setText(R.id.tv_name, item.getVodName());
        helper.setText(R.id.tv_remake, item.getRemark());
        Long position = item.getCurrentPosition();
        // The stored position is in milliseconds, and a null position shows as 00:00. For example,
        // 754000 ms gives 754 s, shown as 12:34.
        long seconds = position == null ? 0 : position / 1000;
        // Minutes are not folded into hours, so 3725 s shows as 62:05.
        helper.setText(R.id.tv_progress, String.format("观看至 %02d:%02d", seconds / 60, seconds % 60));
        View del = helper.getView(R.id.iv_del);
        del.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDelClickListener != null) {
                    // The listener and the position are read when the click happens, not when the
                    // row is bound. A listener set after binding still gets the click, and the
                    // position follows rows that have moved since they were bound.
                    onDelClickListener.onDelClick(CmsHistoryVideoAdapterNew.this, v, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setOnDelClickListener(OnDelClickListener onDelClickListener) {
        this.onDelClickListener = onDelClickListener;
    }

    public interface OnDelClickListener {
        void onDelClick(BaseQuickAdapter adapter, View view, int position);
    }
}
