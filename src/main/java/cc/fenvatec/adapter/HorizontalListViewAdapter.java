/*
 * Binds episode entries to chips in a multi-type list, where BaseMultiItemQuickAdapter picks
 * layout item_video_jishu_item_2 for type 1 and item_video_jishu for type 0 from each item's type.
 * convert gives every chip a fixed height of 56 scaled dp and margins, shows a VIP badge for VIP
 * items, and on the selected item swaps the label for a loading indicator.
 */
package cc.fenvatec.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cc.fenvatec.R;
import ll.dy.adapter.StickyTitleAdapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class HorizontalListViewAdapter extends BaseMultiItemQuickAdapter<StickyTitleAdapter.CmsDetailInfo.Url, BaseViewHolder> {

    private StickyTitleAdapter.CmsDetailInfo.VodPlayList vodPlayList;

    public HorizontalListViewAdapter(@Nullable List<StickyTitleAdapter.CmsDetailInfo.Url> data) {
        super(data);
        addItemType(1, R.layout.item_video_jishu_item_2);
        addItemType(0, R.layout.item_video_jishu);
    }

    public void setVodPlayList(StickyTitleAdapter.CmsDetailInfo.VodPlayList vodPlayList) {
        this.vodPlayList = vodPlayList;
    }

    public HorizontalListViewAdapter(@Nullable List<StickyTitleAdapter.CmsDetailInfo.Url> data, StickyTitleAdapter.CmsDetailInfo.VodPlayList vodPlayList) {
        super(data);
        this.vodPlayList = vodPlayList;
        addItemType(1, R.layout.item_video_jishu_item_2);
        addItemType(0, R.layout.item_video_jishu);
    }

    @Override
    protected void convert(BaseViewHolder helper, StickyTitleAdapter.CmsDetailInfo.Url item) {
        final RelativeLayout re_root = helper.getView(R.id.re_root);
        ImageView vipImage = helper.getView(R.id.im_player_souce_vip);
        // A new LinearLayout.LayoutParams is set first, so the casts below always get that class
        // whatever params the view had before.
        re_root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dp2px(mContext, 56)));
        // Only the final chip gets a 10 dp right margin, so the row ends with space while the gaps
        // between chips come only from each chip's left margin.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) re_root.getLayoutParams();
            params.topMargin = dp2px(mContext, 0);
            params.leftMargin = dp2px(mContext, 10);
            params.bottomMargin = dp2px(mContext, 5);
            params.rightMargin = dp2px(mContext, 10);
            re_root.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) re_root.getLayoutParams();
            params.topMargin = dp2px(mContext, 0);
            params.leftMargin = dp2px(mContext, 10);
            params.bottomMargin = dp2px(mContext, 5);
            re_root.setLayoutParams(params);

        }
        if (item.isVIp()) {
            vipImage.setVisibility(View.VISIBLE);
        } else {
            vipImage.setVisibility(View.GONE);
        }
        TextView tag = helper.getView(R.id.tv_quantity);
        LinearLayout cardview = helper.getView(R.id.ll_quantity);
        final AVLoadingIndicatorView avi = helper.getView(R.id.avi);

        // The label is hidden with INVISIBLE rather than GONE, so it keeps its space and the chip
        // width does not change while the indicator shows.
        if (item.isSelect) {
            tag.setVisibility(View.INVISIBLE);
            cardview.setSelected(true);
            avi.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.VISIBLE);
            cardview.setSelected(false);
            avi.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_quantity, item.getName());
    }

    /**
     * Scales by scaledDensity, which also follows the user's font scale. At 3.0, 56 gives 168 +
     * 0.5 = 168.5, which truncates to 168.
     */
    int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (dpValue * scale + 0.5f);
    }


}
