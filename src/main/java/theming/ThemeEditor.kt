package theming

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.PathParser
import com.android.wallpaper.util.IconColorOptionBean
import com.google.gson.Gson
import java.io.File

/**
 * The icon look a theme preview edits: the shape (outline path data) with its fill colour, icon size
 * and scope, and what the theme's icon config gives: stroke colour, content scale, icon pack.
 */
class ThemeEditor(val context: Context, val preview: Boolean) {
    var color = 0
    var shapeColor by this::color
    var shapeStrokeColor = 0
    var autoColor = false
    var shapeStrokeColorAutoFit by this::autoColor
    var useDrawable = false
    var useShape = false
    var iconScale = 1f
    var scale by this::iconScale
    var contentSizeScale = 1f
    var iconShape: String? = null
    var iconShapePath by this::iconShape
    var shapeIndex = 0
    val shapeFlags = arrayOf<Boolean?>(false)
    val iconShapeAdapterAll get() = shapeFlags
    val shapes = ArrayList<ShapeItem>()
    val themeShapes: ArrayList<ShapeItem>? get() = shapes
    var selectedDrawable: Drawable? = null
    var selectedShape: ShapeItem? = null
    var selectedShapeIndex = -1
    var iconThemeMatch = 0
    var hasIconColorPack = false
    var iconColorPack: File? = null

    /** Takes the theme's icon config (icon_color_adapter.json in themeDir): false when it has none. */
    fun loadIconConfig(themeDir: File): Boolean {
        val config = runCatching {
            Gson().fromJson(File(themeDir, "icon_color_adapter.json").readText(), IconColorOptionBean::class.java)
        }.getOrNull() ?: return false
        config.stroke?.let {
            shapeStrokeColor = it.strokeColor
            autoColor = it.autoFitColor
        }
        val pack = config.iconpack_url.orEmpty()
        hasIconColorPack = pack.isNotEmpty()
        // The pack is downloaded under the last segment of its url, up to its first dot.
        iconColorPack = if (hasIconColorPack) File(pack.split("/").last().split(".")[0]) else null
        return true
    }

    fun setShapeDrawable(path: String?) {
        iconShape = path
        tempRect.setEmpty()
    }

    fun setShape(path: String?) = setShapeDrawable(path)

    /** The icon redrawn in the current shape: clipped to it over the shape colour (or the icon itself), scaled by iconScale. */
    fun applyShape(ctx: Context?, drawable: Drawable, iconName: String?, packageName: String?): Drawable {
        val path = iconShape?.let { runCatching { PathParser.createPathFromPathData(it) }.getOrNull() }
            ?: return drawable
        val size = maxOf(drawable.intrinsicWidth, drawable.intrinsicHeight, 1)
        if (tempRect.isEmpty) {
            val b = RectF()
            path.computeBounds(b, true)
            b.roundOut(tempRect)
        }
        path.transform(Matrix().apply {
            setRectToRect(RectF(tempRect), RectF(0f, 0f, size.toFloat(), size.toFloat()), Matrix.ScaleToFit.FILL)
        })
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.clipPath(path)
        if (useDrawable) {
            drawable.setBounds(0, 0, size, size)
            drawable.draw(canvas)
        } else {
            canvas.drawColor(color)
        }
        val inset = (size * (1 - iconScale) / 2).toInt()
        drawable.setBounds(inset, inset, size - inset, size - inset)
        drawable.draw(canvas)
        return BitmapDrawable((ctx ?: context).resources, bitmap)
    }

    companion object {
        @JvmField
        val tempRect = Rect()
        val iconRect get() = tempRect
    }
}
