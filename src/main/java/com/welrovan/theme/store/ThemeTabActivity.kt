/*
 * Builds the store's theme tab screen. It inflates the layout and passes onCreate, onStart,
 * onResume and onDestroy on to the latest-themes page. It wires the tab, sort and store buttons,
 * adds one entry per theme category, and then shows the page named by the "page" extra. selectTab
 * alone decides which of the latest page, the all page and the category list are visible.
 */
package com.welrovan.theme.store

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dispatch2.MultiTargetWrapper
import app.tasks.ActionClickListener
import app.tasks.ClickRouter
import com.example.search.view.RippleView
import com.welrovan.os14.launcher.R
import com.welrovan.theme.store.config.ThemeConfigService
import ui.ActionDispatcher

/**
 * The store's theme tab: its latest themes (page 0, sorted as the sort dialog picks) and all its
 * themes (page 1), with a way back to the store.
 */
class ThemeTabActivity : AppCompatActivity() {
    @JvmField
    var selectedTab = -1
    lateinit var latestView: ThemeLatestView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.theme_tab)
        // The flag lives in the companion object, so every instance shares it; it is only ever set
        // to true here.
        initialized = true
        latestView = findViewById(R.id.theme_tab_latest_page)
        latestView.onCreate(savedInstanceState)
        findViewById<RippleView>(R.id.theme_tab_latest).setOnRippleCompleteListener(ActionDispatcher(this, 21))
        findViewById<RippleView>(R.id.theme_tab_all).setOnRippleCompleteListener(MultiTargetWrapper(this, 25))
        findViewById<View>(R.id.theme_tab_sort).setOnClickListener(ActionClickListener(this, 10))
        findViewById<View>(R.id.theme_tab_store).setOnClickListener(ClickRouter(this, 18))
        // The categories of all the themes, each opening its themes.
        val categories = findViewById<LinearLayout>(R.id.theme_tab_categories)
        // flatMap joins every theme's category names and distinct keeps the first of each, so
        // categories appear in the order they are first met. Each entry starts
        // ThemeEachCategoryActivity with its name as the "category" extra.
        for (category in ThemeConfigService.loadThemes(this).flatMap { it.mCategoryNames }.distinct()) {
            categories.addView(TextView(this).also {
                it.text = category
                it.setPadding(24, 24, 24, 24)
                it.setOnClickListener { startActivity(Intent(this, ThemeEachCategoryActivity::class.java).putExtra("category", category)) }
            })
        }
        selectTab(intent.getIntExtra("page", 0))
    }

    override fun onStart() {
        super.onStart()
        latestView.onStart()
    }

    override fun onResume() {
        super.onResume()
        latestView.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        latestView.onDestroy()
    }

    fun selectTab(index: Int) {
        selectedTab = index
        // Index 0 shows only the latest page, and 1 shows the all page together with the
        // categories. Any other value, such as a "page" extra of 2, hides all three.
        latestView.visibility = if (index == 0) View.VISIBLE else View.GONE
        findViewById<View>(R.id.theme_tab_all_page).visibility = if (index == 1) View.VISIBLE else View.GONE
        findViewById<View>(R.id.theme_tab_categories).visibility = if (index == 1) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmField
        var initialized = false
    }
}
