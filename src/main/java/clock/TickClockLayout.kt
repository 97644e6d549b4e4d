/*
 * A frame layout that adds one TickClockView when it is created. While attached to a window, it
 * posts TaskRunnable kind 10 to its own queue. It holds a main-thread handler and a runnable that
 * invalidates each child.
 */
package clock

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.tasks2.TaskRunnable
import android.util.AttributeSet
import android.widget.FrameLayout

/** A clock layout whose children (a TickClockView) are refreshed on every tick (tasks2 TaskRunnable 10). */
class TickClockLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var tickHandler: Handler? = Handler(Looper.getMainLooper())
    var tickRunnable: Runnable? = Runnable { for (i in 0 until childCount) getChildAt(i).invalidate() }

    private val tick = TaskRunnable(this, 10)

    init {
        addView(TickClockView(context))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post(tick)
    }

    override fun onDetachedFromWindow() {
        // Removes any still-pending post of the task when the layout leaves its window.
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
