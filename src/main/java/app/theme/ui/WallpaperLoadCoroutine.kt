/*
 * Turns an image file, or the activity's wallpaperBitmap as a fallback, into the device wallpaper.
 * The bitmap is cropped to the system's suggested size, applied, and stored in
 * WallpaperBitmapStore, and the suggested dimensions are saved. WallpaperLoadCoroutine wraps the
 * call as a suspend lambda taking a CoroutineScope, for a given activity and path.
 */
package app.theme.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.WindowManager
import app.picker.MediaPickerHelper
import com.welrovan.theme.store.ThemePreviewActivity
import com.welrovan.theme.store.util.WallpaperUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import wallpaper.WallpaperBitmapStore

/**
 * Sets the wallpaper from the file at path, or from wallpaperBitmap if that file is missing or
 * undecodable; returns null when neither yields a bitmap.
 */
suspend fun ThemePreviewActivity.wallpaperLoadCoroutine(path: String): Unit? {
    var source: Bitmap? = null
    // Decoding is tried only when fileRoot exists and MediaPickerHelper reports the path as
    // present.
    if (fileRoot.exists() && MediaPickerHelper.fileExists(path)) {
        // An out-of-memory error or an exception while decoding gives null, which hands over to
        // wallpaperBitmap.
        source = try {
            BitmapFactory.decodeFile(path)
        } catch (e: OutOfMemoryError) {
            null
        } catch (e: Exception) {
            null
        }
    }
    source = source ?: wallpaperBitmap

    return source?.let {
        val wallpaperSuggest = WallpaperUtils.getWallpaperSuggest(
            resources,
            getSystemService(Context.WINDOW_SERVICE) as WindowManager
        )
        val bitmap: Bitmap = WallpaperUtils.cropWallpaperBitmap(
            it,
            wallpaperSuggest, null
        )
        // The same wallpaperSuggest drives the crop, the set and both dimension saves.
        WallpaperUtils.realSetWallpaper(this@wallpaperLoadCoroutine, bitmap, wallpaperSuggest)
        WallpaperUtils.saveSpecialSuggestWallpaperDimension(
            this@wallpaperLoadCoroutine,
            path,
            wallpaperSuggest
        )
        WallpaperUtils.saveSuggestWallpaperDimension(this@wallpaperLoadCoroutine)
        WallpaperBitmapStore.getInstance(this@wallpaperLoadCoroutine).save(bitmap)
        Unit
    }
}

class WallpaperLoadCoroutine(
    private val activity: ThemePreviewActivity,
    private val path: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.wallpaperLoadCoroutine(path)
    }
}
