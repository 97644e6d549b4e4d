package com.welrovan.theme.store

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** The live-wallpaper store: a pager under a tab bar. */
class LiveWallpaperActivity : AppCompatActivity() {
    lateinit var binding: Binding

    class Binding(val viewPager: ViewPager2, val tabBar: TabBar)

    /** Tabs selected by index. */
    class TabBar(context: Context) : TabLayout(context) {
        fun select(index: Int) {
            selectTab(getTabAt(index))
        }
    }

    companion object {
        /** The live-wallpaper option picked in the store's choice dialog (0, 1 or 2). */
        @JvmStatic
        fun readOption(context: Context): Int =
            context.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).getInt("live_wallpaper_option", 0)
    }
}
