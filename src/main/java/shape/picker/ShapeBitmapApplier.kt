package shape.picker

import android.graphics.drawable.BitmapDrawable
import iconpack.IconPackStore

// Rebuilds the icon of every preview item that has a bitmap, using the current theme.
class ShapeBitmapApplier(private val fragment: ShapePickerFragment) {

    /**
     * Items without a bitmap are skipped. Theme must be set or the !! throws.
     */
    fun applyBitmaps() {
        fragment.shapeItems.forEach { item ->
            item.bitmap?.let { bitmap ->
                val drawable = fragment.theme!!.applyShape(
                    fragment.activity, BitmapDrawable(bitmap),
                    item.iconName,
                    item.packageName
                )
                item.icon = IconPackStore.createIcon(drawable, fragment.activity)
            }
        }
    }
}
