/*
 * Shows the shared ThemePreviewActivity.previewCache as a four-column grid of square, labelled
 * icon cells. The cache is static, so the item count and each bind read it whenever RecyclerView
 * asks. PreviewItemDecoration adds the extra row spacing.
 */
package app.theme.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.R
import com.welrovan.theme.databinding.ItemShapeBinding
import com.welrovan.theme.store.ThemePreviewActivity

class PreviewAdapter(
    val activity: ThemePreviewActivity,
    val context: ThemePreviewActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val itemDecoration = PreviewItemDecoration(activity)
    /**
     * reverseLayout is true, so position 0 is laid out at the bottom and rows build upward.
     */
    val layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, true)

    override fun getItemCount(): Int {
        return ThemePreviewActivity.previewCache.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because holders come only from onCreateViewHolder.
        val holder = holder as PreviewIconHolder
        val layoutParams = holder.itemView.layoutParams
        val screenWidth = activity.displayMetrics.widthPixels
        // A cell's side is a quarter of 90% of the screen width: 1080 px gives 972 / 4 = 243 px.
        layoutParams.width = (screenWidth * 0.9 / 4).toInt()
        layoutParams.height = layoutParams.width
        holder.itemView.layoutParams = layoutParams
        val binder = holder.item
        binder.title.setText(ThemePreviewActivity.previewCache[position].label)
        // The shaped icon, when set, is shown instead of the original bitmap.
        if (ThemePreviewActivity.previewCache[position].icon != null) {
            binder.icon.setImageBitmap(ThemePreviewActivity.previewCache[position].icon)
        } else {
            binder.icon.setImageBitmap(ThemePreviewActivity.previewCache[position].bitmap)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binder = DataBindingUtil.inflate<ItemShapeBinding>(
            LayoutInflater.from(context),
            R.layout.item_shape, parent, false
        )
        return PreviewIconHolder(binder.root).also {
            it.item = binder
        }
    }
}
