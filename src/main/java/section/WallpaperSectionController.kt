package section

import android.app.Activity

/** The wallpaper section of a screen: its wallpapers, and who is told of a pick. */
class WallpaperSectionController(val activity: Activity, val callback: Any?) {
    val wallpapers = ArrayList<Any>()
}
