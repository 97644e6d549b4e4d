/*
 * Gives an icon the theme shape. createShapedIcon measures where the icon's opaque pixels sit and
 * hands those metrics, the caller's scale and flags, and renderConfig to IconShapeManager. Icons
 * of excludedPackages come back unchanged. Each returned bitmap is recorded in processedIcons.
 */
package iconshape

import android.graphics.Bitmap
import android.graphics.Rect
import render.IconDrawOptions

/** Measures icons and renders them in a shape. */
class IconShapeHelper {
    fun createShapedIcon(packageName: String, className: String, icon: Bitmap, shape: String, options: IconDrawOptions, scale: Float, flags: Int): Bitmap {
        val metrics = arrayOfNulls<IconMetrics>(1)
        measureIcon(icon, metrics)
        val metric = metrics[0]!!
        metric.scaleFactor = scale
        metric.flags = flags
        // Mode -1 makes applyShape return null, so the elvis returns the original bitmap.
        val mode = if (excludedPackages.contains(packageName)) -1 else 0
        val shaped = IconShapeManager.applyShape(shape, icon, renderConfig, metric, mode, options) ?: icon
        processedIcons[shaped] = true
        return shaped
    }

    companion object {
        @JvmField
        val processedIcons = HashMap<Bitmap, Boolean>()

        @JvmField
        val excludedPackages = HashSet<String>()

        @JvmField
        var renderConfig: Bitmap.Config = Bitmap.Config.ARGB_8888

        /** metrics[0] = the icon's opaque bounds, with the scale that makes them fill the icon. */
        @JvmStatic
        fun measureIcon(icon: Bitmap, metrics: Array<IconMetrics?>) {
            // Bounds start inverted so the first opaque pixel sets all four; the loop calls
            // getPixel for every pixel.
            var left = icon.width
            var top = icon.height
            var right = -1
            var bottom = -1
            for (y in 0 until icon.height) for (x in 0 until icon.width) {
                // The top byte of the colour is alpha; any nonzero alpha counts as opaque.
                if (icon.getPixel(x, y) ushr 24 != 0) {
                    if (x < left) left = x
                    if (x > right) right = x
                    if (y < top) top = y
                    if (y > bottom) bottom = y
                }
            }
            // A fully transparent icon leaves right at -1, so the whole bitmap is its outline and
            // the scale is 1.
            val outline = if (right < 0) Rect(0, 0, icon.width, icon.height) else Rect(left, top, right + 1, bottom + 1)
            // The smaller ratio keeps both sides inside the icon. For a 100x100 icon opaque over
            // (0,0)-(80,80), the scale is 1.25 and both offsets are 50 - 40 = 10.
            val scale = minOf(icon.width.toFloat() / outline.width(), icon.height.toFloat() / outline.height())
            metrics[0] = IconMetrics(scale, icon.width / 2f - outline.exactCenterX(), icon.height / 2f - outline.exactCenterY(), IconShape.themeShape, outline)
        }
    }
}
