/*
 * Lays out the hour, a colon and the minute in one row, above the weekday and date rows. While
 * attached to a window it listens for the system minute-tick and date-changed broadcasts. It turns
 * each broadcast, like the DateObserver callback, into a runnable posted on the view's queue, so
 * that work runs on the main thread.
 */
package common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.window.area.DispatchRunnable
import app.tasks2.TaskRunnable
import task.DateObserver

/** The three-line clock: hour and minute, weekday, and date; it ticks each minute and follows a date change (DispatchRunnable 26). */
class ClockWidgetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), DateObserver {
    val hourText = TextView(context)
    val minuteText = TextView(context)
    val weekText = TextView(context)
    val dateText = TextView(context)

    init {
        orientation = VERTICAL
        val time = LinearLayout(context)
        time.addView(hourText)
        time.addView(TextView(context).apply { text = ":" })
        time.addView(minuteText)
        addView(time)
        addView(weekText)
        addView(dateText)
    }

    private val timeTick = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            post(if (intent.action == Intent.ACTION_DATE_CHANGED) DispatchRunnable(this@ClockWidgetView, 26) else TaskRunnable(this@ClockWidgetView, 3))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted at once, so task 3 runs without waiting up to a minute for the first tick.
        post(TaskRunnable(this, 3))
        context.registerReceiver(timeTick, IntentFilter(Intent.ACTION_TIME_TICK).apply { addAction(Intent.ACTION_DATE_CHANGED) })
    }

    override fun onDetachedFromWindow() {
        // Paired with the registration in onAttachedToWindow; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        context.unregisterReceiver(timeTick)
        super.onDetachedFromWindow()
    }

    override fun onDateChange() {
        post(TaskRunnable(this, 4))
    }
}
