/*
 * Gives every ThumbnailAdapter cell adapter.spacing on all sides, except that the first cell's
 * left and the last cell's right use edgeMargin. Neighbouring cells end up 2 × spacing apart,
 * since each adds its own.
 */
package app.theme.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    val adapter: ThumbnailAdapter
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        // Branches are tried in order, and a NO_POSITION of -1 matches neither edge, so that cell
        // gets spacing on both sides.
        when (itemPosition) {
            0 -> {
                outRect.left = adapter.edgeMargin
                outRect.right = adapter.spacing
            }
            adapter.itemCount - 1 -> {
                outRect.left = adapter.spacing
                outRect.right = adapter.edgeMargin
            }
            else -> {
                outRect.left = adapter.spacing
                outRect.right = adapter.spacing
            }
        }
        outRect.top = adapter.spacing
        outRect.bottom = adapter.spacing
    }
}
