package clock

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

/** A clock face redrawn on every tick. */
class TickClockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var tickHandler: Handler? = Handler(Looper.getMainLooper())
    var tickRunnable: Runnable? = Runnable { invalidate() }
}
