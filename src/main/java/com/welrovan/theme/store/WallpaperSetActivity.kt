package com.welrovan.theme.store

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import storage.AppPaths
import java.io.File
import java.io.FileOutputStream

/** Sets a wallpaper; applied tells whether it has been set. */
class WallpaperSetActivity : AppCompatActivity() {
    @JvmField
    var applied = false

    /** Sets the image the activity was started with as the wallpaper. */
    fun applyWallpaper() {
        val uri = intent?.data ?: return
        contentResolver.openInputStream(uri)?.use { WallpaperManager.getInstance(this).setStream(it) }
        applied = true
    }

    companion object {
        /** Keeps the bitmap set as wallpaper at path, or under the wallpaper folder by id (PNG for .png, else JPEG). */
        @JvmStatic
        fun saveWallpaperBitmap(bitmap: Bitmap, path: String) {
            val file = File(path).takeIf { it.isAbsolute } ?: File(File(AppPaths.THEME_FILE_PATH).parentFile, "wallpaper/$path")
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(if (path.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, it) }
        }

        /** Remembers the image the wallpaper was set from. */
        @JvmStatic
        fun saveWallpaperUri(context: Context, uri: Uri) {
            context.getSharedPreferences("wallpaper_source", Context.MODE_PRIVATE).edit().putString("uri", uri.toString()).apply()
        }
    }
}
