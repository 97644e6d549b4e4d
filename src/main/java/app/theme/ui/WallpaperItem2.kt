package app.theme.ui

/** A row of the mine wallpapers: a "normal" saved wallpaper at path. */
class WallpaperItem2(val type: String, val path: String)
