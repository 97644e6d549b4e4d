/*
 * Lists names as text rows, and each row's click listener is built from its position, kind 2 and
 * this adapter. onItemClickListener writes the name at the given position into the provider's
 * icon_back_name_preview entry.
 */
package iconback

import android.content.ContentValues
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.action.ActionClickListener
import app.list.ItemClickHolder

/** The icon backs the provider holds; a tapped one is stored as the back the icons preview. */
class IconBackAdapter(private val loader: IconBackLoader) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemClickHolder {
    @JvmField
    val names = ArrayList<String>()

    override val onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
        val values = ContentValues()
        values.put("name", names[position])
        loader.store.context.contentResolver.update(loader.store.uriBuilder.buildUri("icon_back_name_preview"), values, null, null)
    }

    override fun getItemCount() = names.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = names[position]
        // A new listener is set on each bind, so a recycled row reports its current position.
        holder.itemView.setOnClickListener(ActionClickListener(position, 2, this))
    }
}
