/*
 * Sets cell margins for DetailAdapter's two-column grid from activity.itemSpacing. Outer edges get
 * the full spacing and each side of the middle gutter gets half, so the gap between columns equals
 * the outer margin.
 */
package app.theme.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.ThemeDetailActivity
import iconpack.IconPackStore

class DetailItemDecoration(
    val activity: ThemeDetailActivity,
    val adapter: DetailAdapter
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        val half = activity.itemSpacing / 2
        // The last two items get extra bottom space
        val extraSpacing = if (itemPosition == activity.items.size - 1 || itemPosition == activity.items.size - 2)
            IconPackStore.dpToPx(adapter.context, 100f)
        else half
        // The first row, positions 0 and 1, has no top offset.
        val headerSpacing = if (itemPosition < 2) 0 else half

        // With itemSpacing 20, position 4 gets left 20 and right 10, and position 5 gets left 10
        // and right 20.
        if (itemPosition % 2 == 0) {
            outRect.set(activity.itemSpacing, headerSpacing, half, extraSpacing)
        } else {
            outRect.set(half, headerSpacing, activity.itemSpacing, extraSpacing)
        }
    }
}
