/*
 * Lays out a weather icon, then a LiuDigtalClock, in one LinearLayout. The icon comes first
 * because property initializers and init blocks run in the order they are declared. The icon's
 * AnimationDrawable starts when the view is attached. On detach, tasks2 TaskRunnable 6 is posted
 * to the main looper.
 */
package com.weather.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.LinearLayout
import app.tasks2.TaskRunnable
import com.welrovan.os14.launcher.R
import com.weather.widget.views.SVGImageView

/** Digital clock widget with an animated weather icon, stopped when the widget is detached (tasks2 TaskRunnable 6). */
class LiuDigtalClock7 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Added during construction, before the init block adds the clock.
     */
    val weatherIconIv = SVGImageView(context).also { addView(it) }

    init {
        addView(LiuDigtalClock(context, null))
        // This drawable has to be an AnimationDrawable, because onAttachedToWindow casts it to
        // one.
        weatherIconIv.setImageResource(R.drawable.weather_icon_anim)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (weatherIconIv.drawable as AnimationDrawable).start()
    }

    override fun onDetachedFromWindow() {
        // Posted, so it runs only after this detach has finished, on the main thread.
        Handler(Looper.getMainLooper()).post(TaskRunnable(this, 6))
        super.onDetachedFromWindow()
    }
}
