package decor

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import androidx.window.area.DispatchRunnable
import app.aldabex.AldaBexLoader
import com.android.customization.model.decorator.IconDecOption
import decoration.DecorationAdapter
import ui.ActionDispatcher

/** The icon-decoration section: the store's decorations, the one selected, their list, the count header and the frame preview. */
class IconDecSection(@JvmField val context: Context, @JvmField val headerView: TextView, list: RecyclerView, preview: DecorationAdapter) {
    @JvmField
    val options = ArrayList<Any?>()

    @JvmField
    var selectedOption: IconDecOption? = null

    @JvmField
    var adapter: RecyclerView.Adapter<*>? = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = options.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val option = options[position] as IconDecOption
            (holder.itemView as TextView).text = if (option === selectedOption) "✓ ${option.name}" else option.name
            holder.itemView.setOnClickListener { selectedOption = option; notifyDataSetChanged() }
        }
    }

    init {
        list.adapter = adapter
        // The frame pieces around an icon show the default decoration.
        list.post(DispatchRunnable(preview, 29))
        // The store's list is read off the main thread; its "dec" nodes are bound on the list's thread.
        Thread {
            val loader = AldaBexLoader().load(AldaBexLoader.loadNodes(context))
            list.post { ActionDispatcher(this, 2).bindItems(loader.options) }
        }.start()
    }
}
