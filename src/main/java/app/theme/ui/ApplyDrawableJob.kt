/*
 * Saves the drawable's bitmap to the path of wallpaperList()[index]; a null drawable or one that
 * is not a BitmapDrawable makes the cast throw.
 */
package app.theme.ui

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import com.welrovan.theme.store.WallpaperSetActivity

suspend fun WallpaperDetailPagerActivity.applyDrawableJob(drawable: Drawable?, index: Int) {
    WallpaperSetActivity.saveWallpaperBitmap(
        (drawable as BitmapDrawable).bitmap,
        wallpaperList()[index].path
    )
}
