/*
 * Runs the search screen. onCreate loads the catalogue into themes once, offers its first six
 * names as tappable suggestions, and sets up a theme result list and a wallpaper result list.
 * Every text change rebuilds themeList from themes and wallpaperList from wallpaperCache, then
 * notifies both adapters. showTab switches which list is visible, clears both source lists, asks
 * ThemeSearchLoader to load, and runs the filter again for the text already typed.
 */
package com.welrovan.theme.store

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.tasks.ClickDispatcher
import app.theme.ui.SearchResultAdapter
import app.theme.ui.ThemeSearchLoader
import app.theme.ui.WallpaperFeedAdapter
import beans.ThemeDataBeans
import beans.WallpaperInfo
import com.welrovan.os14.launcher.widget.MultiActionClickListener
import com.welrovan.theme.R
import com.welrovan.theme.databinding.ActivityThemeSearchMainBinding
import com.welrovan.theme.store.config.ThemeConfigService

/**
 * Searches the store's themes by name. The catalogue is the one the store last fetched
 * (ThemeConfigService); its first names are offered as suggestions. Its wallpaper tab searches the
 * liked wallpapers, or the store's wallpapers while none is liked.
 */
class ThemeSearchMainActivity : FragmentActivity() {
    private lateinit var binding: ActivityThemeSearchMainBinding
    val themeList = ArrayList<ThemeDataBeans>()
    val themes = ArrayList<ThemeDataBeans>()
    var tab = "theme"
    val wallpaperList = ArrayList<WallpaperInfo>()
    val wallpaperCache = ArrayList<WallpaperInfo>()
    var itemSpace = 0

    fun binding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_theme_search_main)
        // Item spacing is 8 dp converted to pixels: on a density of 2.75 that is 22.
        itemSpace = (8 * resources.displayMetrics.density).toInt()
        loadThemes(this)
        // take(6) returns fewer names when the catalogue is smaller, and none when it is empty.
        for (theme in themes.take(6)) {
            val suggestion = TextView(this)
            suggestion.text = theme.name
            suggestion.setPadding(itemSpace, itemSpace, itemSpace, itemSpace)
            suggestion.setOnClickListener(MultiActionClickListener(2, this, suggestion))
            binding.suggestionLayout.addView(suggestion)
        }
        val adapter = SearchResultAdapter(this)
        binding.searchResult.layoutManager = adapter.layoutManager
        binding.searchResult.addItemDecoration(adapter.decoration)
        binding.searchResult.adapter = adapter
        val wallpapers = WallpaperFeedAdapter(this)
        binding.wallpaperResult.layoutManager = wallpapers.layoutManager
        binding.wallpaperResult.addItemDecoration(wallpapers.decoration)
        binding.wallpaperResult.adapter = wallpapers
        binding.clearButton.setOnClickListener(ClickDispatcher(this, 9))
        binding.searchInput.doAfterTextChanged { text ->
            val query = text.toString().trim()
            themeList.clear()
            wallpaperList.clear()
            // An empty query leaves both result lists empty after the clears above. Otherwise each
            // list keeps, in source order, the entries whose name contains the query, ignoring
            // case.
            if (query.isNotEmpty()) {
                binding.clearButton.visibility = View.VISIBLE
                themeList.addAll(themes.filter { it.name.contains(query, ignoreCase = true) })
                wallpaperList.addAll(wallpaperCache.filter { it.name.contains(query, ignoreCase = true) })
            }
            adapter.notifyDataSetChanged()
            wallpapers.notifyDataSetChanged()
        }
        binding.tabWallpaper.setOnClickListener { showTab("wallpaper") }
        binding.tabTheme.setOnClickListener { showTab("theme") }
    }

    /** Loads the tab's list again and shows its results for the query typed. */
    private fun showTab(name: String) {
        tab = name
        themes.clear()
        wallpaperCache.clear()
        ThemeSearchLoader(this).load()
        binding.searchResult.visibility = if (name == "theme") View.VISIBLE else View.GONE
        binding.wallpaperResult.visibility = if (name == "theme") View.GONE else View.VISIBLE
        // Setting the same text fires the text listener again, so the results are rebuilt for the
        // newly shown tab without the user typing.
        binding.searchInput.setText(binding.searchInput.text)
    }

    companion object {
        @JvmStatic
        fun loadThemes(activity: ThemeSearchMainActivity) {
            // Appends without clearing, so calling it on a filled list would repeat every theme.
            // @JvmStatic lets Java callers use it as a static method.
            activity.themes.addAll(ThemeConfigService.loadThemes(activity))
        }
    }
}
