/*
 * Shows fragment.shapeItems in a grid of square cells, each with a label and an image. The adapter
 * creates a PageSpacingDecoration and a four-column GridLayoutManager and keeps them in fields. It
 * never attaches them itself. Cell size comes from the fragment's display metrics on every bind.
 */
package shape.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.os14.launcher.R
import com.welrovan.theme.databinding.ItemShapeBinding

class ShapeAdapter(val fragment: ShapePickerFragment, val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val decoration: PageSpacingDecoration
    val layoutManager: GridLayoutManager

    init {
        this.decoration = PageSpacingDecoration(fragment)
        // reverseLayout is true, so the vertical grid lays out its first items from the bottom.
        this.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, true)
    }

    override fun getItemCount(): Int {
        return fragment.shapeItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        val itemView = viewHolder.itemView
        val layoutParams = itemView.layoutParams
        val dm = fragment.displayMetrics
        val width = dm.widthPixels
        // Cells have the same width as in PageAdapter but stay square, 243 x 243 px on a 1080 px
        // screen.
        layoutParams.width = ((width * 0.9) / 4).toInt()
        layoutParams.height = layoutParams.width

        itemView.layoutParams = layoutParams

        val binding = viewHolder.binding
        binding!!.title.text = fragment.shapeItems[position].label
        // A non-null icon takes priority; otherwise the item's bitmap is set, and setImageBitmap
        // clears the image if that bitmap is null.
        if (fragment.shapeItems[position].icon != null) {
            binding.icon.setImageBitmap(fragment.shapeItems[position].icon)
        } else {
            binding.icon.setImageBitmap(fragment.shapeItems[position].bitmap)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated against parent with attachToRoot false, so it gets layout params
        // that onBindViewHolder can resize.
        val binding = DataBindingUtil.inflate<ItemShapeBinding>(LayoutInflater.from(context), R.layout.item_shape, parent, false)
        val holder = ItemViewHolder(binding!!.root)
        holder.binding = binding
        return holder
    }
}
