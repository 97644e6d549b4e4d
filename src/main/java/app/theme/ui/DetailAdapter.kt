/*
 * Backs a two-column grid of themes in ThemeDetailActivity, with one cell per entry of
 * activity.items. The adapter creates the GridLayoutManager and DetailItemDecoration for that grid
 * and exposes them as fields; the decoration reads the same items list to set cell offsets.
 * Binding a cell loads its preview with Glide and reconciles the like count kept through
 * NetworkUtils with the server count. It also wires a like button, and a tap on the cell opens
 * ThemePreviewActivity.
 */
package app.theme.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welrovan.theme.NetworkUtils
import com.welrovan.theme.R
import com.welrovan.theme.databinding.ThemeLatestViewItemBinding
import com.welrovan.theme.store.ThemeDetailActivity
import com.welrovan.theme.store.ThemePreviewActivity
import beans.ThemeDataBeans
import binding.FeedViewHolder
import placeholder.PlaceholderDrawable

/**
 * Both parameters take a ThemeDetailActivity: activity supplies items and starts screens, while
 * context is used for inflation, the layout manager and the NetworkUtils calls.
 */
class DetailAdapter(
    val activity: ThemeDetailActivity,
    val context: ThemeDetailActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val layoutManager: GridLayoutManager
    val itemDecoration: DetailItemDecoration

    init {
        // Two spans put even positions in the left column, which DetailItemDecoration depends on.
        layoutManager = GridLayoutManager(context, 2)
        itemDecoration = DetailItemDecoration(activity, this)
    }

    override fun getItemCount(): Int = activity.items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because holders come only from onCreateViewHolder; an item that is not a
        // ThemeDataBeans throws here.
        val holder = holder as DetailHolder
        val binder = holder.binding as ThemeLatestViewItemBinding
        holder.itemView.layoutParams
        val dataBeans = activity.items[position] as ThemeDataBeans

        // With no preview URL, nothing is loaded, and the view drops what a recycled holder showed.
        if (dataBeans.previewUrl != null) {
            Glide.with(activity).load(dataBeans.previewUrl)
                .placeholder(PlaceholderDrawable(binder.preview))
                .into(binder.preview)
        } else {
            Glide.with(activity).clear(binder.preview)
        }
        binder.badge.visibility = if (dataBeans.showBadge) View.VISIBLE else View.GONE
        // Reset the stored count when it drifted from the server value
        val likeCount = NetworkUtils.getLikeCount(context, dataBeans.likeCount, dataBeans.name)
        // The stored count is kept if it equals the server count or is one above it. With a server
        // count of 12, a stored 13 shows 13, but a stored 15 or 11 is overwritten and 12 is shown.
        if (likeCount == dataBeans.likeCount || likeCount == dataBeans.likeCount + 1) {
            binder.likeCount.text = likeCount.toString()
        } else {
            NetworkUtils.setLikeCount(context, dataBeans.likeCount, dataBeans.name)
            binder.likeCount.text = dataBeans.likeCount.toString()
        }
        val isLiked = NetworkUtils.isLiked(context, dataBeans.name)
        binder.likeIcon.isSelected = isLiked
        binder.likeIcon.setImageResource(
            if (NetworkUtils.isLiked(context, dataBeans.name)) R.drawable.like_click else R.drawable.like_normal
        )
        binder.title.text = dataBeans.name

        val likeListener = ThemeClickListener(ThemeHolder(activity), 0, dataBeans, FeedViewHolder(binder.likeIcon, binder.likeCount))
        binder.likeButton.setOnClickListener(likeListener)
        binder.root.setOnClickListener {
            val intent = Intent(activity, ThemePreviewActivity::class.java)
            intent.putExtra("theme_data", dataBeans)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binder = DataBindingUtil.inflate<ThemeLatestViewItemBinding>(
            LayoutInflater.from(context),
            R.layout.item_feed, parent, false
        )!!
        return DetailHolder(binder.root).also {
            // binding is set right after construction, before any bind, because onBindViewHolder
            // casts it.
            it.binding = binder
        }
    }
}
