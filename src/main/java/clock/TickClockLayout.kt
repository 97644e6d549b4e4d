package clock

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

/** A clock layout whose children are refreshed on every tick. */
class TickClockLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var tickHandler: Handler? = Handler(Looper.getMainLooper())
    var tickRunnable: Runnable? = Runnable { for (i in 0 until childCount) getChildAt(i).invalidate() }
}
