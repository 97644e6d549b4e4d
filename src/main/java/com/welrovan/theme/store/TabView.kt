package com.welrovan.theme.store

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

/** A page of the store's tab host; the host passes its activity's lifecycle on to it. */
open class TabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /** The theme the page is about, and the data it shows. */
    var theme: Any? = null
        private set
    var data: Any? = null
        private set

    fun setThemeInfo(info: Any?) {
        theme = info
    }

    fun bindData(data: Any?) {
        this.data = data
    }

    /** Redraws the page from theme and data. */
    open fun updateView() {
        invalidate()
    }

    open fun onCreate(savedInstanceState: Bundle?) {}
    open fun onStart() {}
    open fun onResume() {}
    open fun onStop() {}
    open fun onDestroy() {}
}
