package common

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The three-line clock: hour and minute, weekday, and date. */
class ClockWidgetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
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
}

typealias ColorSelectDialog = ClockWidgetView
