package wallpaper

import com.liveeffectlib.wallpaper.MineWallpaperRecyclerView

/** The live-wallpaper list's controller: its items are read again when they change. */
class LiveWallpaperController(val list: MineWallpaperRecyclerView) {
    fun reloadItems() = list.loadWallpapers()
}
