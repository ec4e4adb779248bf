/*
 * Shows VIP groups as fixed-size cards in a BaseQuickAdapter list, each with the group name and
 * its points. Every bind resets the card size and margins. It then copies the item's isSelect flag
 * into the selected state of the container and both texts, so state-list drawables can reflect the
 * choice. Changing the selection means updating isSelect and refreshing the list.
 */
package cc.fenvatec.adapter.cms;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import cc.fenvatec.R;
import ll.dy.bean.cms.CmsUserInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CmsPointsAdapter extends BaseQuickAdapter<CmsUserInfo.CmsVipGroupList, BaseViewHolder> {

    public CmsPointsAdapter(@Nullable List<CmsUserInfo.CmsVipGroupList> data) {
        super(R.layout.item_user_info_points_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CmsUserInfo.CmsVipGroupList item) {
        CardView cardView = helper.getView(R.id.ll_ll);
        // Fresh 130x200 dp params with zero margins are set on every bind, so margins left from a
        // recycled position never carry over. This also guarantees that the getLayoutParams casts
        // below get a LinearLayout.LayoutParams.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp2px(mContext, 130), dp2px(mContext, 200));
        cardView.setLayoutParams(layoutParams);
        // Only the last card also gets a right margin, so the row ends with the same 10 dp gap it
        // starts with. Earlier cards rely on the next card's left margin for spacing. Example:
        // with 3 items, only position 2 (size - 1) gets all four margins.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            lp.topMargin = dp2px(mContext, 10);
            lp.leftMargin = dp2px(mContext, 10);
            lp.bottomMargin = dp2px(mContext, 10);
            lp.rightMargin = dp2px(mContext, 10);
            cardView.setLayoutParams(lp);
        } else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            lp.topMargin = dp2px(mContext, 10);
            lp.leftMargin = dp2px(mContext, 10);
            lp.bottomMargin = dp2px(mContext, 10);
            cardView.setLayoutParams(lp);
        }
        RelativeLayout relativeLayout = helper.getView(R.id.ll_vip_group);
        TextView tv_vip_group_name = helper.getView(R.id.tv_vip_group_name);
        TextView tv_vip_group_points = helper.getView(R.id.tv_vip_group_points);
        tv_vip_group_name.setText(item.getName());
        // Concatenating with "" turns the points value into a String, so it is passed to setText
        // as text.
        tv_vip_group_points.setText(item.getPoints()+"");
        // Both branches set all three views, so a recycled card never keeps the previous item's
        // selected state.
        if (item.isSelect) {
            relativeLayout.setSelected(true);
            tv_vip_group_name.setSelected(true);
            tv_vip_group_points.setSelected(true);
        } else {
            relativeLayout.setSelected(false);
            tv_vip_group_name.setSelected(false);
            tv_vip_group_points.setSelected(false);
        }
    }
    /**
     * Converts dp to pixels using scaledDensity, which follows the user's font-size setting, and
     * rounds half up. Example: scale 3.0 and 130 dp give 390 + 0.5 = 390.5, which the int cast
     * truncates to 390.
     */
    int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (dp * scale + 0.5f);
    }
}
