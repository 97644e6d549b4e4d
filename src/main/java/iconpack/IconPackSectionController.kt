package iconpack

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dispatch2.MultiTargetWrapper
import com.android.wallpaper.widget.SeparatedTabLayout
import com.welrovan.editlib.ChangeIconSelectActivity
import com.google.android.material.tabs.TabLayout
import extraoptions.OptionSaveTask
import prefs.PrefsStore

/** The icon-pack section: options grouped by tag, one tab and page per tag; a tapped pack is the one in use. */
class IconPackSectionController(
    @JvmField val context: Context,
    @JvmField val tabLayout: SeparatedTabLayout,
    @JvmField val viewPager: ViewPager2,
    @JvmField val saveTask: OptionSaveTask
) {
    /** The package name of the icon pack in use. */
    @JvmField
    val activePackage: String? = context.getSharedPreferences("icon_pack_prefs", 0).getString("icon_pack_name", null)

    @JvmField
    val tabTitles = ArrayList<String>()

    @JvmField
    val optionsByTag = HashMap<String, ArrayList<IconPackOption>>()

    @JvmField
    var activeOption: IconPackOption? = null

    /** One page per tab: the rows of that tag's options. */
    @JvmField
    val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = tabTitles.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val page = RecyclerView(context)
            page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            page.layoutManager = LinearLayoutManager(context)
            return object : RecyclerView.ViewHolder(page) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as RecyclerView).adapter = RowAdapter(optionsByTag[tabTitles[position]]!!)
        }
    }

    init {
        viewPager.adapter = adapter
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = viewPager.setCurrentItem(tab.position, false)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        saveTask.sectionView = tabLayout
    }

    /** The tapped pack is stored as the one in use and the section's save is reported. */
    fun apply(option: IconPackOption) {
        PrefsStore.get(context).putString("icon_pack_prefs", "icon_pack_name", option.packageName)
        activeOption = option
        adapter.notifyDataSetChanged()
        MultiTargetWrapper(saveTask, 0).onSuccess()
    }

    /** A header shows its tag; a pack its app's label, the active one checked. */
    inner class RowAdapter(private val options: List<IconPackOption>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = options.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val option = options[position]
            val pm = context.packageManager
            val label = if (option is IconPackHeaderOption || option.packageName == null) option.tag
                else runCatching { pm.getApplicationLabel(pm.getApplicationInfo(option.packageName, 0)) }.getOrDefault(option.packageName)
            (holder.itemView as TextView).text = if (option === activeOption) "✓ $label" else label
            holder.itemView.setOnClickListener(if (option is IconPackHeaderOption) null else ({ apply(option) }))
            // A pack's icons are browsed, to change an app's icon, on a long press.
            holder.itemView.setOnLongClickListener(if (option.packageName == null) null else ({
                context.startActivity(Intent(context, ChangeIconSelectActivity::class.java).putExtra("icon_pack", option.packageName))
                true
            }))
        }
    }
}
