package com.welrovan.os14.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import app.weather.WeatherDetail
import android.util.AttributeSet
import android.widget.FrameLayout
import app.tasks.ActionClickListener
import app.tasks.MultiTaskRunnable
import app.tasks2.TaskRunnable
import com.weather.widget.WidgetWeatherActivity

/**
 * Weather clock widget: the temperature of the weather it fetches when attached (MultiTaskRunnable 24), faded in
 * by its animator, which ends when it is detached (tasks2 TaskRunnable 5); a tap opens the weather (ActionClickListener 22).
 */
class SamsungWeatherClockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000)
    val prefs: SharedPreferences = context.getSharedPreferences("weather", Context.MODE_PRIVATE)
    var weatherDetail: WeatherDetail? = WeatherDetail()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = 24 * resources.displayMetrics.density }

    init {
        setWillNotDraw(false)
        animator.addUpdateListener { invalidate() }
        setOnClickListener(ActionClickListener(this, 22))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
        val location = WidgetWeatherActivity.locationKey(context)
        Thread { post(MultiTaskRunnable(24, this, WidgetWeatherActivity.getWeatherData(location))) }.start()
    }

    override fun onDetachedFromWindow() {
        Handler(Looper.getMainLooper()).post(TaskRunnable(this, 5))
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        paint.alpha = ((animator.animatedValue as Float) * 255).toInt()
        canvas.drawText(weatherDetail?.temperatureText ?: "", paint.textSize / 2, height / 2f, paint)
    }
}
