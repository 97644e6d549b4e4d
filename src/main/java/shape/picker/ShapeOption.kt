package shape.picker

import android.graphics.drawable.Drawable
import theming.ShapeItem

/** A shape option of the picker: its label, thumbnail, built-in shape key ("" for a theme shape) and theme shape. */
class ShapeOption(val text: String, val iconRes: Int, val key: String, val shapeItem: ShapeItem? = null) {
    var icon: Drawable? = null
    val shapeKey get() = key
}
