package app.theme.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int spanCount;

    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int spanIndex;
        super.getItemOffsets(rect, view, recyclerView, state);
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // -1 means the view has no adapter position, so no offsets are applied.
        if (childAdapterPosition == -1) {
            return;
        }
        int spans = this.spanCount;
        int column = childAdapterPosition % spans;
        // A staggered grid places items by span, not by position, so the span index comes from the
        // layout params.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else {
            spanIndex = column;
        }
        int measuredWidth = (recyclerView.getMeasuredWidth() - this.spacing) / spans;
        // left inset shrinks with the column so that the spacing is shared between columns
        int leftInset = this.spacing - (spanIndex * ((recyclerView.getMeasuredWidth() / spans) - measuredWidth));
        int halfSpacing = this.spacing / 2;
        // The first row gets a full top gap. Later rows get half, which adds to the half bottom of
        // the row above. The right inset is one column step more than the left gave up, so each
        // gap and both edges get the spacing.
        rect.set(leftInset, childAdapterPosition >= spans ? halfSpacing : this.spacing, this.spacing - leftInset + ((recyclerView.getMeasuredWidth() / spans) - measuredWidth), this.spacing / 2);
    }
}
