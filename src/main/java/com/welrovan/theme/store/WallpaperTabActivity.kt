package com.welrovan.theme.store

import androidx.appcompat.app.AppCompatActivity

/** The wallpaper store's tabs. */
class WallpaperTabActivity : AppCompatActivity() {
    @JvmField
    var selectedTab = -1
    @JvmField
    var refreshing = false
    @JvmField
    var categoryView: WallpaperCategoryView? = null
    @JvmField
    var latestView: WallpaperLatestView? = null

    fun selectTab(index: Int) {
        selectedTab = index
    }

    companion object {
        @JvmField
        var currentTab = 0
    }
}
