package com.welrovan.theme.store

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

/** A page of the store's tab host; the host passes its activity's lifecycle on to it. */
open class TabView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {
    open fun onCreate(savedInstanceState: Bundle?) {}
    open fun onStart() {}
    open fun onResume() {}
    open fun onStop() {}
    open fun onDestroy() {}
}
