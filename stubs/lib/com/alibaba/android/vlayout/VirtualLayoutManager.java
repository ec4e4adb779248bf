// Stand-in for vlayout (com.alibaba.android.vlayout), which is not served here: a vertical grid layout
// manager whose span lookup gives each item the width its section's LayoutHelper asks for, and which
// spaces the items by the helpers' margins and gaps. DelegateAdapter tells it the sections.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VirtualLayoutManager extends GridLayoutManager {
    private DelegateAdapter mAdapter;
    private int mRecycleOffset;

    private final RecyclerView.ItemDecoration mSpacing = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (mAdapter != null && position != RecyclerView.NO_POSITION) {
                mAdapter.itemOffsets(outRect, position);
            }
        }
    };

    public VirtualLayoutManager(@NonNull Context context) {
        super(context, 1);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter == null ? getSpanCount() : getSpanCount() / mAdapter.helperAt(position).span();
            }
        });
    }

    /** Distance beyond the screen within which items are laid out and kept before being recycled. */
    public void setRecycleOffset(int offset) {
        mRecycleOffset = offset;
    }

    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        extraLayoutSpace[0] = Math.max(extraLayoutSpace[0], mRecycleOffset);
        extraLayoutSpace[1] = Math.max(extraLayoutSpace[1], mRecycleOffset);
    }

    void setDelegateAdapter(DelegateAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(mSpacing);
        view.addItemDecoration(mSpacing);
    }
}
