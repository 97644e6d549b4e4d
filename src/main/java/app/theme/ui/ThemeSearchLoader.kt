/*
 * Fills the search activity's data for the current tab. The theme tab delegates to loadThemes.
 * Other tabs fill wallpaperCache under its lock, first from FavoriteStore.wallpapers and, if that
 * leaves it empty, from the cached JSON.
 */
package app.theme.ui

import com.welrovan.theme.store.ThemeSearchMainActivity

import favorite.FavoriteStore

class ThemeSearchLoader(val activity: ThemeSearchMainActivity) {

    fun load() {
        if (activity.tab == "theme") {
            ThemeSearchMainActivity.loadThemes(activity)
        } else {
            synchronized(activity.wallpaperCache) {
                activity.wallpaperCache.addAll(FavoriteStore.wallpapers)
                if (activity.wallpaperCache.isEmpty()) {
                    val lastUpdated = FavoriteStore.readCachedJson()
                    // wallpaperList is cleared only on this fallback path, and that happens even
                    // when no cached JSON exists.
                    activity.wallpaperList.clear()
                    if (lastUpdated != null) {
                        activity.wallpaperCache.addAll(FavoriteStore.parseWallpapers(lastUpdated))
                    }
                }
            }
        }
    }
}
