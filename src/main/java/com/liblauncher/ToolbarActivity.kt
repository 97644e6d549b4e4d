/*
 * Lets subclasses keep views clear of the system bars. Each time insets reach the decor view,
 * every registered view that has margin layout params gets the bars' top inset as its top margin.
 * When asked, a given layout's bottom padding is set to the bars' bottom inset.
 */
package com.liblauncher

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** An activity whose top views keep clear of the status bar: each of getTopMarginViews() gets the top inset as its top margin. */
open class ToolbarActivity : AppCompatActivity() {
    private val topMarginViews = ArrayList<View>()

    fun getTopMarginViews(): MutableList<View> = topMarginViews

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate, so the content view already exists. This default call passes false,
        // so it never pads the bottom.
        setupWindowInsets(findViewById(android.R.id.content), false)
    }

    open fun setupWindowInsets(glueLayout: View?, enableBottomPadding: Boolean) {
        // The decor view holds one such listener, so a later call to this method replaces the
        // earlier one and its arguments.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            for (view in topMarginViews) {
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.topMargin = bars.top; view.layoutParams = it }
            }
            if (enableBottomPadding && glueLayout != null) {
                glueLayout.setPadding(glueLayout.paddingLeft, glueLayout.paddingTop, glueLayout.paddingRight, bars.bottom)
            }
            // Passes the insets on to the decor view's own handling after the margins and padding
            // are set.
            ViewCompat.onApplyWindowInsets(v, insets)
        }
    }

    open fun navigationOnClick() {
        onBackPressed()
    }
}
