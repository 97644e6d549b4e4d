package shape.picker

import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

/** The store's theme list, paged by category. */
class ThemeListFragment : Fragment() {
    var pager: ViewPager2? = null
    private var binding: Binding? = null

    /** The list's views: the category spinner. */
    class Binding(@JvmField val spinner: Spinner)

    fun getBinding(): Binding = binding ?: Binding(Spinner(requireContext())).also { binding = it }

    fun selectPage(page: Int) {
        pager?.currentItem = page
    }
}
