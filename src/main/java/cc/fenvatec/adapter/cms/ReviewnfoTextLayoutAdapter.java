/*
 * Shows one row holding a sort-order label as a vlayout section. Tapping flips the label between
 * the two sort texts and passes the new text to TextClickListener. The click handler is attached
 * only if a listener was already set when the row was bound.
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

public class ReviewnfoTextLayoutAdapter extends DelegateAdapter.Adapter {
    private LayoutHelper mLayoutHelper;
    /**
     * Fixed at 1, so the section always holds one row.
     */
    private int mCount = 1;
    private Context mContext;
    private TextClickListener onTextClickListener;

    public ReviewnfoTextLayoutAdapter(Context context, LayoutHelper layoutHelper) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder(LayoutInflater.from(mContext).inflate(R.layout.reviewnfo_text, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSortToggle((TextViewHolder) holder);
    }

    /**
     * 绑定排序切换点击
     */
    private void bindSortToggle(final TextViewHolder holder) {
        // If the listener is set after this row is bound, the row has no click handler until it is
        // bound again.
        if (onTextClickListener != null) {
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Text equal to 按热度 becomes 按时间. Any other text, including whatever the layout
                    // starts with, becomes 按热度.
                    if("按热度".equals(holder.textView.getText().toString())){
                        holder.textView.setText("按时间");
                    }else{
                        holder.textView.setText("按热度");
                    }
                    // The text is read again after setText, so the callback gets the order just
                    // chosen, not the previous one.
                    onTextClickListener.onTextClick(holder.textView.getText().toString());
                }
            });
        }
    }

    public void setOnTextClickListener(TextClickListener onTextClickListener) {
        this.onTextClickListener = onTextClickListener;
    }

    public interface TextClickListener {
        void onTextClick(String str);
    }

    static class TextViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_play_px);
        }
    }
}
