/*
 * Builds one header and one pager page per entry of TABS, and starts each tab at the choice with
 * the same index in tabValues. The grid lists the same labels, and a row is highlighted when its
 * choice is the one stored for the pager's current tab. A tap in the grid writes that choice for
 * the current tab, relabels the current page and redraws the grid. The controller gets each
 * header's page index and each page's id, in the order the pages are added.
 */
package com.welrovan.os14.notificationtoolbar

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.tasks.ClickDispatcher
import app.tasks.ToolbarPageChangeListener
import app.tasks.ToolbarPagerController
import com.welrovan.os14.launcher.R

/**
 * Picks what each tab of the notification toolbar shows; the choices by tab key. A tab's header
 * turns to its page, a tap in the grid gives the shown tab that choice, Done saves them.
 */
class NotificationToolbarMoreActivity : AppCompatActivity() {
    @JvmField
    val tabValues = HashMap<String, String>()
    val hostActivity: Activity get() = this
    @JvmField
    var gridAdapter: BaseAdapter? = null
    lateinit var pager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_toolbar_more)
        val labels = resources.getStringArray(R.array.notification_toolbar_tabs)
        val headers = findViewById<LinearLayout>(R.id.toolbar_more_tabs)
        pager = findViewById(R.id.toolbar_more_pager)
        val controller = ToolbarPagerController(this, pager, pager)
        // TABS, CHOICES and labels are paired by index, so the tab label array needs at least as
        // many entries as TABS.
        TABS.forEachIndexed { i, tab ->
            tabValues[tab] = CHOICES[i]
            val header = TextView(this).apply { text = labels[i] }
            headers.addView(header, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            header.setOnClickListener(controller.refreshCallback)
            controller.pageIndexes[header] = i
            // Each page gets a fresh generated id, and controller.items receives the ids in the
            // same order the pages are added.
            val page = TextView(this).apply { id = View.generateViewId(); text = labels[i] }
            pager.addView(page)
            controller.items.add(page.id)
        }
        // Called once, after all pages are added, so the pager adapter sees every page at once.
        controller.pagerAdapter.notifyDataSetChanged()
        pager.addOnPageChangeListener(ToolbarPageChangeListener(this))
        val selected = ContextCompat.getColor(this, R.color.toolbar_more_selected)
        val adapter = object : ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                super.getView(position, convertView, parent).apply {
                    // On the first page the stored value is "all_apps", so only row 0 gets the
                    // selected colour and every other row is transparent.
                    setBackgroundColor(if (tabValues[TABS[pager.currentItem]] == CHOICES[position]) selected else Color.TRANSPARENT)
                }
        }
        gridAdapter = adapter
        findViewById<GridView>(R.id.toolbar_more_grid).apply {
            this.adapter = adapter
            // On page 1 (TAB_WIFI), tapping row 4 stores "boost", sets that page's text to
            // labels[4] and redraws the grid so the highlight moves to row 4.
            setOnItemClickListener { _, _, position, _ ->
                tabValues[TABS[pager.currentItem]] = CHOICES[position]
                (pager.getChildAt(pager.currentItem) as TextView).text = labels[position]
                adapter.notifyDataSetChanged()
            }
        }
        findViewById<View>(R.id.toolbar_more_done).setOnClickListener(ClickDispatcher(this, 0))
    }

    companion object {
        /**
         * TABS and CHOICES must stay the same length and order, since every lookup pairs them by
         * position.
         */
        val TABS = arrayOf("TAB_ALL_APPS", "TAB_WIFI", "TAB_DATA", "TAB_BATTERY", "TAB_BOOST")
        val CHOICES = arrayOf("all_apps", "wifi", "data", "battery", "boost")
    }
}
