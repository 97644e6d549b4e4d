/*
 * Adds the horizontal list first and the spinner second, so the spinner draws over the list. The
 * adapter reads names from wallpapers on each call, so filling that list and notifying the adapter
 * is enough to update the cells. The load starts once, in init.
 */
package com.welrovan.theme.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.TargetDispatcher
import app.tasks.ClickDispatcher
import beans.WallpaperInfo
import com.welrovan.os14.launcher.R
import com.welrovan.theme.store.LiveWallpaperActivity

/** The live-wallpaper feed: a spinner until its wallpapers arrive; a tap opens one. */
class LiveWallpaperFeedView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    class Binding(val loadingView: ProgressBar, val list: RecyclerView)

    val wallpapers = ArrayList<WallpaperInfo>()
    /**
     * Each call maps the whole list again; a tap at position p opens wallpapers[p].
     */
    val feedAdapter = NameAdapter({ wallpapers.map { it.name } }) { LiveWallpaperActivity.open(context, wallpapers[it]) }
    val binding = Binding(ProgressBar(context), RecyclerView(context))

    init {
        binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.list.adapter = feedAdapter
        addView(binding.list)
        // Added after the list so it draws on top of it.
        addView(binding.loadingView)
        LiveWallpaperActivity.loadLists(context, TargetDispatcher(this, 0))
    }

    /** The "more" label beside the feed opens the store's live-wallpaper tab. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach; without that view in the window's tree no listener is set.
        rootView.findViewById<View>(R.id.live_wallpaper_feed_more)?.setOnClickListener(ClickDispatcher(this, 19))
    }
}
