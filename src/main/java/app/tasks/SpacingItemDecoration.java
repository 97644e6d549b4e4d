package app.tasks;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView item decoration that puts the same spacing around every item,
 * with no top gap and a larger bottom gap for the first item and an even
 * larger bottom gap for the last one.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int i = spacing;
        if (parent.getChildAdapterPosition(view) == 0) {
            // Worked example with spacing 8: the first item gets 8, 0, 8, 40; the last gets 8, 8,
            // 8, 112; all others get 8 on each side. A single item counts as the first.
            outRect.set(i, 0, i, i * 5);
        } else if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.set(i, i, i, i * 14);
        } else {
            outRect.set(i, i, i, i);
        }
    }
}
