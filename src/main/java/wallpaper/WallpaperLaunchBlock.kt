package wallpaper

import com.welrovan.theme.store.view.WallpaperFeedView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import themeui.WallpaperListAdapter

/** Reloads the wallpaper feed from the store's saved list, on the view's own scope. */
class WallpaperLaunchBlock(val view: WallpaperFeedView, val cont: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.adapter = WallpaperListAdapter(view.context, view, 6)
    }
}
