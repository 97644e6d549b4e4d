/*
 * Layout positions 4 to 7 of PreviewAdapter's grid get 10 px above and a tenth of the screen width
 * below, for example 108 px on a 1080 px screen. All other cells keep the base class's offsets.
 */
package app.theme.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.ThemePreviewActivity

class PreviewItemDecoration(
    val activity: ThemePreviewActivity
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildLayoutPosition(view)
        val screenWidth = activity.displayMetrics.widthPixels
        val bottomSpacing = (screenWidth * 0.1).toInt()
        if (itemPosition >= 4 && itemPosition < 8) {
            outRect.set(0, 10, 0, bottomSpacing)
        }
    }
}
