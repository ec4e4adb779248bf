/*
 * Provides the header row for one home section, inflated from home_recommend and placed by the
 * given LayoutHelper. The title shows the HomeBean's type name. A "more" view, when tapped, passes
 * that same HomeBean to a StickyMoreCallback. mCount stays 1, so the section always holds one row.
 */
package cc.fenvatec.adapter.cms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.R;
import ll.dy.bean.cms.HomeBean;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

public class CmsStickyTitleAdapter extends DelegateAdapter.Adapter {

    private StickyMoreCallback moreCallback;

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Must be non-null, since bind reads getVod_type_name without a check.
     */
    private HomeBean homeVO;
    private int mCount = 1;

    public CmsStickyTitleAdapter(Context mContext, LayoutHelper mLayoutHelper, HomeBean homeVO) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.homeVO = homeVO;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout
                .home_recommend, parent, false);
        return new StickyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickyViewHolder stickyViewHolder = (StickyViewHolder) holder;
        // Made visible on every bind so the more link shows whatever the layout's initial
        // visibility is.
        stickyViewHolder.moreView.setVisibility(View.VISIBLE);
        // moreCallback is read when the tap happens, so setMoreCallback may be called before or
        // after binding; with no callback the tap does nothing.
        stickyViewHolder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == moreCallback) {
                    return;
                }
                moreCallback.onMoreClick(homeVO);
            }
        });
        stickyViewHolder.titleView.setText(homeVO.getVod_type_name());
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * Replaces any earlier callback; passing null disables the more action.
     */
    public void setMoreCallback(StickyMoreCallback moreCallback) {
        this.moreCallback = moreCallback;
    }

    public interface StickyMoreCallback {
        void onMoreClick(HomeBean homeVO);
    }

    /**
     * Views are looked up once per inflated row; the image view is found but bind never sets it.
     */
    static class StickyViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView,moreView;
        private ImageView imageView;
        public StickyViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.valyout_sticky_title);
            imageView = itemView.findViewById(R.id.valyout_sticky_pic);
            moreView = itemView.findViewById(R.id.tv_more);

        }
    }
}
