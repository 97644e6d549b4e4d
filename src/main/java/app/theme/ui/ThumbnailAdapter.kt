/*
 * Lists a theme's preview images from ThemeDetailActivity.dataBean, using wallpaperPreviews when
 * ListUtils.hasItems reports entries and previews otherwise. The chosen list is fixed at
 * construction and its first path is never shown. The count is padded up to two cells, with
 * PlaceholderDrawable filling any cell that has no path. Cell size depends on which list was
 * chosen, and SpacingItemDecoration reads edgeMargin and spacing back from this adapter.
 */
package app.theme.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import collection.ListUtils
import com.bumptech.glide.Glide
import com.welrovan.theme.R
import com.welrovan.theme.databinding.ThemeItemInfo
import com.welrovan.theme.store.ThemeDetailActivity
import placeholder.PlaceholderDrawable

class ThumbnailAdapter(
    val activity: ThemeDetailActivity,
    context: ThemeDetailActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var paths = arrayListOf<String>()
    val isWallpaper: Boolean
    val itemWidth: Int
    val itemHeight: Int
    val edgeMargin: Int
    val spacing: Int
    val decoration: SpacingItemDecoration

    init {
        if (ListUtils.hasItems(activity.dataBean.wallpaperPreviews)) {
            paths = activity.dataBean.wallpaperPreviews
            isWallpaper = true
        } else {
            paths = activity.dataBean.previews
            isWallpaper = false
        }
        itemWidth = context.resources.getDimension(R.dimen.dimen_120).toInt()
        // If itemWidth is 120 px, a wallpaper cell's other side is 120 × 0.46153846 = 55.38,
        // truncated to 55.
        itemHeight =
            if (isWallpaper) (itemWidth * 0.46153846f).toInt()
            else context.resources.getDimension(R.dimen.thumbnail_item_size_h).toInt()
        edgeMargin = context.resources.getDimension(R.dimen.dimen_10).toInt()
        spacing = context.resources.getDimension(R.dimen.dimen_8).toInt()
        decoration = SpacingItemDecoration(this)
    }

    override fun getItemCount(): Int {
        // Five paths give 4 cells; 3 or fewer paths, even none, give 2.
        return if (paths.size - 1 >= 2) paths.size - 1 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ThumbnailHolder
        val item = holder.item
        // The params are reset on every bind, so a recycled cell always takes this adapter's size.
        val layoutParams =
            item.root.layoutParams ?: RecyclerView.LayoutParams(itemHeight, itemWidth)
        layoutParams.width = itemHeight
        layoutParams.height = itemWidth
        item.root.layoutParams = layoutParams
        // The first path is skipped
        val pathIndex = position + 1
        // With 2 paths, position 1 maps to index 2 and shows the placeholder instead of loading.
        if (pathIndex >= paths.size) {
            item.image.setImageDrawable(PlaceholderDrawable(item.image))
        } else {
            val path = paths[pathIndex]

            Glide.with(activity).load(path).placeholder(PlaceholderDrawable(item.image)).into(
                item.image
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binder = DataBindingUtil.inflate<ThemeItemInfo>(
            LayoutInflater.from(activity),
            R.layout.item_theme_info, parent, false
        )!!
        return ThumbnailHolder(binder.root).also {
            it.item = binder
        }
    }
}
