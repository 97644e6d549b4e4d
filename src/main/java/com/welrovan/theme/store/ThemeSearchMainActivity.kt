package com.welrovan.theme.store

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.tasks.ClickDispatcher
import app.theme.ui.SearchResultAdapter
import beans.ThemeDataBeans
import com.welrovan.os14.launcher.widget.MultiActionClickListener
import com.welrovan.theme.R
import com.welrovan.theme.databinding.ActivityThemeSearchMainBinding
import com.welrovan.theme.store.config.ThemeConfigService

/**
 * Searches the store's themes by name. The catalogue is the one the store last fetched
 * (ThemeConfigService); its first names are offered as suggestions.
 */
class ThemeSearchMainActivity : FragmentActivity() {
    private lateinit var binding: ActivityThemeSearchMainBinding
    val themeList = ArrayList<ThemeDataBeans>()
    val themes = ArrayList<ThemeDataBeans>()
    var itemSpace = 0

    fun binding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_theme_search_main)
        itemSpace = (8 * resources.displayMetrics.density).toInt()
        loadThemes(this)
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
        binding.clearButton.setOnClickListener(ClickDispatcher(this, 9))
        binding.searchInput.doAfterTextChanged { text ->
            val query = text.toString().trim()
            themeList.clear()
            if (query.isNotEmpty()) {
                binding.clearButton.visibility = View.VISIBLE
                themeList.addAll(themes.filter { it.name.contains(query, ignoreCase = true) })
            }
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        @JvmStatic
        fun loadThemes(a: ThemeSearchMainActivity) {
            a.themes.addAll(ThemeConfigService.loadThemes(a))
        }
    }
}
