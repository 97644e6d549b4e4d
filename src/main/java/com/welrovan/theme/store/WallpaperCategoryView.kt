package com.welrovan.theme.store

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The wallpaper store's categories page; reload() reads them again. */
open class WallpaperCategoryView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    open fun reload() = requestLayout()
}
