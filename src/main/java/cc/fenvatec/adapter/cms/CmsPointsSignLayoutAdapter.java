/*
 * Provides a single row, inflated from item_ponts_sign, to a vlayout DelegateAdapter, placed by
 * the given LayoutHelper. onBindViewHolder runs bindHorizontalList only on the first bind. The
 * isInit flag that guards this is kept on the adapter across binds.
 */
package cc.fenvatec.adapter.cms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

public class CmsPointsSignLayoutAdapter extends DelegateAdapter.Adapter {
    String TAG = "CmsPointsSignLayoutAdapter";
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Starts false and is set true after the first bind. Nothing resets it, so later binds, even
     * onto a new holder, skip bindHorizontalList.
     */
    private boolean isInit;

    public CmsPointsSignLayoutAdapter(Context context, LayoutHelper layoutHelper) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout
                .item_ponts_sign, parent, false);
        return new SignViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SignViewHolder signViewHolder = (SignViewHolder) holder;

        if (!isInit) {
            bindHorizontalList(signViewHolder);
            isInit = true;
        }

    }

    @Override
    public int getItemCount() {
        // The section always has exactly one row.
        return 1;
    }



    private void bindHorizontalList(SignViewHolder holder) {


    }



    /**
     * The two nested lists and the expand text are found into locals only, so the holder keeps no
     * references to them.
     */
    static class SignViewHolder extends RecyclerView.ViewHolder {
        public SignViewHolder(View itemView) {
            super(itemView);
            RecyclerView rv_video_source_url = itemView.findViewById(R.id.rv_video_source_url);
            RecyclerView rv_video_source = itemView.findViewById(R.id.rv_video_source);
            TextView tvExpand = itemView.findViewById(R.id.tv_expand);

        }
    }
}
