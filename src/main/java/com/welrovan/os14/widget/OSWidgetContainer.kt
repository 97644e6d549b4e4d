package com.welrovan.os14.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import blur.BlurDrawable
import blur.BlurManager

/** The body of an OS widget, over a blurred-wallpaper background. */
class OSWidgetContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        background = BlurDrawable(BlurManager.getInstance(context))
    }
}
