/*
 * A recycler adapter with at most one selected position. Subclasses supply the layout for each
 * view type and bind each row, while this class inflates the rows, binds them and wires their
 * clicks. Callers set the data with setListData and the selection with setSelectedPosition. Taps
 * and long taps come back with the row's data and current position.
 */
package cc.fenvatec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with one selected row: subclasses give the row layout and bind a row; taps and
 * long taps are handed on with the row's data.
 */
public abstract class SimpleRecyclerAdapter<T> extends RecyclerView.Adapter<SimpleRecyclerAdapter.ViewHolder> {

    /**
     * Replaced by setListData, which keeps the caller's list itself, so later changes to that list
     * show after a notify.
     */
    protected List<T> mListData = new ArrayList<>();
    /**
     * -1 means no row is selected yet.
     */
    protected int mSelectedPosition = -1;
    private OnItemClickListener<T> mOnItemClickListener;
    private OnItemLongClickListener<T> mOnItemLongClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(T data, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract void bind(ViewHolder holder, T data, int position);

    public void setListData(List<T> listData) {
        mListData = listData;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        int old = mSelectedPosition;
        mSelectedPosition = position;
        // While nothing was selected there is no old row to refresh. Only the changed rows are
        // redrawn: a move from 2 to 5 refreshes rows 2 and 5.
        if (old >= 0) {
            notifyItemChanged(old);
        }
        notifyItemChanged(position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        mOnItemLongClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final T data = mListData.get(position);
        bind(holder, data, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The data is the one bound to the row, but the position is read at tap time,
                    // so it follows later inserts and moves.
                    mOnItemClickListener.onItemClick(data, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(data, holder.getAdapterPosition());
                }
                // The long press is consumed only when a listener is set.
                return mOnItemLongClickListener != null;
            }
        });
    }

    @Override
    public int getItemCount() {
        // setListData accepts null, and a count of 0 then keeps the adapter from reading the list.
        return mListData == null ? 0 : mListData.size();
    }
}
