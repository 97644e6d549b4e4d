package task

/** Told when the wallpaper changes. */
interface WallpaperObserver {
    fun onWallpaperChange()
}
