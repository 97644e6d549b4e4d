package shape.picker

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

/** The store's theme list, paged by category. */
class ThemeListFragment : Fragment() {
    var pager: ViewPager2? = null

    fun selectPage(page: Int) {
        pager?.currentItem = page
    }
}
