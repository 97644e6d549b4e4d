/*
 * Lists the categories vertically, one plain text line each, using each category's toString.
 */
package shape.picker

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The live wallpapers' categories, one line each. */
class LiveCategoryView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var items: List<*> = emptyList<Any>()
    var categories: List<*> = emptyList<Any>()

    init {
        orientation = VERTICAL
    }

    /**
     * Replaces both lists and rebuilds every line from scratch. The items are stored here but are
     * not drawn.
     */
    fun setData(items: List<*>, categories: List<*>) {
        this.items = items
        this.categories = categories
        removeAllViews()
        for (category in categories) addView(TextView(context).apply { text = category.toString() })
    }
}
