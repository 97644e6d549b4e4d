/*
 * Draws a rectangle from the left edge to left + width × progress. start records the start time,
 * resets progress, marks the drawable running and schedules TaskRunnable kind 15 about one frame
 * (16 ms) later.
 */
package ripple

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.SystemClock
import app.tasks2.TaskRunnable

/** A bar that fills its bounds from left to right over duration ms once started. */
class ProgressDrawable(color: Int, val duration: Long) : Drawable() {
    var startTime = 0L
    var progress = 0f
    var running = false
    val updateRunnable = TaskRunnable(this, 15)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    fun start() {
        startTime = SystemClock.uptimeMillis()
        progress = 0f
        running = true
        // scheduleSelf does nothing while the drawable has no callback, so it must be attached to
        // a view first.
        scheduleSelf(updateRunnable, startTime + 16L)
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // With a width of 200 and progress 0.25, the bar ends 50 px from the left edge.
        canvas.drawRect(b.left.toFloat(), b.top.toFloat(), b.left + b.width() * progress, b.bottom.toFloat(), paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
