/*
 * refresh must run before draw shows anything. draw only stretches whatever bitmap the last
 * refresh left, and a null result leaves the drawable blank. The wallpaper file is tried first,
 * and the system drawable serves as fallback.
 */
package wallpaper

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.dispatch3.TargetDispatcher
import java.nio.channels.Channels

/**
 * The static wallpaper, blurred by drawing a 1/16 copy scaled up to the bounds; the copy is decoded from the
 * wallpaper's file when it can be read, else scaled from its drawable.
 */
class WallpaperBlurDrawable(private val manager: WallpaperBlurManager) : Drawable() {
    var blurred: Bitmap? = null
        private set
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    fun refresh() {
        blurred = try {
            manager.wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM)?.let { file ->
                Channels.newInputStream(TargetDispatcher(file, 0).openChannel()).use { input ->
                    val decoder = TargetDispatcher(BitmapRegionDecoder.newInstance(input, false), 0)
                    // inSampleSize 16 keeps one pixel in 16 per side, so a 1080×2400 file decodes
                    // to about 67×150 without ever being decoded at full size.
                    decoder.decodeRegion(Rect(0, 0, decoder.getWidth(), decoder.getHeight()), BitmapFactory.Options().apply { inSampleSize = 16 })
                }
            }
        } catch (e: Exception) {
            // Any failure on the file path becomes null, which sends the elvis operator on to the
            // drawable fallback.
            null
        } ?: try {
            (manager.wallpaperManager.drawable as? BitmapDrawable)?.bitmap?.let {
                // This is the same 1/16 size as the file path; maxOf(1, …) keeps sides under 16
                // pixels from becoming zero. Only a BitmapDrawable is used, and any other drawable
                // gives null.
                Bitmap.createScaledBitmap(it, maxOf(1, it.width / 16), maxOf(1, it.height / 16), true)
            }
        } catch (e: SecurityException) {
            null
        }
    }

    override fun draw(canvas: Canvas) {
        // FILTER_BITMAP_FLAG makes the upscale bilinear, which is what smears the small copy into
        // a blur.
        blurred?.let { canvas.drawBitmap(it, null, bounds, paint) }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * It is translucent because alpha and a colour filter can apply, and a null bitmap draws
     * nothing.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
