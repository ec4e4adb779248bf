// Stand-in for vlayout (com.alibaba.android.vlayout), which is not served here: one RecyclerView adapter
// that shows its sub-adapters one after the other. Each sub-adapter binds its own local positions and
// names its section's LayoutHelper; its change notifications are passed on at the right offset, and
// the view types of different sub-adapters never mix.
package com.alibaba.android.vlayout;

import android.graphics.Rect;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final LayoutHelper DEFAULT_HELPER = new LinearLayoutHelper();

    private final VirtualLayoutManager mLayoutManager;
    private final boolean mHasConsistItemType;
    private final List<Adapter> mAdapters = new ArrayList<>();
    private final List<RecyclerView.AdapterDataObserver> mObservers = new ArrayList<>();
    private final Map<Pair<Adapter, Integer>, Integer> mTypes = new HashMap<>();
    private final List<Pair<Adapter, Integer>> mTypeOwners = new ArrayList<>();

    /**
     * @param hasConsistItemType true when the sub-adapters' view types mean the same views across
     *                           adapters; otherwise every sub-adapter's types get types of their own.
     */
    public DelegateAdapter(@NonNull VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        mLayoutManager = layoutManager;
        mHasConsistItemType = hasConsistItemType;
        layoutManager.setDelegateAdapter(this);
    }

    public DelegateAdapter(@NonNull VirtualLayoutManager layoutManager) {
        this(layoutManager, false);
    }

    public void setAdapters(List<Adapter> adapters) {
        for (int i = 0; i < mAdapters.size(); i++) {
            mAdapters.get(i).unregisterAdapterDataObserver(mObservers.get(i));
        }
        mAdapters.clear();
        mObservers.clear();
        if (adapters != null) {
            for (Adapter adapter : adapters) {
                attach(adapter);
            }
        }
        updateSpanCount();
        notifyDataSetChanged();
    }

    public void addAdapter(Adapter adapter) {
        attach(adapter);
        updateSpanCount();
        notifyDataSetChanged();
    }

    private void attach(final Adapter adapter) {
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(offsetOf(adapter) + start, count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(offsetOf(adapter) + start, count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(offsetOf(adapter) + start, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(offsetOf(adapter) + start, count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                int offset = offsetOf(adapter);
                for (int i = 0; i < count; i++) {
                    notifyItemMoved(offset + from + i, offset + to + i);
                }
            }
        };
        adapter.registerAdapterDataObserver(observer);
        mAdapters.add(adapter);
        mObservers.add(observer);
    }

    /** The grid's span count is a multiple of every section's items per row. */
    private void updateSpanCount() {
        int spans = 1;
        for (Adapter adapter : mAdapters) {
            int s = helperOf(adapter).span();
            int a = spans, b = s;
            while (b != 0) {
                int t = a % b;
                a = b;
                b = t;
            }
            spans = spans / a * s;
        }
        if (mLayoutManager.getSpanCount() != spans) {
            mLayoutManager.setSpanCount(spans);
        }
    }

    private int offsetOf(Adapter adapter) {
        int offset = 0;
        for (Adapter a : mAdapters) {
            if (a == adapter) {
                break;
            }
            offset += a.getItemCount();
        }
        return offset;
    }

    /** The sub-adapter showing a position and the position within it. */
    private Pair<Adapter, Integer> find(int position) {
        int offset = 0;
        for (Adapter a : mAdapters) {
            int count = a.getItemCount();
            if (position < offset + count) {
                return new Pair<>(a, position - offset);
            }
            offset += count;
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + offset);
    }

    private static LayoutHelper helperOf(Adapter adapter) {
        LayoutHelper helper = adapter.onCreateLayoutHelper();
        return helper == null ? DEFAULT_HELPER : helper;
    }

    LayoutHelper helperAt(int position) {
        return helperOf(find(position).first);
    }

    void itemOffsets(Rect outRect, int position) {
        if (position >= getItemCount()) {
            return;
        }
        Pair<Adapter, Integer> p = find(position);
        helperOf(p.first).offsets(outRect, p.second, p.first.getItemCount());
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter a : mAdapters) {
            count += a.getItemCount();
        }
        return count;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getItemViewType(int position) {
        Pair<Adapter, Integer> p = find(position);
        int subType = p.first.getItemViewType(p.second);
        Pair<Adapter, Integer> key = new Pair<>(mHasConsistItemType ? null : p.first, subType);
        Integer type = mTypes.get(key);
        if (type == null) {
            type = mTypeOwners.size();
            mTypes.put(key, type);
            mTypeOwners.add(new Pair<>(p.first, subType));
        }
        return type;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Pair<Adapter, Integer> owner = mTypeOwners.get(viewType);
        return owner.first.onCreateViewHolder(parent, owner.second);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Pair<Adapter, Integer> p = find(position);
        p.first.onBindViewHolder(holder, p.second);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        Pair<Adapter, Integer> p = find(position);
        p.first.onBindViewHolder(holder, p.second, payloads);
    }

    /** A section: an ordinary RecyclerView adapter that also names its LayoutHelper. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
