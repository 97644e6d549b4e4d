package com.welrovan.theme.store.util

import android.app.WallpaperManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.WindowManager

/** Sizing and setting of wallpapers: the launcher's wallpaper spans two screens' width. */
object WallpaperUtils {
    private const val PREFS = "wallpaper_dimension"

    /** Two screen widths by the screen height. */
    @JvmStatic
    fun getWallpaperSuggest(resources: Resources, windowManager: WindowManager): PointF {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(metrics)
        return PointF(metrics.widthPixels * 2f, metrics.heightPixels.toFloat())
    }

    /** The centre (or crop) of bitmap with size's aspect, scaled to size; the bitmap itself without a size. */
    @JvmStatic
    fun cropWallpaperBitmap(bitmap: Bitmap, size: PointF?, crop: Rect?): Bitmap {
        if (size == null || size.x <= 0 || size.y <= 0) return bitmap
        val rect = crop ?: run {
            val scale = minOf(bitmap.width / size.x, bitmap.height / size.y)
            val w = (size.x * scale).toInt()
            val h = (size.y * scale).toInt()
            Rect((bitmap.width - w) / 2, (bitmap.height - h) / 2, (bitmap.width + w) / 2, (bitmap.height + h) / 2)
        }
        val cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
        return Bitmap.createScaledBitmap(cropped, size.x.toInt(), size.y.toInt(), true)
    }

    /** Sets bitmap as the wallpaper of which (FLAG_SYSTEM, FLAG_LOCK), asking for size when given. */
    @JvmStatic
    @JvmOverloads
    fun realSetWallpaper(context: Context, bitmap: Bitmap, size: PointF?, which: Int = WallpaperManager.FLAG_SYSTEM) {
        val manager = WallpaperManager.getInstance(context)
        if (size != null) manager.suggestDesiredDimensions(size.x.toInt(), size.y.toInt())
        manager.setBitmap(bitmap, null, true, which)
    }

    /** Remembers the wallpaper size the system was asked for. */
    @JvmStatic
    fun saveSuggestWallpaperDimension(context: Context) {
        val manager = WallpaperManager.getInstance(context)
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putInt("suggest_width", manager.desiredMinimumWidth).putInt("suggest_height", manager.desiredMinimumHeight).apply()
    }

    /** Remembers the wallpaper set from path and the size it was cropped to. */
    @JvmStatic
    fun saveSpecialSuggestWallpaperDimension(context: Context, path: String?, size: PointF) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("special_path", path)
            .putInt("special_width", size.x.toInt()).putInt("special_height", size.y.toInt()).apply()
    }
}
