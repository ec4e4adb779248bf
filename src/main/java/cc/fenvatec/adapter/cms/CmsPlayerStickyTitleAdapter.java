/*
 * Supplies a single header row, inflated from cms_player_title, to a vlayout DelegateAdapter. The
 * row is placed by the LayoutHelper given at construction. The view holder looks up the title,
 * picture and more views. Binding only casts the holder, so the row shows whatever the inflated
 * layout itself contains.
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

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

public class CmsPlayerStickyTitleAdapter extends DelegateAdapter.Adapter {

    private PlayerMoreCallback moreCallback;

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Nothing in this class changes mCount, so the section always reports exactly one row.
     */
    private int mCount = 1;

    /**
     * The context is used only for inflation. The LayoutHelper is returned unchanged from
     * onCreateLayoutHelper so the parent DelegateAdapter lays this section out with it.
     */
    public CmsPlayerStickyTitleAdapter(Context mContext, LayoutHelper mLayoutHelper) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout
                .cms_player_title, parent, false);
        return new PlayerViewHolder(view);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       // The cast holds because onCreateViewHolder only ever creates PlayerViewHolder; a holder of
       // any other type would throw ClassCastException.
       PlayerViewHolder stickyViewHolder = (PlayerViewHolder) holder;


    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * Replaces any earlier callback; null is accepted.
     */
    public void setMoreCallback(PlayerMoreCallback moreCallback) {
        this.moreCallback = moreCallback;
    }

    public interface PlayerMoreCallback {

    }

    /**
     * Views are looked up once per inflated row, so later binds avoid repeated findViewById calls.
     */
    static class PlayerViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView,moreView;
        private ImageView imageView;
        public PlayerViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.valyout_sticky_title);
            imageView = itemView.findViewById(R.id.valyout_sticky_pic);
            moreView = itemView.findViewById(R.id.tv_more);

        }
    }
}
