/*
 * Binds theme beans into RecyclerView cards inflated with data binding. Each holder keeps its
 * binding, so binding a card only reassigns the image, texts, badge and click listeners. The like
 * area's listener gets either a new ThemeHolder with kind 0 or the feed with kind 3, along with a
 * FeedViewHolder that pairs the icon and count views it may update. Glide loads each card's
 * preview.
 */
package app.theme.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import beans.ThemeDataBeans
import com.bumptech.glide.Glide
import binding.FeedViewHolder
import com.welrovan.theme.NetworkUtils
import com.welrovan.theme.R
import com.welrovan.theme.store.ThemeDownloadActivity
import com.welrovan.theme.store.view.ThemeFeedView
import helper.ThemeHelper
import com.welrovan.theme.databinding.ThemeLatestViewItemBinding

/**
 * The store's theme cards: preview, name and likes; isLatest marks the newest themes with the badge.
 * The preview opens the theme's detail, the rest of the card its download page, the like area likes
 * it (on a [feed]'s cards through the feed).
 */
class ThemeLatestAdapter(val activity: Activity, val themes: ArrayList<ThemeDataBeans>, val feed: ThemeFeedView? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var isLatest = false
    /**
     * Built here but not attached to any list by this class. The 8 dp value is truncated to
     * pixels: at density 2.75 it becomes (8 × 2.75).toInt() = 22 px, for a 2-column grid.
     */
    val itemDecoration = GridSpacingDecoration().apply {
        spacing = (8 * activity.resources.displayMetrics.density).toInt()
        spanCount = 2
    }

    override fun getItemCount(): Int = themes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // DataBindingUtil returns null for a layout that is not a data-binding layout, so !! fails
        // at inflation rather than later.
        val binding = DataBindingUtil.inflate<ThemeLatestViewItemBinding>(LayoutInflater.from(activity), R.layout.theme_latest_view_item, parent, false)!!
        return ThemeLatestViewHolder(binding.root).also { it.binding = binding }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders come from onCreateViewHolder, which sets binding at once. A holder without a
        // binding would make the second cast throw.
        val binding = (holder as ThemeLatestViewHolder).binding as ThemeLatestViewItemBinding
        val theme = themes[position]
        Glide.with(activity).load(theme.mPreviewUrl).into(binding.themePreview)
        // isLatest is one flag for every card, so a change shows only after the visible cards are
        // bound again.
        binding.newBadge.visibility = if (isLatest) View.VISIBLE else View.GONE
        binding.themeName.text = theme.mThemeName
        binding.likeCountText.text = theme.likeCount.toString()
        // The liked state is looked up by the bean's name field, not mThemeName, and is read once
        // per bind.
        binding.likeIcon.setImageResource(if (NetworkUtils.isLiked(activity, theme.name)) R.drawable.icon_value_love else R.drawable.icon_value_unlove)
        val likes = FeedViewHolder(binding.likeIcon, binding.likeCountText)
        binding.likeLayout.setOnClickListener(if (feed == null) ThemeClickListener(ThemeHolder(activity), 0, theme, likes) else ThemeClickListener(feed, 3, theme, likes))
        // Each bind replaces the listeners, so a recycled card never keeps the handlers of the
        // theme it showed before.
        binding.themePreview.setOnClickListener { ThemeHelper.openTheme(activity, theme) }
        binding.root.setOnClickListener { activity.startActivity(ThemeDownloadActivity.intent(activity, theme)) }
    }

    /** Drops the cards' images from memory. */
    fun release() {
        // Clears Glide's whole memory cache for the app, not only the images this adapter loaded.
        Glide.get(activity).clearMemory()
    }
}
