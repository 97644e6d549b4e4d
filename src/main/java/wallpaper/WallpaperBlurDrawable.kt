package wallpaper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** The static wallpaper, blurred by drawing a 1/16 copy scaled up to the bounds. */
class WallpaperBlurDrawable(private val manager: WallpaperBlurManager) : Drawable() {
    private var blurred: Bitmap? = null
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    fun refresh() {
        blurred = try {
            (manager.wallpaperManager.drawable as? BitmapDrawable)?.bitmap?.let {
                Bitmap.createScaledBitmap(it, maxOf(1, it.width / 16), maxOf(1, it.height / 16), true)
            }
        } catch (e: SecurityException) {
            null
        }
    }

    override fun draw(canvas: Canvas) {
        blurred?.let { canvas.drawBitmap(it, null, bounds, paint) }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
