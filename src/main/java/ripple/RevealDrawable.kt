/*
 * enter and exit both set pendingState, reset state to 0, record the start time and schedule
 * TaskRunnable kind 16 one frame later. setState ends the run on a finishing state. draw paints a
 * background rectangle at backgroundAlpha, then a circle at the ripple point whose alpha scales
 * with rippleProgress.
 */
package ripple

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import app.tasks2.TaskRunnable

/**
 * A touch reveal: a ripple grows from the touch point over a fading-in background (state 0, pending 1,
 * held as state 2), and shrinks back out after exit() (pending 4).
 */
class RevealDrawable(val rippleColor: Int, val rippleDuration: Long, val fadeDuration: Long) : Drawable() {
    @JvmField
    var state = -1
    var pendingState = -1
    val center = PointF()
    var animationStart = 0L
    var backgroundAlpha = 0f
    var rippleProgress = 0f
    var maxRadius = 0f
    val enterInterpolator = DecelerateInterpolator()
    val exitInterpolator = AccelerateInterpolator()
    val animationRunnable = TaskRunnable(this, 16)
    private var running = false
    private val ripple = PointF()
    private var rippleRadius = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun isRunning() = running

    fun setRipple(x: Float, y: Float, radius: Float) {
        ripple.set(x, y)
        rippleRadius = radius
    }

    fun setState(newState: Int) {
        // && binds tighter than ||, so state 2 or 4 always finishes, and 0 finishes only while 4
        // is pending; after exit(), setState(0) ends the run and clears pendingState.
        val finished = newState == 2 || newState == 4 || newState == 0 && pendingState == 4
        state = newState
        if (finished) {
            running = false
            if (newState == 0) pendingState = -1
        }
    }

    fun enter(x: Float, y: Float) {
        center.set(x, y)
        animate(1)
    }

    fun exit() = animate(4)

    private fun animate(pending: Int) {
        pendingState = pending
        state = 0
        animationStart = SystemClock.uptimeMillis()
        running = true
        scheduleSelf(animationRunnable, animationStart + 16L)
    }

    override fun onBoundsChange(bounds: Rect) {
        // The bounds' diagonal: 300 × 400 bounds give 500.
        maxRadius = Math.hypot(bounds.width().toDouble(), bounds.height().toDouble()).toFloat()
    }

    override fun draw(canvas: Canvas) {
        paint.color = rippleColor
        // backgroundAlpha runs from 0 to 1, so 0.5 becomes alpha 127.
        paint.alpha = (backgroundAlpha * 255).toInt()
        canvas.drawRect(bounds, paint)
        // The colour is set again because setting a colour also replaces the alpha; the circle's
        // alpha is the colour's own alpha times progress, for example 200 × 0.5 = 100.
        paint.color = rippleColor
        paint.alpha = (Color.alpha(rippleColor) * rippleProgress).toInt()
        canvas.drawCircle(ripple.x, ripple.y, rippleRadius, paint)
    }

    /**
     * Outside alpha is ignored; only the animation values set transparency.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
