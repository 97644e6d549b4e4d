/*
 * A plain holder whose binding field the adapter fills right after creating it.
 */
package app.theme.ui

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class ThemeLatestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var binding: ViewDataBinding? = null
}
