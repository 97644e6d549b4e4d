package shape.picker

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The live wallpapers' category strip. */
class LiveCategoryView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var items: List<*> = emptyList<Any>()
    var categories: List<*> = emptyList<Any>()

    fun setData(items: List<*>, categories: List<*>) {
        this.items = items
        this.categories = categories
        requestLayout()
    }
}
