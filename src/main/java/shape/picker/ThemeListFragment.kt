/*
 * Uses a Spinner, created on first use, as its whole view. Once the view exists, it gathers the
 * distinct category names of all loaded themes and posts a DeferredAction of kind 18 to the view
 * with them. selectPage moves the pager, if one has been set.
 */
package shape.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.welrovan.theme.store.config.ThemeConfigService

/** The store's theme list, paged by category: its spinner offers the catalogue's categories. */
class ThemeListFragment : Fragment() {
    var pager: ViewPager2? = null
    private var binding: Binding? = null

    /** The list's views: the category spinner. */
    class Binding(@JvmField val spinner: Spinner)

    /**
     * Creates the spinner on the first call and returns that same spinner on every later call.
     */
    fun getBinding(): Binding = binding ?: Binding(Spinner(requireContext())).also { binding = it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = getBinding().spinner

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // flatMap followed by distinct keeps each category name once, in the order it was first
        // seen.
        val categories = ThemeConfigService.loadThemes(requireContext()).flatMap { it.mCategoryNames }.distinct().toTypedArray()
        view.post(androidx.webkit.internal.DeferredAction(this, 18, requireContext(), categories))
    }

    fun selectPage(page: Int) {
        // Does nothing while pager is null.
        pager?.currentItem = page
    }
}
