package shape.picker

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

/** The store's live wallpapers: the loaded items and categories, paged in viewPager. */
class LiveWallpaperFragment : Fragment() {
    class Binding(val viewPager: ViewPager2)

    lateinit var binding: Binding
    val items = ArrayList<Any?>()
    val categories = ArrayList<Any?>()
    var categoryView: LiveCategoryView? = null
    var option = 0

    companion object {
        @JvmStatic
        fun showItems(fragment: LiveWallpaperFragment, items: List<*>, option: Int) {
            fragment.option = option
            fragment.binding.viewPager.adapter?.notifyDataSetChanged()
        }
    }
}
