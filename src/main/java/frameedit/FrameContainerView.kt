package frameedit

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** The frame being edited: its photo's path and the crop picked for each slot. */
open class FrameContainerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var imagePath: String? = null
    @JvmField
    val frame_item_crop = HashMap<Int, Uri>()

    companion object {
        /** Adds every view of type T under root, breadth first. */
        inline fun <reified T : View> collectImageViews(list: ArrayList<T>, root: View) {
            val pending = ArrayDeque(listOf(root))
            while (pending.isNotEmpty()) {
                val view = pending.removeFirst()
                if (view is T) list.add(view)
                if (view is ViewGroup) for (i in 0 until view.childCount) pending.add(view.getChildAt(i))
            }
        }
    }
}
