/*
 * Lists STYLE_COUNT rows for the theme id it was started with. Tapping a row hands the row's index
 * and a FreeStyleItemBean of theme and index to MultiTargetWrapper. launch starts the list for a
 * result from an activity, and otherwise starts it in a new task.
 */
package com.liblauncher.freestyle

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.dispatch2.MultiTargetWrapper
import com.liblauncher.freestyle.bean.FreeStyleItemBean
import com.welrovan.os14.launcher.R

/** Picks a free-style item for a theme and returns it to its caller. */
class FreeStyleSelectStyleActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing theme_id extra gives theme 0.
        val themeId = intent.getIntExtra("theme_id", 0)
        val list = LinearLayout(this)
        list.orientation = LinearLayout.VERTICAL
        for (style in 0 until STYLE_COUNT) {
            val row = TextView(this)
            // Labels count from 1 while the index passed on counts from 0, so the first row shows
            // 1 and passes 0.
            row.text = getString(R.string.free_style_style, style + 1)
            row.setOnClickListener { MultiTargetWrapper(this, 0).onItemSelected(style, FreeStyleItemBean(themeId, style)) }
            list.addView(row)
        }
        setContentView(list)
    }

    companion object {
        /**
         * FreeStyleSettingActivity.onActivityResult checks this code before it reads the picked
         * item.
         */
        const val REQUEST_SELECT_STYLE = 1
        /** The styles each theme offers. */
        const val STYLE_COUNT = 4

        @JvmStatic
        fun launch(context: Context, themeId: Int, themeSize: Int) {
            val intent = Intent(context, FreeStyleSelectStyleActivity::class.java)
                .putExtra("theme_id", themeId)
                .putExtra("theme_size", themeSize)
            // Only an activity can start this for a result. Any other context needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity at all, and it gets no result back.
            if (context is Activity) {
                context.startActivityForResult(intent, REQUEST_SELECT_STYLE)
            } else {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }
}
