/*
 * Shows one of two pages, latest or recommended, picked by the "page" extra (default 0) and
 * switched by selectTab. A receiver for the online wallpaper broadcast is registered, not
 * exported, in onCreate and unregistered in onDestroy. A section controller filled from the cached
 * JSON backs the "more" button. selectTab also writes the companion's currentTab, which every
 * instance shares.
 */
package com.welrovan.theme.store

import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.dispatch2.MultiTargetWrapper
import app.receivers.MultiReceiver
import app.tasks.ActionClickListener
import app.tasks.ClickDispatcher
import app.tasks.ClickRouter
import com.example.search.view.RippleView
import com.welrovan.os14.launcher.R
import favorite.FavoriteStore
import section.WallpaperSectionController
import ui.ActionDispatcher

/**
 * The store's wallpaper tabs: the latest wallpapers (page 0) with the recommended section's "more",
 * and the recommended wallpapers (page 1); the 3D wallpapers and the way back to the store.
 */
class WallpaperTabActivity : AppCompatActivity() {
    @JvmField
    var selectedTab = -1
    @JvmField
    var refreshing = false
    @JvmField
    var categoryView: WallpaperCategoryView? = null
    @JvmField
    var latestView: WallpaperLatestView? = null
    private val receiver = MultiReceiver(this, 7)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallpaper_tab)
        // The latest page is set up here, by its own onCreate, before the rest of the screen.
        latestView = findViewById<WallpaperLatestView>(R.id.wallpaper_tab_latest_page).also { it.onCreate(savedInstanceState) }
        // the store's wallpapers shown again when their catalogue arrives
        ContextCompat.registerReceiver(this, receiver, IntentFilter("com.welrovan.theme_WALLPAPER_ONLINE_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED)
        findViewById<RippleView>(R.id.wallpaper_tab_latest).setOnRippleCompleteListener(ActionDispatcher(this, 22))
        findViewById<RippleView>(R.id.wallpaper_tab_recommend).setOnRippleCompleteListener(MultiTargetWrapper(this, 26))
        findViewById<View>(R.id.wallpaper_tab_3d).setOnClickListener(ActionClickListener(this, 12))
        findViewById<View>(R.id.wallpaper_tab_store).setOnClickListener(ClickRouter(this, 20))
        val section = WallpaperSectionController(this, null)
        // With no cached JSON the section's list stays empty.
        FavoriteStore.readCachedJson()?.let { section.wallpapers.addAll(FavoriteStore.parseWallpapers(it)) }
        findViewById<View>(R.id.wallpaper_tab_more).setOnClickListener(ClickDispatcher(section, 1))
        selectTab(intent.getIntExtra("page", 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the single registration made in onCreate.
        unregisterReceiver(receiver)
    }

    fun selectTab(index: Int) {
        selectedTab = index
        // Kept in the companion, so it outlives this activity and the last activity to select a
        // tab sets it.
        currentTab = index
        // Any index but 0 or 1, such as 2, hides both pages.
        findViewById<View>(R.id.wallpaper_tab_latest_page).visibility = if (index == 0) View.VISIBLE else View.GONE
        findViewById<View>(R.id.wallpaper_tab_recommend_page).visibility = if (index == 1) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmField
        var currentTab = 0
    }
}
