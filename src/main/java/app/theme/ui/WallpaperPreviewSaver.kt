/*
 * Saves a preview's image as a wallpaper bitmap. apply needs drawable to be a BitmapDrawable and
 * previewView.wallpaper to be non-null, and then passes the bitmap and wallpaperUri to
 * saveWallpaperBitmap.
 */
package app.theme.ui

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.welrovan.theme.store.WallpaperSetActivity
import com.welrovan.theme.store.view.WallpaperPreviewItemView

class WallpaperPreviewSaver(
    val drawable: Drawable,
    val previewView: WallpaperPreviewItemView
) {

    fun apply() {
        val bitmap = (drawable as BitmapDrawable).bitmap
        val info = previewView.wallpaper
        WallpaperSetActivity.saveWallpaperBitmap(bitmap, info!!.wallpaperUri)
    }
}
