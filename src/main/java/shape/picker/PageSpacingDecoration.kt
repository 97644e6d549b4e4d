/*
 * Adjusts item offsets in a grid, using a bottom gap sized from the screen width; all other items
 * keep the default offsets that super sets.
 */
package shape.picker

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PageSpacingDecoration(val fragment: ShapePickerFragment) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemPosition = parent.getChildLayoutPosition(view)
        val dm = fragment.displayMetrics
        val width = dm.widthPixels
        // A 1080 px wide screen gives a 108 px bottom gap, together with a fixed 10 px top inset.
        val spacingInPixels = (width * 0.1).toInt()
        // Only the second row of four items gets the extra bottom spacing
        if (itemPosition in 4..7) {
            outRect.set(0, 10, 0, spacingInPixels)
        }
    }
}
