/*
 * Shows VideoInfo items in two layouts chosen by view type. Type 0 uses item_history and shows the
 * vName, the vPic image and a remark taken from the JSON in vRemake. Type 1 uses home_hot_base1
 * and shows name and pic, with 8 dp right padding. The remark is parsed again from JSON on every
 * bind of a type 0 row.
 */
package cc.fenvatec.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cc.fenvatec.R;
import ll.dy.util.DensityUtil;
import ll.dy.bean.VideoRemake;
import ll.dy.bean.response.VideoInfo;
import ll.dy.util.ImageLoader;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ItemHorizontalListViewAdapter extends BaseMultiItemQuickAdapter<VideoInfo, BaseViewHolder> {


    public ItemHorizontalListViewAdapter(@Nullable List<VideoInfo> data) {
        super(data);
        addItemType(1, R.layout.home_hot_base1);
        addItemType(0, R.layout.item_history);
    }

    /**
     * Returns the first non-empty remark in the JSON list, or "" if there is none or vRemake is
     * null (Gson then returns no list).
     */
    private String getRemake(VideoInfo videoInfo) {
        String remake = "";
        String vRemake = videoInfo.getvRemake();
        List<VideoRemake> videoRemakes = new Gson().fromJson(vRemake, new TypeToken<List<VideoRemake>>() {
        }.getType());
        if (videoRemakes == null) return remake;
        for (VideoRemake vo : videoRemakes) {
            // Skips null and empty remarks, so entries with remarks "" and "HD" yield "HD".
            if (vo.remake != null && vo.remake.length() != 0) {
                remake = vo.remake;
                break;
            }
        }
        return remake;
    }

    /**
     * Shows the first non-empty remark, or an empty string if there is none.
     */
    private void setTxtMsg(TextView textView, VideoInfo videoInfo) {

        String vRemake = videoInfo.getvRemake();
        List<VideoRemake> videoRemakes = new Gson().fromJson(vRemake, new TypeToken<List<VideoRemake>>() {
        }.getType());
        String remake = getRemake(videoInfo);

        textView.setText(remake);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        final int itemViewType = helper.getItemViewType();
        // Any other view type binds nothing.
        switch (itemViewType) {
            case 0:

                ImageView im_pic = helper.getView(R.id.im_pic);
                helper.setText(R.id.tv_name, item.getVName());
                ImageLoader.load(mContext, item.getVPic(), im_pic);
                TextView tv_remake = helper.getView(R.id.tv_remake);
                setTxtMsg(tv_remake, item);
                break;
            case 1:
                LinearLayout ll_ll = helper.getView(R.id.ll_ll);
                // The padding is set on every bind, so a recycled row always has the same 8 dp
                // right padding.
                ll_ll.setPadding(0, 0, DensityUtil.dpToPx(mContext, 8), 0);
                ImageView pic = helper.getView(R.id.im_pic);
                helper.setText(R.id.tv_name, item.getName());
                ImageLoader.load(mContext, item.pic, pic);
                break;

        }

    }


}
