/*
 * Lists the icon studio's items as plain text rows, each showing its item's toString.
 */
package iconstudio

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The icon studio home's list: one row per made icon. */
class IconListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning items does not notify the adapter; the caller must refresh it.
     */
    var items: List<Any?> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].toString()
    }

    override fun getItemCount() = items.size
}
