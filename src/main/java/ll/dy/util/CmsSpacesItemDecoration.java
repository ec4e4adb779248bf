package ll.dy.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps space pixels between the items of a list or grid: half of it on each side of every item.
 */
public class CmsSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public CmsSpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
