/*
 * Builds a two-page pager by hand: page 0 is a list of the items' names and page 1 is a
 * LiveCategoryView. The two tab ripples pass their clicks to listeners built with this fragment.
 * Loading the lists starts on creation through a TargetDispatcher of kind 4. showItems records the
 * option and asks the pager to rebind, which refreshes the name list.
 */
package shape.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.ResultCallbackAdapter
import app.dispatch3.TargetDispatcher
import beans.WallpaperInfo
import com.example.search.view.RippleView
import com.welrovan.os14.launcher.R
import com.welrovan.theme.store.LiveWallpaperActivity
import com.welrovan.theme.store.view.NameAdapter

/** The store's live wallpapers: the loaded items (page 0) and categories (page 1), paged in viewPager. */
class LiveWallpaperFragment : Fragment() {
    class Binding(val viewPager: ViewPager2)

    lateinit var binding: Binding
    val items = ArrayList<Any?>()
    val categories = ArrayList<Any?>()
    var categoryView: LiveCategoryView? = null
    var option = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.live_wallpaper_fragment, container, false)
        binding = Binding(root.findViewById(R.id.live_fragment_pager))
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        // The adapter gets a function that maps items to their names and a tap handler that opens
        // the item at the tapped index. Every element of items must be a WallpaperInfo, or the
        // casts throw.
        list.adapter = NameAdapter({ items.map { (it as WallpaperInfo).name } }) { LiveWallpaperActivity.open(requireContext(), items[it] as WallpaperInfo) }
        val pages = listOf(list, LiveCategoryView(requireContext(), null).also { categoryView = it })
        binding.viewPager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = pages.size
            // The view type is the position, so each page gets its own prebuilt view. The two
            // views are made once here and are not inflated again for each bind.
            override fun getItemViewType(position: Int) = position
            // Each page is stretched to fill the pager (-1 is MATCH_PARENT in both directions).
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(pages[viewType].apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Binding either page only refreshes the name list.
                list.adapter!!.notifyDataSetChanged()
            }
        }
        root.findViewById<RippleView>(R.id.live_tab_all).setOnRippleCompleteListener(ResultCallbackAdapter(this, 14))
        root.findViewById<RippleView>(R.id.live_tab_categories).setOnRippleCompleteListener(TabClickListener(this, 0))
        LiveWallpaperActivity.loadLists(requireContext(), TargetDispatcher(this, 4))
        return root
    }

    companion object {
        @JvmStatic
        fun showItems(fragment: LiveWallpaperFragment, items: List<*>, option: Int) {
            // This needs onCreateView to have run first, because binding is lateinit and reading
            // it earlier throws.
            fragment.option = option
            fragment.binding.viewPager.adapter?.notifyDataSetChanged()
        }
    }
}
