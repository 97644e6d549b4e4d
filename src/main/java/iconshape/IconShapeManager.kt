/*
 * Clips icons to named outlines defined in a 100x100 box. applyShape builds the outline, scales it
 * to the icon's size and draws the icon inside it, scaled and offset by its IconMetrics. Shape
 * names it doesn't know get a circle.
 */
package iconshape

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import render.IconDrawOptions

/** Builds shape outlines (in a 100x100 box) and clips icons to them. */
object IconShapeManager {
    @JvmField
    var config: Bitmap.Config = Bitmap.Config.ARGB_8888

    @JvmField
    var currentShape: String? = null

    @JvmField
    var shapePath: Path? = null

    @JvmStatic
    fun createShapePath(shape: String): Path = Path().apply {
        when (shape) {
            "square" -> addRect(0f, 0f, 100f, 100f, Path.Direction.CW)
            "squircle" -> addRoundRect(0f, 0f, 100f, 100f, 30f, 30f, Path.Direction.CW)
            "roundrect" -> addRoundRect(0f, 0f, 100f, 100f, 16f, 16f, Path.Direction.CW)
            else -> addCircle(50f, 50f, 50f, Path.Direction.CW)
        }
    }

    /** The icon clipped to the shape; null when mode is -1 (the icon keeps its own shape). */
    @JvmStatic
    fun applyShape(shape: String, icon: Bitmap, config: Bitmap.Config, metrics: IconMetrics, mode: Int, options: IconDrawOptions): Bitmap? {
        // Nothing is drawn for mode -1; the caller keeps its own bitmap.
        if (mode == -1) return null
        // The new bitmap uses the config passed in, not the object's config field.
        val out = Bitmap.createBitmap(icon.width, icon.height, config)
        val canvas = Canvas(out)
        val path = createShapePath(shape)
        // Maps the 100x100 outline onto the icon: for a 200x200 icon each unit becomes 2 pixels,
        // so a squircle's 30 radius becomes 60.
        path.transform(Matrix().apply { setScale(icon.width / 100f, icon.height / 100f) })
        canvas.clipPath(path)
        val scale = metrics.scale * metrics.scaleFactor
        // With the translate set before the scale, the scale about the centre is applied to the
        // icon first and the offset after it, so the offset itself is not scaled.
        canvas.translate(metrics.offsetX, metrics.offsetY)
        canvas.scale(scale, scale, icon.width / 2f, icon.height / 2f)
        canvas.drawBitmap(icon, 0f, 0f, Paint().apply { isAntiAlias = options.antiAlias; isFilterBitmap = true })
        return out
    }
}
