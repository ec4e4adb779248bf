/*
 * Shows a single header cell for a live-video detail section inside a vlayout DelegateAdapter.
 * onBindViewHolder stores the bound holder in stickyViewHolder and wires the share button to send
 * the title string through ShareUtil. updateLogging then uses that stored holder to hide the
 * loading layout, so it has an effect only after the cell has been bound at least once.
 */
package ll.dy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import ll.dy.util.ShareUtil;

public class LiveVideoInforStickyTitleAdapter extends DelegateAdapter.Adapter {
    final private LayoutHelper mLayoutHelper;
    final private Context mContext;
    /**
     * Never changed, so the section always holds exactly one header cell.
     */
    private int mCount = 1;
    private MoreCallback moreCallback;
    /**
     * Text sent by the share action. It is set once in the constructor.
     */
    private String title;
    /**
     * Holder from the most recent bind. It stays null until the first bind, and updateLogging
     * checks for that.
     */
    StickyViewHolder stickyViewHolder;

    public LiveVideoInforStickyTitleAdapter(Context context, LayoutHelper layoutHelper, String title) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.title = title;

    }

    /**
     * Looks up the header's views once. Only the share, collect and loading views are kept in
     * fields for later use.
     */
    static class StickyViewHolder extends RecyclerView.ViewHolder {
        private TextView shareView, collectView;
        private LinearLayout loadingLayout;

        public StickyViewHolder(View itemView) {
            super(itemView);
            TextView nameView = itemView.findViewById(R.id.tv_v_name);
            TextView detailView = itemView.findViewById(R.id.tv_v_detail);
            collectView = itemView.findViewById(R.id.tv_v_collect);
            shareView = itemView.findViewById(R.id.tv_v_share);
            TextView juShuView = itemView.findViewById(R.id.tv_jushu);
            TextView lineView = itemView.findViewById(R.id.tv_line);
            loadingLayout = itemView.findViewById(R.id.ll_lodding);
        }
    }


    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stored so that updateLogging can reach the loading layout outside a bind call.
        stickyViewHolder = ((StickyViewHolder) holder);
        stickyViewHolder.collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        stickyViewHolder.shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads title at click time, so the shared text is whatever the constructor
                // received.
                ShareUtil.shareText(mContext, title);
            }
        });

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the constructor's helper, which controls how DelegateAdapter places this
        // one-cell section.
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.live_video_infor_sticky, parent, false));
    }

    public interface MoreCallback {

    }

    public void setMoreCallback(MoreCallback moreCallback) {
        this.moreCallback = moreCallback;
    }


    /**
     * Sets the loading layout to GONE so it takes up no space. Calling this before the first bind
     * does nothing. onBindViewHolder never changes that view's visibility, so a holder stays
     * hidden once this has run.
     */
    public void updateLogging() {
        if (stickyViewHolder != null) {
            stickyViewHolder.loadingLayout.setVisibility(View.GONE);
        }
    }
}
