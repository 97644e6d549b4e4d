package com.welrovan.theme.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.BoundCallback
import androidx.recyclerview.widget.RecyclerView
import app.tasks.ClickDispatcher
import com.welrovan.os14.launcher.R
import com.welrovan.theme.store.config.ThemeConfigService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import themeui.WallpaperListAdapter

/** The wallpaper feed widget on the workspace. */
class WallpaperFeedView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs), CoroutineScope by MainScope() {
    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = WallpaperListAdapter(context, this, 6)
        // A fetched catalogue reloads the list.
        (context as? LifecycleOwner)?.let { ThemeConfigService.saved.observe(it) { BoundCallback(this, 14).invoke(null) } }
    }

    /** The "more" label on the workspace opens the store's wallpaper tab. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        rootView.findViewById<View>(R.id.wallpaper_feed_more)?.setOnClickListener(ClickDispatcher(this, 21))
    }
}
