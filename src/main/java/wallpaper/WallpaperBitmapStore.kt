package wallpaper

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Keeps the last wallpaper bitmap the store applied, as a PNG in the app's files. */
class WallpaperBitmapStore private constructor(private val context: Context) {
    fun save(bitmap: Bitmap) {
        FileOutputStream(File(context.filesDir, "wallpaper_bitmap.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        private var instance: WallpaperBitmapStore? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): WallpaperBitmapStore =
            instance ?: WallpaperBitmapStore(context.applicationContext).also { instance = it }
    }
}
