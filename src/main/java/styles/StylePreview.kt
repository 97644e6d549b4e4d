package styles

import android.content.Context
import android.graphics.Color
import android.view.View

/** Shows the picked style in its palette's main colour. */
class StylePreview(context: Context) : View(context) {
    var item: StyleItem? = null

    fun show(item: StyleItem) {
        this.item = item
        setBackgroundColor(item.palette?.getDominantColor(Color.TRANSPARENT) ?: Color.TRANSPARENT)
    }
}
