package iconpack

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.wallpaper.widget.SeparatedTabLayout

/** The icon-pack section: options grouped by tag, one tab and page per tag. */
class IconPackSectionController(
    @JvmField val adapter: RecyclerView.Adapter<*>,
    @JvmField val tabLayout: SeparatedTabLayout,
    @JvmField val viewPager: ViewPager2,
    /** The package name of the icon pack in use. */
    @JvmField val iconPackManager: String?
) {
    @JvmField
    val tabTitles = ArrayList<String>()

    @JvmField
    val optionsByTag = HashMap<String, ArrayList<IconPackOption>>()

    @JvmField
    var activeOption: IconPackOption? = null
}
