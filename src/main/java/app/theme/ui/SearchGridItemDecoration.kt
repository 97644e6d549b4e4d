/*
 * Spaces the search result grid the way the feed decoration does, with the full itemSpace on the
 * left for even positions and on the right for odd ones. Here every item except the one at
 * position themeList.size gets half itemSpace on top, the first row included.
 */
package app.theme.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.welrovan.theme.store.ThemeSearchMainActivity

class SearchGridItemDecoration(val activity: ThemeSearchMainActivity) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        if (pos != activity.themeList.size) {
            val space = activity.itemSpace
            val half = space / 2
            if (pos % 2 == 0) {
                outRect.set(space, half, half, half)
            } else {
                outRect.set(half, half, space, half)
            }
        }
    }
}
