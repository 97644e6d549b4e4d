package com.welrovan.os14.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import android.widget.FrameLayout

/** Weather clock widget; its animator runs the weather transition. */
class SamsungWeatherClockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    val prefs: SharedPreferences = context.getSharedPreferences("weather", Context.MODE_PRIVATE)
}
