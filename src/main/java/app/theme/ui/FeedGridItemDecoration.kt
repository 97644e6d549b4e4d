/*
 * Spaces the wallpaper feed grid: even adapter positions sit in the left column with the full
 * itemSpace on the outer left edge, odd ones in the right column with it on the outer right edge,
 * and inner edges get half.
 */
package app.theme.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.welrovan.theme.store.ThemeSearchMainActivity

class FeedGridItemDecoration(
    val activity: ThemeSearchMainActivity,
    val adapter: WallpaperFeedAdapter
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        if (pos != activity.wallpaperList.size) {
            val space = activity.itemSpace
            val half = space / 2
            // the first row gets no top offset
            if (pos % 2 == 0) {
                // With itemSpace 20, half is 10: position 0 gets (20, 0, 10, 10) and position 3
                // gets (10, 10, 20, 10).
                outRect.set(space, if (pos >= adapter.spanCount) half else 0, half, half)
            } else {
                outRect.set(half, if (pos >= adapter.spanCount) half else 0, space, half)
            }
        }
    }
}
