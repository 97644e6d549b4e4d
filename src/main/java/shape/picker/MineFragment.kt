package shape.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.tasks.PagerItemAdapter
import com.liveeffectlib.wallpaper.MineWallpaperRecyclerView

/** The store's "mine" page: its four pages (themes, wallpapers, live wallpapers, icon packs) are built on first use. */
class MineFragment : Fragment() {
    val pageViews = arrayOfNulls<View>(4)
    var liveWallpaperList: MineWallpaperRecyclerView? = null
    var theme: Any? = null

    fun themeInfo() = theme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pager = ViewPager(requireContext())
        pager.id = View.generateViewId()
        pager.adapter = PagerItemAdapter(this, 1)
        return pager
    }
}
