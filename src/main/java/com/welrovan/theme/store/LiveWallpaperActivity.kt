/*
 * Shows live wallpapers and ordinary wallpapers as two swipeable pages under a tab bar that is
 * built in code, with TabLayoutMediator keeping tab and page in step. The companion functions
 * serve other screens: one reads a saved option, one loads the saved live-wallpaper list with its
 * categories, and one starts the screen for a chosen wallpaper.
 */
package com.welrovan.theme.store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.tasks.ClickRouter
import beans.WallpaperInfo
import com.example.search.view.RippleView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.liveeffectlib.preview.PreviewActivity
import com.tcg.libgdxwallpaper.MainActivity
import com.welrovan.os14.launcher.R
import favorite.FavoriteStore
import settings.ValueListener
import shape.picker.LiveWallpaperFragment
import ui.ActionDispatcher
import wallpaper.WallpaperFragment
import java.io.File

/** The live-wallpaper store: a pager under a tab bar (the live wallpapers, then the wallpapers), and its options. */
class LiveWallpaperActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; reading it before then throws, since it is lateinit.
     */
    lateinit var binding: Binding

    class Binding(val viewPager: ViewPager2, val tabBar: TabBar)

    /** Tabs selected by index. */
    class TabBar(context: Context) : TabLayout(context) {
        fun select(index: Int) {
            selectTab(getTabAt(index))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_wallpaper_activity)
        binding = Binding(findViewById(R.id.live_pager), TabBar(this))
        // Index 0 puts the tabs before the bar's other children. Width 0 with weight 2 shares the
        // row by weight, and -1 (MATCH_PARENT) fills the bar's height.
        findViewById<ViewGroup>(R.id.live_bar).addView(binding.tabBar, 0, LinearLayout.LayoutParams(0, -1, 2f))
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Two pages in a fixed order: position 0 is live wallpapers and 1 is plain wallpapers.
            // The mediator's labels below follow the same order.
            override fun getItemCount() = 2
            override fun createFragment(position: Int) = if (position == 0) LiveWallpaperFragment() else WallpaperFragment()
        }
        // attach must come after the adapter is set, because the mediator builds its tabs from the
        // adapter and fails when there is none.
        TabLayoutMediator(binding.tabBar, binding.viewPager) { tab, position ->
            tab.setText(if (position == 0) R.string.store_tab_live else R.string.store_tab_wallpaper)
        }.attach()
        findViewById<RippleView>(R.id.live_home).setOnRippleCompleteListener(ActionDispatcher(this, 20))
        findViewById<View>(R.id.live_options).setOnClickListener(ClickRouter(this, 13))
    }

    companion object {
        /** The live-wallpaper option picked in the store's choice dialog (0, 1 or 2). */
        @JvmStatic
        fun readOption(context: Context): Int =
            context.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).getInt("live_wallpaper_option", 0)

        /** Hands listener the live wallpapers the store fetched last (<files>/live_wallpapers.json) and their categories. */
        @JvmStatic
        fun loadLists(context: Context, listener: ValueListener) {
            val file = File(context.filesDir, "live_wallpapers.json")
            // With no file yet, the listener is never called and keeps whatever it already had.
            if (!file.exists()) return
            val items = ArrayList(FavoriteStore.parseWallpapers(file.readText()))
            // Categories keep first-seen order: items tagged A, B, A give [A, B].
            listener.setLists(items, ArrayList(items.map { it.category }.distinct()))
        }

        /** Opens a live wallpaper: the firework on libGDX, any other effect in the live-effect preview. */
        @JvmStatic
        fun open(context: Context, info: WallpaperInfo) {
            val screen = if (info.id == "firework") MainActivity::class.java else PreviewActivity::class.java
            context.startActivity(Intent(context, screen).putExtra("wallpaper_info", info))
        }
    }
}
