package com.welrovan.theme.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout

/** Bottom-sheet behaviour of the wallpaper detail screen; its scroller settles the sheet. */
class WallpaperDetailScrollBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {
    val scroller = OverScroller(context)
}
