package clock

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.tasks2.TaskRunnable
import android.util.AttributeSet
import android.view.View

/** A clock face redrawn on every tick. */
class TickClockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var tickHandler: Handler? = Handler(Looper.getMainLooper())
    var tickRunnable: Runnable? = Runnable { invalidate() }

    private val tick = TaskRunnable(this, 9)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post(tick)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
