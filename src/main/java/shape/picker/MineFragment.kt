package shape.picker

import androidx.fragment.app.Fragment
import android.view.View
import com.liveeffectlib.wallpaper.MineWallpaperRecyclerView

/** The store's "mine" page: its four pages (themes, wallpapers, live wallpapers, icon packs) are built on first use. */
class MineFragment : Fragment() {
    val pageViews = arrayOfNulls<View>(4)
    var liveWallpaperList: MineWallpaperRecyclerView? = null
    var theme: Any? = null

    fun themeInfo() = theme
}
