/*
 * A view that draws the time string in white at its left edge. While attached, it posts
 * TaskRunnable kind 9. Its tickRunnable formats the current time into time and then invalidates,
 * so onDraw shows the new text.
 */
package clock

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import app.tasks2.TaskRunnable
import android.util.AttributeSet
import android.view.View

/** A clock face showing the time to the second, redrawn on every tick (tasks2 TaskRunnable 9). */
class TickClockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var time: CharSequence = ""
    var tickHandler: Handler? = Handler(Looper.getMainLooper())
    /**
     * HH is the 24-hour field: at 2:05:09 in the afternoon, time becomes "14:05:09".
     */
    var tickRunnable: Runnable? = Runnable { time = DateFormat.format("HH:mm:ss", System.currentTimeMillis()); invalidate() }
    /**
     * The text is 32 dp in size, which is 64 px at density 2.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = 32 * resources.displayMetrics.density }

    private val tick = TaskRunnable(this, 9)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post(tick)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // The y value is the text baseline, so the text sits above the middle line. time starts
        // empty, so nothing shows until the first tick.
        canvas.drawText(time.toString(), 0f, height / 2f, paint)
    }
}
