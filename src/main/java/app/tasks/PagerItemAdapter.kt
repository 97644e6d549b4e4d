/*
 * Supplies ViewPager pages in one of two modes chosen by type. Mode 0 serves views that are
 * already children of a controller's container, found by the ids listed in its items. Any other
 * mode serves MineFragment.pageViews: each page is built on first request, cached in that list,
 * added to the container on instantiate and removed on destroy. instantiateItem returns the page
 * view itself, so isViewFromObject only has to compare the view with that object.
 */
package app.tasks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.welrovan.os14.launcher.R
import com.welrovan.theme.store.MineIconPackView
import com.welrovan.theme.store.MineWallpaperView
import com.welrovan.theme.store.TabView
import com.liveeffectlib.wallpaper.MineWallpaperRecyclerView
import shape.picker.MineFragment

class PagerItemAdapter(
    val owner: Any,
    val type: Int
) : PagerAdapter() {

    override fun getCount(): Int {
        return when (type) {
            // In mode 0 the count is the number of ids; otherwise it is the number of slots in
            // pageViews, whether filled or not.
            0 -> (owner as ToolbarPagerController).items.size
            else -> (owner as MineFragment).pageViews.size
        }
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return when (type) {
            // The key object is the view itself, so reference identity is enough.
            0 -> view === any
            else -> view == any
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        when (type) {
            // Mode 0 pages belong to the container's own layout and are never added by the
            // adapter, so nothing is removed.
            0 -> run {}
            else -> container.removeView((owner as MineFragment).pageViews[position] as View)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return when (type) {
            0 -> {
                val controller = owner as ToolbarPagerController
                // items holds view ids; the view found for the id at this position is returned as
                // is.
                controller.container.findViewById<View>(controller.items[position] as Int)
            }
            else -> {
                val fragment = owner as MineFragment
                val view = fragment.pageViews[position] as View?
                // pages are created lazily and cached in the fragment
                fragment.pageViews[position] = when {
                    // Position 0 builds a tab page, 1 a wallpaper view, 2 a live-wallpaper page,
                    // and any other position an icon pack view.
                    view == null -> when (position) {
                        0 -> (LayoutInflater.from(fragment.context)
                            .inflate(R.layout.mine_tab_page, container, false) as TabView)
                            .also { tabView ->
                                tabView.setThemeInfo(fragment.themeInfo())
                                tabView.bindData(null)
                                tabView.updateView()
                            }
                        1 -> MineWallpaperView(
                            fragment.context,
                            null
                        ).also {
                            it.bindData(null)
                        }
                        2 -> LayoutInflater.from(fragment.context)
                            .inflate(
                                R.layout.mine_live_wallpaper_page, container, false
                            ).also { fragment.liveWallpaperList = it.findViewById<View>(R.id.list) as MineWallpaperRecyclerView?
                            fragment.liveWallpaperList?.apply {
                                isMine = true
                                isLocal = true
                                isDeletable = true
                                loadWallpapers()
                            }
                        }
                        else -> MineIconPackView(fragment.context)
                            .also {
                                it.themeInfo = fragment.themeInfo()
                                it.bindData(null)
                            }
                    }
                    else -> view
                }
                // A cached view is added again on every instantiate, which only works because
                // destroyItem removed it earlier; adding a view that still has a parent throws
                // IllegalStateException.
                container.addView(fragment.pageViews[position] as View)
                fragment.pageViews[position] as View
            }
        }
    }

    private fun attachItem(layout: ViewGroup, position: Int, item: Any) {
    }
}
