package app.theme.ui

/** A row of the mine wallpapers: a "normal" saved wallpaper at path. */
class MineWallpaperItem(val type: String, val path: String)
