package com.welrovan.theme.store.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.BoundCallback
import androidx.recyclerview.widget.RecyclerView
import app.tasks.ClickDispatcher
import app.theme.ui.ThemeLatestAdapter
import beans.ThemeDataBeans
import com.welrovan.os14.launcher.R
import com.welrovan.theme.store.config.ThemeConfigService

/** The theme feed widget: the themes of the store's last fetched catalogue, as cards that can be liked. */
class ThemeFeedView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    val themes = ArrayList<ThemeDataBeans>()
    val feedAdapter = ThemeLatestAdapter(context as Activity, themes, this)

    init {
        themes.addAll(ThemeConfigService.loadThemes(context))
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = feedAdapter
        (context as? LifecycleOwner)?.let { ThemeConfigService.saved.observe(it) { reload() } }
    }

    /** Takes the catalogue the store fetched last and redraws the cards. */
    fun reload() {
        themes.clear()
        themes.addAll(ThemeConfigService.loadThemes(context))
        BoundCallback(this, 13).invoke(null)
    }

    /** The "more" label beside the feed on the workspace opens the store's theme tab. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        rootView.findViewById<View>(R.id.theme_feed_more)?.setOnClickListener(ClickDispatcher(this, 20))
    }
}
