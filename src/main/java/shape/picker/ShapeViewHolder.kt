package shape.picker

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemPageBinding

/** A shape option cell of a picker page. */
class ShapeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var binding: ItemPageBinding? = null
}
