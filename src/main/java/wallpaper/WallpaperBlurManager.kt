package wallpaper

import android.app.WallpaperManager
import android.content.Context

/** The blurred-wallpaper layers shown over the home screen. */
class WallpaperBlurManager(context: Context) {
    val wallpaperManager: WallpaperManager = WallpaperManager.getInstance(context)
    val drawables = ArrayList<WallpaperBlurDrawable>()
}
