/*
 * Binds activity.wallpaperList into a two-column grid of wallpaper cards. FeedSpanSizeLookup sets
 * the span sizes, and a FeedGridItemDecoration reads spanCount back from this adapter to find the
 * first row. Each bind shows the like count and the new badge, loads the thumbnail through Glide,
 * and wires the image and the like icon to their click listeners. The favourite state comes from
 * FavoriteStore on every bind, not from the list.
 */
package app.theme.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import binding.FeedViewHolder
import com.bumptech.glide.Glide
import com.welrovan.theme.R
import com.welrovan.theme.databinding.WallpaperFeedItemViewBinding
import com.welrovan.theme.store.ThemeSearchMainActivity

import favorite.FavoriteStore
import imageload.ImageLoadCallback

class WallpaperFeedAdapter(val activity: ThemeSearchMainActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val activityContext = activity
    val layoutManager = GridLayoutManager(activity, 2)
    /**
     * Must match the 2 passed to the layout manager, because the decoration treats positions below
     * it as the first row.
     */
    val spanCount = 2
    val decoration = FeedGridItemDecoration(activity, this)

    init {
        layoutManager.setSpanSizeLookup(FeedSpanSizeLookup(activity))
    }

    override fun getItemViewType(position: Int): Int = 0

    override fun getItemCount(): Int = activity.wallpaperList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ThemeLatestViewHolder
        val data = activity.wallpaperList[position]
        val binding = viewHolder.binding as WallpaperFeedItemViewBinding
        // The count shown is data.likeCount as it is, without the stored per-name adjustment that
        // SearchResultAdapter applies.
        binding.likeCountText.setText(data.likeCount.toString())
        binding.newBadge.visibility = if (data.isNew) View.VISIBLE else View.GONE
        // An empty WallpaperThumbUri skips the Glide request.
        if (data.WallpaperThumbUri.length > 0) {
            val context = activityContext
            Glide.with(context)
                .load(data.WallpaperThumbUri)
                .listener(ImageLoadCallback(binding.wallpaperImage))
                .into(binding.wallpaperImage)
        }
        val ivImage = binding.wallpaperImage
        ivImage.setOnClickListener(
            com.google.android.material.snackbar.ItemClickListener(
                4,
                this,
                data
            )
        )
        // data.liked is overwritten from FavoriteStore here, so the icon follows the stored
        // favourite for wallpaperUri.
        data.liked = FavoriteStore.isFavorite(activityContext, data.wallpaperUri)
        val ivFav = binding.likeIcon
        ivFav.setImageResource(
            if (data.liked) R.drawable.ic_thumb_up_white_24dp
            else R.drawable.ic_thumb_up_off_white_24dp
        )
        // The listener gets the item, its like views and the context its like is kept in.
        ivFav.setOnClickListener(ThemeClickListener(data, 1, FeedViewHolder(ivFav, binding.likeCountText), ItemHolder(activity)))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Holders reuse ThemeLatestViewHolder, with the binding stored so onBindViewHolder can
        // cast it back.
        val inflater = LayoutInflater.from(activity)
        val binding = DataBindingUtil.inflate<WallpaperFeedItemViewBinding>(
            inflater,
            R.layout.wallpaper_feed_item_view,
            parent,
            false
        )!!
        val root = binding.root
        val viewHolder = ThemeLatestViewHolder(root)
        viewHolder.binding = binding
        return viewHolder
    }
}
