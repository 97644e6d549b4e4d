package timing

import android.content.Context
import android.os.Handler
import app.tasks2.TaskRunnable

/** Posts its task on its handler: now, or through postNext after its delay. */
class DelayedPoster(@JvmField val handler: Handler, @JvmField val task: Runnable, @JvmField val delayMillis: Long) {
    fun dispatch() {
        handler.post(task)
    }

    companion object {
        @JvmStatic
        fun postNext(poster: DelayedPoster, context: Context) {
            poster.handler.postDelayed(TaskRunnable(poster, 11), poster.delayMillis)
        }
    }
}
