package com.welrovan.theme.store

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.dispatch2.MultiTargetWrapper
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallpaper_tab)
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.wallpaper_tab_latest_page).layoutManager = GridLayoutManager(this, 2)
        findViewById<RippleView>(R.id.wallpaper_tab_latest).setOnRippleCompleteListener(ActionDispatcher(this, 22))
        findViewById<RippleView>(R.id.wallpaper_tab_recommend).setOnRippleCompleteListener(MultiTargetWrapper(this, 26))
        findViewById<View>(R.id.wallpaper_tab_3d).setOnClickListener(ActionClickListener(this, 12))
        findViewById<View>(R.id.wallpaper_tab_store).setOnClickListener(ClickRouter(this, 20))
        val section = WallpaperSectionController(this, null)
        FavoriteStore.readCachedJson()?.let { section.wallpapers.addAll(FavoriteStore.parseWallpapers(it)) }
        findViewById<View>(R.id.wallpaper_tab_more).setOnClickListener(ClickDispatcher(section, 1))
        selectTab(intent.getIntExtra("page", 0))
    }

    fun selectTab(index: Int) {
        selectedTab = index
        currentTab = index
        findViewById<View>(R.id.wallpaper_tab_latest_page).visibility = if (index == 0) View.VISIBLE else View.GONE
        findViewById<View>(R.id.wallpaper_tab_recommend_page).visibility = if (index == 1) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmField
        var currentTab = 0
    }
}
