package com.weather.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.weather.widget.views.SVGImageView

/** Digital clock widget with a weather icon. */
class LiuDigtalClock7 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val weatherIconIv = SVGImageView(context).also { addView(it) }
}
