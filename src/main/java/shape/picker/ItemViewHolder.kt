package shape.picker

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.databinding.ItemShapeBinding

/** A preview icon cell of the shape picker. */
class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var binding: ItemShapeBinding? = null
}
