/*
 * Binds the search results in activity.themeList into a two-column grid of theme cards. The
 * adapter owns its GridLayoutManager, where SearchSpanSizeLookup sets the span sizes, and it
 * exposes a SearchGridItemDecoration for spacing. Each bind loads the preview through Glide and
 * reconciles the like count with the one NetworkUtils stores per theme name. It also attaches
 * click listeners to the like area and to the whole card.
 */
package app.theme.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.welrovan.os14.launcher.widget.MultiActionClickListener
import com.welrovan.theme.NetworkUtils
import com.welrovan.theme.R
import com.welrovan.theme.databinding.ThemeLatestViewItemBinding
import com.welrovan.theme.store.ThemeSearchMainActivity

import imageload.ImageLoadCallback

class SearchResultAdapter(val activity: ThemeSearchMainActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val layoutManager = GridLayoutManager(activity, 2)
    val activityContext = activity
    val decoration = SearchGridItemDecoration(activity)

    init {
        layoutManager.setSpanSizeLookup(SearchSpanSizeLookup(activity))
    }

    override fun getItemViewType(position: Int): Int = 0

    override fun getItemCount(): Int = activity.themeList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ThemeLatestViewHolder
        val binding = viewHolder.binding as ThemeLatestViewItemBinding
        val data = activity.themeList[position]
        val context = activityContext
        // Items without a previewUrl skip image loading, and the view drops what a recycled row showed.
        if (data.previewUrl != null) {
            Glide.with(context)
                .load(data.previewUrl)
                .listener(ImageLoadCallback(binding.themePreview))
                .into(binding.themePreview)
        } else {
            Glide.with(context).clear(binding.themePreview)
        }
        binding.newBadge.visibility = if (data.isNew) View.VISIBLE else View.GONE
        var likeCount = NetworkUtils.getLikeCount(activityContext, data.likeCount, data.name)
        // The stored count is kept only if it equals the server count or exceeds it by one;
        // otherwise the server count wins and is stored back. With a server count of 10, a stored
        // 11 shows 11, while a stored 9 or 13 resets to 10.
        if (likeCount - data.likeCount != 0 && likeCount - data.likeCount != 1) {
            likeCount = data.likeCount
            NetworkUtils.setLikeCount(activityContext, likeCount, data.name)
        }
        binding.likeCountText.text = likeCount.toString()
        // isSelected and the thumb icon both follow NetworkUtils.isLiked for this theme name.
        binding.likeIcon.isSelected = NetworkUtils.isLiked(context, data.name)
        binding.likeIcon.setImageResource(
            if (NetworkUtils.isLiked(context, data.name)) R.drawable.ic_thumb_up_white_24dp
            else R.drawable.ic_thumb_up_off_white_24dp
        )
        binding.themeName.text = data.name
        binding.likeLayout.setOnClickListener(AdapterClickListener(this, 0, data, binding))
        binding.root.setOnClickListener(MultiActionClickListener(3, this, data))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activityContext)
        // attachToRoot is false because RecyclerView adds the item view itself. The binding is
        // kept on the holder so that onBindViewHolder can cast it back.
        val binding = DataBindingUtil.inflate<ThemeLatestViewItemBinding>(
            inflater,
            R.layout.theme_latest_view_item,
            parent,
            false
        )!!
        val root = binding.root
        val viewHolder = ThemeLatestViewHolder(root)
        viewHolder.binding = binding
        return viewHolder
    }
}
