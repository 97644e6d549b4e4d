package wallpaper

/** Told to apply the wallpaper. */
interface WallpaperActionCallback {
    fun onAction()
}
